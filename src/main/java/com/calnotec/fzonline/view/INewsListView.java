/*
 * Callbacks that hand the view a loaded list of news items, or a failure message.
 */
package com.calnotec.fzonline.view;

import com.belnorex.base.BaseView;
import com.calnotec.fzonline.bean.NewsBean;

import java.util.List;

public interface INewsListView extends BaseView {
    void doGetNewsListSuccess(List<NewsBean> newsBeanList);
    void doGetNewsListFail(String msg);
}
