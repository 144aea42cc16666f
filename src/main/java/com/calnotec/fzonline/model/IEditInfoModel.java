/*
 * Declares saving student info from request params; the outcome arrives later on a listener, as
 * the saved StudentInfoEntity or as an error message.
 */
package com.calnotec.fzonline.model;

import com.calnotec.fzonline.base.FZBaseModel;
import com.calnotec.fzonline.bean.entity.StudentInfoEntity;
import com.calnotec.fzonline.bean.request.base.Params;

/**
 * 编辑用户信息IModel接口
 */

public interface IEditInfoModel extends FZBaseModel {

    interface IEditInfoModelListener {

        void doSaveStudentInfoSuccess(StudentInfoEntity data);

        void doSaveStudentInfoFailed(String errorMsg);
    }

    void doSaveStudentInfo(Params params, IEditInfoModelListener listener);
}
