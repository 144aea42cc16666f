/*
 * Serves both home-page requests by posting params through ObservableMedium and mapping each
 * ModelCallback onto the matching listener pair. The two methods are independent: each starts its
 * own request, and when both are called on one listener, results can arrive in either order.
 */
package com.calnotec.fzonline.model.impl;

import com.calnotec.fzonline.bean.CategoryInfoBean;
import com.calnotec.fzonline.bean.TitleBean;
import com.calnotec.fzonline.bean.request.base.Params;
import com.calnotec.fzonline.callback.ModelCallback;
import com.calnotec.fzonline.model.IHomeModel;

import java.util.List;

/**
 * 首页IModel接口实现
 */

public class HomeModelImpl extends ObservableMedium implements IHomeModel {

    @Override
    public void getAllTitleList(Params params, IHomeModelListener listener) {
        // The callback is typed as a list of TitleBean so onNext receives titles; success and
        // failure go to the title-specific listener methods.
        getObservable(params, new ModelCallback<List<TitleBean>>() {
            @Override
            protected void onNext(List<TitleBean> data) {
                listener.getAllTitleListSuccess(data);
            }

            @Override
            protected void onError(String errMsg) {
                listener.getAllTitleListFail(errMsg);
            }
        });
    }

    @Override
    public void getCategoryInfo(Params params, IHomeModelListener listener) {
        // This follows the same flow as the title request but uses CategoryInfoBean and reports to
        // the category pair, so a failure here does not affect title results.
        getObservable(params, new ModelCallback<List<CategoryInfoBean>>() {
            @Override
            protected void onNext(List<CategoryInfoBean> data) {
                listener.getCategoryInfoSuccess(data);
            }

            @Override
            protected void onError(String errMsg) {
                listener.getCategoryInfoFail(errMsg);
            }
        });
    }
}
