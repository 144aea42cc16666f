/*
 * Declares loading all of a student's scores from Params; the listener later receives either a
 * list of StudentScoreBean or an error message string.
 */
package com.calnotec.fzonline.model;

import com.calnotec.fzonline.base.FZBaseModel;
import com.calnotec.fzonline.bean.StudentScoreBean;
import com.calnotec.fzonline.bean.request.base.Params;

import java.util.List;

/**
 * 学生成绩IModel接口
 */

public interface IStudentScoreModel extends FZBaseModel {

    interface IStudentScoreModelListener {

        void getStudentAllScoreSuccess(List<StudentScoreBean> data);

        void getStudentAllScoreFail(String errorMsg);
    }

    void getStudentAllScore(Params params, IStudentScoreModelListener listener);
}
