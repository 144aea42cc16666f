/*
 * Loads the function details list by posting params to ObservableMedium's default API path and
 * forwarding the typed list or the error text to the listener.
 */
package com.calnotec.fzonline.model.impl;

import com.calnotec.fzonline.bean.FunctionBean;
import com.calnotec.fzonline.bean.request.base.Params;
import com.calnotec.fzonline.callback.ModelCallback;
import com.calnotec.fzonline.model.IFunctionModel;

import java.util.List;

/**
 * 功能详情页面IModel实现
 */

public class FunctionModelImpl extends ObservableMedium implements IFunctionModel {

    @Override
    public void doGetDetailsList(Params params, IFunctionModelListener listener) {
        // The returned Observable is ignored because the subscription made inside getObservable
        // already drives the callback.
        getObservable(params, new ModelCallback<List<FunctionBean>>() {
            @Override
            protected void onNext(List<FunctionBean> data) {
                listener.doGetDetailsListSuccess(data);
            }

            @Override
            protected void onError(String errMsg) {
                listener.doGetDetailsListFail(errMsg);
            }
        });
    }
}
