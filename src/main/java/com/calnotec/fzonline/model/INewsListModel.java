/*
 * Declares a news list request built from Params; the result comes back asynchronously to the
 * listener as a list of NewsBean or an error message.
 */
package com.calnotec.fzonline.model;

import com.calnotec.fzonline.base.FZBaseModel;
import com.calnotec.fzonline.bean.NewsBean;
import com.calnotec.fzonline.bean.request.base.Params;

import java.util.List;

/**
 * 新闻IModel层接口
 */

public interface INewsListModel extends FZBaseModel {

    interface INewsListModelListener {

        void doGetNewsListSuccess(List<NewsBean> list);

        void doGetNewsListFail(String errorMsg);
    }

    void doGetNewsList(Params params, INewsListModelListener listener);
}
