/*
 * Declares the subject-fetch request for the answer screen, which reports asynchronously through a
 * listener with one success callback and one failure callback.
 */
package com.calnotec.fzonline.model;

import com.calnotec.fzonline.base.FZBaseModel;
import com.calnotec.fzonline.bean.SubjectBean;
import com.calnotec.fzonline.bean.request.base.Params;

import java.util.List;

/**
 * 答题IModel接口
 */

public interface IAnswerModel extends FZBaseModel {

    interface IAnswerModelListener {

        void getSubjectSuccess(List<SubjectBean> data);

        void getSubjectFail(String errMsg);
    }

    void getSubject(Params params, IAnswerModelListener listener);
}
