/*
 * Callbacks a view implements to receive a loaded subject list or a failure message.
 */
package com.calnotec.fzonline.view;

import com.belnorex.base.BaseView;
import com.calnotec.fzonline.bean.SubjectBean;

import java.util.List;

public interface IAnswerView extends BaseView {
    void getSubjectSuccess(List<SubjectBean> subjectList);
    void getSubjectFail(String msg);
}
