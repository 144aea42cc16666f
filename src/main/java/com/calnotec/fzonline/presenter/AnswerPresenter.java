/*
 * Loads the subject list for an answer screen. getSubjectList hands the shared SubjectRequest to
 * setBody and then asks AnswerModelImpl for the list, passing the inherited params and a listener.
 * The listener sends either the list or the error text back to the attached view. Callers fill the
 * request through getRequest before each load, because the same instance is reused for the whole
 * life of the presenter.
 */
package com.calnotec.fzonline.presenter;

import com.calnotec.fzonline.base.FZBaseModel;
import com.calnotec.fzonline.base.FZBasePresenter;
import com.calnotec.fzonline.bean.SubjectBean;
import com.calnotec.fzonline.bean.request.SubjectRequest;
import com.calnotec.fzonline.model.IAnswerModel;
import com.calnotec.fzonline.model.impl.AnswerModelImpl;
import com.calnotec.fzonline.view.IAnswerView;

import java.util.List;

public class AnswerPresenter extends FZBasePresenter<IAnswerView> {

    private SubjectRequest request = new SubjectRequest();
    /**
     * Each callback checks getViewRef() for null first, so a reply that arrives after the view has
     * gone is silently dropped instead of throwing.
     */
    private IAnswerModel.IAnswerModelListener listener = new IAnswerModel.IAnswerModelListener() {
        @Override
        public void getSubjectSuccess(List<SubjectBean> data) {
            if (getViewRef() != null) {
                getViewRef().getSubjectSuccess(data);
            }
        }

        @Override
        public void getSubjectFail(String error) {
            if (getViewRef() != null) {
                getViewRef().getSubjectFail(error);
            }
        }
    };


    @Override
    protected String getMethod() {
        return "getSubject";
    }

    @Override
    protected String getService() {
        return "examOnlineService";
    }

    @Override
    protected FZBaseModel getModel() {
        return new AnswerModelImpl();
    }


    /**
     * setBody runs before the model call so the request's current fields are in place; if model is
     * not an AnswerModelImpl, the cast throws ClassCastException.
     */
    public void getSubjectList() {
        setBody(request);
        ((AnswerModelImpl) model).getSubject(params, listener);
    }

    public SubjectRequest getRequest() {
        return request;
    }
}
