/*
 * Saves student info by posting the params to ObservableMedium's default API path and relaying the
 * ModelCallback outcome to the edit-info listener. The response reaches the callback on the
 * Android main thread.
 */
package com.calnotec.fzonline.model.impl;

import com.calnotec.fzonline.bean.entity.StudentInfoEntity;
import com.calnotec.fzonline.bean.request.base.Params;
import com.calnotec.fzonline.callback.ModelCallback;
import com.calnotec.fzonline.model.IEditInfoModel;

/**
 * 编辑用户信息IModel实现
 */

public class EditInfoModelImpl extends ObservableMedium implements IEditInfoModel {

    @Override
    public void doSaveStudentInfo(Params params, IEditInfoModelListener listener) {
        // The anonymous callback captures the listener and holds it until the request finishes; a
        // null listener would fail only when a result arrives.
        getObservable(params, new ModelCallback<StudentInfoEntity>() {
            @Override
            protected void onNext(StudentInfoEntity data) {
                listener.doSaveStudentInfoSuccess(data);
            }

            @Override
            protected void onError(String errMsg) {
                listener.doSaveStudentInfoFailed(errMsg);
            }
        });
    }
}
