/*
 * Looks up student info for login by posting the given params to the default API path through
 * ObservableMedium, then relays the typed StudentInfoEntity or the error message to the login
 * listener.
 */
package com.calnotec.fzonline.model.impl;

import com.calnotec.fzonline.bean.entity.StudentInfoEntity;
import com.calnotec.fzonline.bean.request.base.Params;
import com.calnotec.fzonline.callback.ModelCallback;
import com.calnotec.fzonline.model.ILoginModel;

/**
 * LoginModel接口实现类
 */

public class LoginModelImpl extends ObservableMedium implements ILoginModel {

    @Override
    public void getStudentInfo(Params params, ILoginModelListener listener) {
        // Success and failure each map to one listener method; no other state is updated here.
        getObservable(params, new ModelCallback<StudentInfoEntity>() {
            @Override
            protected void onNext(StudentInfoEntity data) {
                listener.getStudentInfoSuccess(data);
            }

            @Override
            protected void onError(String errMsg) {
                listener.getStudentInfoFail(errMsg);
            }
        });
    }
}
