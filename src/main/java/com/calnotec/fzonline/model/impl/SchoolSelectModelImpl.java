/*
 * Loads every school for selection by posting params through ObservableMedium and relays the
 * SchoolBean list or the error message to the listener.
 */
package com.calnotec.fzonline.model.impl;

import com.calnotec.fzonline.bean.SchoolBean;
import com.calnotec.fzonline.bean.request.base.Params;
import com.calnotec.fzonline.callback.ModelCallback;
import com.calnotec.fzonline.model.ISchoolSelectModel;

import java.util.List;

/**
 * 选择学校IModel接口实现
 */

public class SchoolSelectModelImpl extends ObservableMedium implements ISchoolSelectModel {

    @Override
    public void getAllSchoolInfo(Params params, ISchoolSelectModelListener listener) {
        // The Observable returned by getObservable is not kept; the subscription made inside it
        // drives the listener.
        getObservable(params, new ModelCallback<List<SchoolBean>>() {
            @Override
            protected void onNext(List<SchoolBean> data) {
                listener.getAllSchoolInfoSuccess(data);
            }

            @Override
            protected void onError(String errMsg) {
                listener.getAllSchoolInfoFail(errMsg);
            }
        });
    }
}
