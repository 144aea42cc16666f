package com.calnotec.fzonline.model;

import com.calnotec.fzonline.base.FZBaseModel;
import com.calnotec.fzonline.bean.request.base.Params;

/**
 * 处理考试成绩IModel接口
 */

public interface ITestScoreModel extends FZBaseModel {

    /**
     * Callbacks for saving a score. On success the listener receives the raw string body.
     */
    interface ITestScoreModelListener {

        void saveStudentScoreSuccess(String code);

        void saveStudentScoreFail(String errorMsg);
    }

    /**
     * Asynchronous POST to the shared API path.
     */
    void saveStudentScore(Params params, ITestScoreModelListener listener);
}
