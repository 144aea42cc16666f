/*
 * Checks for an app update. doAppUpdate passes only a listener to IMainModelImpl, and the result
 * comes back as an AppVersionBean or an error string, forwarded when a view is attached.
 */
package com.calnotec.fzonline.presenter;

import com.calnotec.fzonline.base.FZBaseModel;
import com.calnotec.fzonline.base.FZBasePresenter;
import com.calnotec.fzonline.bean.AppVersionBean;
import com.calnotec.fzonline.model.IMainModel;
import com.calnotec.fzonline.model.impl.IMainModelImpl;
import com.calnotec.fzonline.view.IMainView;

public class MainPresenter extends FZBasePresenter<IMainView> {

    private IMainModel.IMainModelListener listener = new IMainModel.IMainModelListener() {
        @Override
        public void doAppUpdateSuccess(AppVersionBean data) {
            if (getViewRef() != null) {
                getViewRef().doAppUpdateSuccess(data);
            }
        }

        @Override
        public void doAppUpdateFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doAppUpdateFail(error);
            }
        }
    };


    /**
     * Both getMethod and getService return null here, and doAppUpdate passes no params, so this
     * presenter builds no request body.
     */
    @Override
    protected String getMethod() {
        return null;
    }

    @Override
    protected String getService() {
        return null;
    }

    @Override
    protected FZBaseModel getModel() {
        return new IMainModelImpl();
    }

    /**
     * This sends no body and no params, only the listener; the cast throws if model is not an
     * IMainModelImpl.
     */
    public void doAppUpdate() {
        ((IMainModelImpl) model).doAppUpdate(listener);
    }
}
