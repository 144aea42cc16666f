/*
 * Callbacks for two separate home-screen loads, category info and all titles. Each load has its
 * own success and failure method, so their results arrive independently.
 */
package com.calnotec.fzonline.view;

import com.belnorex.base.BaseView;
import com.calnotec.fzonline.bean.CategoryInfoBean;
import com.calnotec.fzonline.bean.TitleBean;

import java.util.List;

public interface IHomeView extends BaseView {
    void getCategoryInfoSuccess(List<CategoryInfoBean> categoryInfoBeen);
    void getAllTitleListSuccess(List<TitleBean> titleBeen);
    void getCategoryInfoFail(String msg);
    void getAllTitleListFail(String Msg);
}
