/*
 * Declares a request for the function details list built from Params, whose result reaches a
 * listener asynchronously as a list or an error message.
 */
package com.calnotec.fzonline.model;

import com.calnotec.fzonline.base.FZBaseModel;
import com.calnotec.fzonline.bean.FunctionBean;
import com.calnotec.fzonline.bean.request.base.Params;

import java.util.List;

/**
 * 功能详情页面IModel层接口
 */

public interface IFunctionModel extends FZBaseModel {

    interface IFunctionModelListener {

        void doGetDetailsListSuccess(List<FunctionBean> list);

        void doGetDetailsListFail(String errMsg);
    }

    void doGetDetailsList(Params params, IFunctionModelListener listener);
}
