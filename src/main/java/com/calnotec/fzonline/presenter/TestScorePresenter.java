/*
 * Saves a test score to examOnlineService. The caller fills the TestScoreRequest from getRequest,
 * then calls saveStudentScore, which passes it to setBody and hands params and the listener to
 * TestScoreModelImpl. On success the view receives a String code, not a bean, and on failure an
 * error string; either is dropped if getViewRef() is null.
 */
package com.calnotec.fzonline.presenter;

import com.calnotec.fzonline.base.FZBaseModel;
import com.calnotec.fzonline.base.FZBasePresenter;
import com.calnotec.fzonline.bean.request.TestScoreRequest;
import com.calnotec.fzonline.model.ITestScoreModel;
import com.calnotec.fzonline.model.impl.TestScoreModelImpl;
import com.calnotec.fzonline.view.ITestScoreView;

public class TestScorePresenter extends FZBasePresenter<ITestScoreView> {
    private TestScoreRequest request = new TestScoreRequest();
    /**
     * The success callback forwards the code string unchanged, so the view decides what any
     * returned code means.
     */
    private ITestScoreModel.ITestScoreModelListener listener = new ITestScoreModel.ITestScoreModelListener() {


        @Override
        public void saveStudentScoreSuccess(String code) {
            if (getViewRef() != null) {
                getViewRef().saveStudentScoreSuccess(code);
            }
        }

        @Override
        public void saveStudentScoreFail(String error) {
            if (getViewRef() != null) {
                getViewRef().saveStudentScoreFail(error);
            }
        }
    };

    @Override
    protected String getMethod() {
        return "saveStudentScore";
    }

    @Override
    protected String getService() {
        return "examOnlineService";
    }

    @Override
    protected FZBaseModel getModel() {
        return new TestScoreModelImpl();
    }


    /**
     * Saves a score through saveStudentScore, using the current request as the body.
     */
    public void saveStudentScore() {
        // Fields set on request after this point do not affect this save; the cast fails if model
        // is not a TestScoreModelImpl.
        setBody(request);
        ((TestScoreModelImpl) model).saveStudentScore(params, listener);
    }

    public TestScoreRequest getRequest() {
        return request;
    }
}
