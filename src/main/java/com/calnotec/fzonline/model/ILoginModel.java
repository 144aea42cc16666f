/*
 * Declares fetching student info from login params, answered asynchronously through a listener
 * with either a StudentInfoEntity or an error message.
 */
package com.calnotec.fzonline.model;

import com.calnotec.fzonline.base.FZBaseModel;
import com.calnotec.fzonline.bean.entity.StudentInfoEntity;
import com.calnotec.fzonline.bean.request.base.Params;

/**
 * 登录IModel接口
 */

public interface ILoginModel extends FZBaseModel {

    interface ILoginModelListener {

        void getStudentInfoSuccess(StudentInfoEntity data);

        void getStudentInfoFail(String errorMsg);
    }

    void getStudentInfo(Params params, ILoginModelListener listener);
}
