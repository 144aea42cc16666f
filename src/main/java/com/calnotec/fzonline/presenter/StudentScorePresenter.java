/*
 * Fetches all of a student's scores from examOnlineService. The caller fills the
 * StudentScoreRequest returned by getRequest, and getStudentAllScore passes it to setBody and
 * hands params and the listener to StudentScoreModelImpl. The list of StudentScoreBean or an error
 * string is forwarded to the view when it is still attached.
 */
package com.calnotec.fzonline.presenter;

import com.calnotec.fzonline.base.FZBaseModel;
import com.calnotec.fzonline.base.FZBasePresenter;
import com.calnotec.fzonline.bean.StudentScoreBean;
import com.calnotec.fzonline.bean.request.StudentScoreRequest;
import com.calnotec.fzonline.model.IStudentScoreModel;
import com.calnotec.fzonline.model.impl.StudentScoreModelImpl;
import com.calnotec.fzonline.view.IStudentScoreView;

import java.util.List;

public class StudentScorePresenter extends FZBasePresenter<IStudentScoreView> {

    private StudentScoreRequest request = new StudentScoreRequest();
    private IStudentScoreModel.IStudentScoreModelListener listener = new IStudentScoreModel.IStudentScoreModelListener() {
        @Override
        public void getStudentAllScoreSuccess(List<StudentScoreBean> data) {
            if (getViewRef() != null) {
                getViewRef().getStudentAllScoreSuccess(data);
            }
        }

        @Override
        public void getStudentAllScoreFail(String error) {
            if (getViewRef() != null) {
                getViewRef().getStudentAllScoreFail(error);
            }
        }
    };

    /**
     * These three overrides are public, unlike the protected ones in the other presenters, so code
     * outside the package can read the method, service and model.
     */
    @Override
    public String getMethod() {
        return "getStudentAllScore";
    }

    @Override
    public String getService() {
        return "examOnlineService";
    }

    @Override
    public FZBaseModel getModel() {
        return new StudentScoreModelImpl();
    }


    /**
     * setBody must run before the model call so the request's current fields are in place; the
     * cast throws if model is not a StudentScoreModelImpl.
     */
    public void getStudentAllScore() {
        setBody(request);
        ((StudentScoreModelImpl) model).getStudentAllScore(params, listener);
    }

    public StudentScoreRequest getRequest() {
        return request;
    }
}
