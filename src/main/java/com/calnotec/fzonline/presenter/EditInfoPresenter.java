/*
 * Saves a student's profile. The caller edits the StudentInfoEntity returned by getRequest and
 * then calls saveStudentInfo, which passes that entity to setBody and hands the inherited params
 * to EditInfoModelImpl. The listener returns the saved entity or an error string to the view when
 * one is attached.
 */
package com.calnotec.fzonline.presenter;

import com.calnotec.fzonline.base.FZBaseModel;
import com.calnotec.fzonline.base.FZBasePresenter;
import com.calnotec.fzonline.bean.entity.StudentInfoEntity;
import com.calnotec.fzonline.model.IEditInfoModel;
import com.calnotec.fzonline.model.impl.EditInfoModelImpl;
import com.calnotec.fzonline.view.IEditInfoView;

public class EditInfoPresenter extends FZBasePresenter<IEditInfoView> {

    /**
     * The same entity type serves as the outgoing body and the success payload, but this field is
     * only the outgoing one; the success callback receives its own instance.
     */
    private StudentInfoEntity request = new StudentInfoEntity();
    private IEditInfoModel.IEditInfoModelListener listener = new IEditInfoModel.IEditInfoModelListener() {
        @Override
        public void doSaveStudentInfoSuccess(StudentInfoEntity data) {
            if (getViewRef() != null) {
                getViewRef().doSaveStudentInfoSuccess(data);
            }
        }

        @Override
        public void doSaveStudentInfoFailed(String error) {
            if (getViewRef() != null) {
                getViewRef().doSaveStudentInfoFailed(error);
            }
        }
    };

    @Override
    protected String getMethod() {
        return "saveStudentInfo";
    }

    @Override
    protected String getService() {
        return "examOnlineService";
    }

    @Override
    protected FZBaseModel getModel() {
        return new EditInfoModelImpl();
    }

    /**
     * The body is taken from request at the moment of the call, so fields set after this line do
     * not affect this save; the cast fails if model is not an EditInfoModelImpl.
     */
    public void saveStudentInfo() {
        setBody(request);
        ((EditInfoModelImpl) model).doSaveStudentInfo(params, listener);
    }

    public StudentInfoEntity getRequest() {
        return request;
    }
}
