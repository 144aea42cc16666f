/*
 * Callbacks reporting, each with a message, whether saving a student's score succeeded.
 */
package com.calnotec.fzonline.view;

import com.belnorex.base.BaseView;

public interface ITestScoreView extends BaseView {
    void saveStudentScoreSuccess(String msg);
    void saveStudentScoreFail(String msg);
}
