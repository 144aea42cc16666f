/*
 * Fetches a details list from propagandaOnlineService. A caller sets fields on the FunctionRequest
 * from getRequest, then calls doGetDetailsList, which calls setBody and passes params and the
 * listener to FunctionModelImpl. The list or error comes back through the listener and is
 * forwarded only while getViewRef() is not null.
 */
package com.calnotec.fzonline.presenter;

import com.calnotec.fzonline.base.FZBaseModel;
import com.calnotec.fzonline.base.FZBasePresenter;
import com.calnotec.fzonline.bean.FunctionBean;
import com.calnotec.fzonline.bean.request.FunctionRequest;
import com.calnotec.fzonline.model.IFunctionModel;
import com.calnotec.fzonline.model.impl.FunctionModelImpl;
import com.calnotec.fzonline.view.IFunctionView;

import java.util.List;

public class FunctionPresenter extends FZBasePresenter<IFunctionView> {

    private FunctionRequest request = new FunctionRequest();
    /**
     * Results are passed to the view unchanged; an empty list is forwarded as it is, with no
     * special handling here.
     */
    private IFunctionModel.IFunctionModelListener listener = new IFunctionModel.IFunctionModelListener() {
        @Override
        public void doGetDetailsListSuccess(List<FunctionBean> data) {
            if (getViewRef() != null) {
                getViewRef().doGetDetailsListSuccess(data);
            }
        }

        @Override
        public void doGetDetailsListFail(String error) {
            if (getViewRef() != null) {
                getViewRef().doGetDetailsListFail(error);
            }
        }
    };


    @Override
    protected String getMethod() {
        return "getDetailsList";
    }

    @Override
    protected String getService() {
        return "propagandaOnlineService";
    }

    @Override
    protected FZBaseModel getModel() {
        return new FunctionModelImpl();
    }


    public FunctionRequest getRequest() {
        return request;
    }

    /**
     * setBody must come before the model call, or the request's fields are not in place for it;
     * the cast throws if model is not a FunctionModelImpl.
     */
    public void doGetDetailsList() {
        setBody(request);
        ((FunctionModelImpl) model).doGetDetailsList(params, listener);
    }
}
