/*
 * Checks for an app update by posting to a fixed update path instead of the default API path, with
 * no request params. The result reaches the listener as an AppVersionBean or an error message.
 */
package com.calnotec.fzonline.model.impl;

import com.calnotec.fzonline.bean.AppVersionBean;
import com.calnotec.fzonline.callback.ModelCallback;
import com.calnotec.fzonline.model.IMainModel;

/**
 * MainModel接口实现
 */

public class IMainModelImpl extends ObservableMedium implements IMainModel {
    @Override
    public void doAppUpdate(IMainModelListener listener) {
        // Null params make ObservableMedium send an empty parameter map.
        getObservable("/fzonline/apk/update.txt", null, new ModelCallback<AppVersionBean>() {
            @Override
            protected void onNext(AppVersionBean data) {
                listener.doAppUpdateSuccess(data);
            }

            @Override
            protected void onError(String errMsg) {
                listener.doAppUpdateFail(errMsg);
            }
        });
    }
}
