/*
 * Base presenter that gives each subclass a request Params, whose method and service come from its
 * own getMethod and getService, plus a model from getModel. Both fields are set while this class
 * is constructed, before subclass fields exist, so those overrides must not read subclass state.
 */
package com.calnotec.fzonline.base;

import com.belnorex.base.BasePresenter;
import com.belnorex.base.BaseView;
import com.calnotec.fzonline.bean.request.base.Params;

public abstract class FZBasePresenter<View extends BaseView> extends BasePresenter<View> {

    protected Params params = new Params() {
        @Override
        public String getMethod() {
            return FZBasePresenter.this.getMethod();
        }

        @Override
        public String getService() {
            return FZBasePresenter.this.getService();
        }
    };

    protected FZBaseModel model = getModel();

    protected abstract String getMethod();

    protected abstract String getService();

    protected abstract FZBaseModel getModel();

    protected void setBody(Object object) {
        params.setBody(object);
    }
}
