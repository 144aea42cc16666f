/*
 * Callbacks delivering all of a student's score records as a list, or a message when loading them
 * fails.
 */
package com.calnotec.fzonline.view;

import com.belnorex.base.BaseView;
import com.calnotec.fzonline.bean.StudentScoreBean;

import java.util.List;

public interface IStudentScoreView extends BaseView {
    void getStudentAllScoreSuccess(List<StudentScoreBean> studentScoreList);
    void getStudentAllScoreFail(String msg);
}
