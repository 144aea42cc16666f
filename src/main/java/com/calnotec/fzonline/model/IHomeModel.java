/*
 * Declares the two home-page requests, title list and category info, which share one listener type
 * so a single implementer receives both results. Each request reports through its own pair of
 * success and fail methods.
 */
package com.calnotec.fzonline.model;

import com.calnotec.fzonline.base.FZBaseModel;
import com.calnotec.fzonline.bean.CategoryInfoBean;
import com.calnotec.fzonline.bean.TitleBean;
import com.calnotec.fzonline.bean.request.base.Params;

import java.util.List;

/**
 * 首页IModel接口
 */

public interface IHomeModel extends FZBaseModel {

    interface IHomeModelListener {

        void getAllTitleListSuccess(List<TitleBean> list);

        void getAllTitleListFail(String errorMsg);

        void getCategoryInfoSuccess(List<CategoryInfoBean> list);

        void getCategoryInfoFail(String errMsg);
    }

    void getAllTitleList(Params params, IHomeModelListener listener);

    void getCategoryInfo(Params params, IHomeModelListener listener);
}
