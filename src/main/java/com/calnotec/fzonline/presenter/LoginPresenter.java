/*
 * Fetches student info for login from examOnlineService. The caller fills the WeXinRequest through
 * getRequest, and getStudentInfo passes it to setBody and hands params and the listener to
 * LoginModelImpl. A StudentInfoEntity or an error string is sent back to the view when one is
 * attached.
 */
package com.calnotec.fzonline.presenter;

import com.calnotec.fzonline.base.FZBaseModel;
import com.calnotec.fzonline.base.FZBasePresenter;
import com.calnotec.fzonline.bean.entity.StudentInfoEntity;
import com.calnotec.fzonline.bean.request.WeXinRequest;
import com.calnotec.fzonline.model.ILoginModel;
import com.calnotec.fzonline.model.impl.LoginModelImpl;
import com.calnotec.fzonline.view.ILoginView;

public class LoginPresenter extends FZBasePresenter<ILoginView> {

    /**
     * The request type here, WeXinRequest, differs from the StudentInfoEntity returned on success,
     * so what is sent and what comes back use separate types.
     */
    private WeXinRequest request = new WeXinRequest();
    private ILoginModel.ILoginModelListener listener = new ILoginModel.ILoginModelListener() {
        @Override
        public void getStudentInfoSuccess(StudentInfoEntity data) {
            if (getViewRef() != null) {
                getViewRef().getStudentInfoSuccess(data);
            }
        }

        @Override
        public void getStudentInfoFail(String error) {
            if (getViewRef() != null) {
                getViewRef().getStudentInfoFail(error);
            }
        }
    };

    @Override
    protected String getMethod() {
        return "getStudentInfo";
    }

    @Override
    protected String getService() {
        return "examOnlineService";
    }

    @Override
    protected FZBaseModel getModel() {
        return new LoginModelImpl();
    }

    /**
     * The body is set from request before the model call, so fields must already be in place; the
     * cast fails if model is not a LoginModelImpl.
     */
    public void getStudentInfo() {
        setBody(request);
        ((LoginModelImpl) model).getStudentInfo(params, listener);
    }

    public WeXinRequest getRequest() {
        return request;
    }
}
