/*
 * Callbacks reporting a student info save: the saved entity on success, a message on failure.
 */
package com.calnotec.fzonline.view;

import com.belnorex.base.BaseView;
import com.calnotec.fzonline.bean.entity.StudentInfoEntity;

public interface IEditInfoView extends BaseView {
    void doSaveStudentInfoSuccess(StudentInfoEntity infoEntity);
    void doSaveStudentInfoFailed(String msg);
}
