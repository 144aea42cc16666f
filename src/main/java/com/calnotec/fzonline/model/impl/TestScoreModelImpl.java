/*
 * Saves a test score by posting params to ObservableMedium's default API path and forwards the
 * string value or the error message to the listener.
 */
package com.calnotec.fzonline.model.impl;

import com.calnotec.fzonline.bean.request.base.Params;
import com.calnotec.fzonline.callback.ModelCallback;
import com.calnotec.fzonline.model.ITestScoreModel;

/**
 * 处理考试成绩IModel接口实现
 */

public class TestScoreModelImpl extends ObservableMedium implements ITestScoreModel {

    /**
     * The success value is the string data from ModelCallback, passed unchanged.
     */
    @Override
    public void saveStudentScore(Params params, ITestScoreModelListener listener) {
        // As in the other models, the returned Observable is discarded because the subscription
        // inside getObservable already reports to the callback.
        getObservable(params, new ModelCallback<String>() {
            @Override
            protected void onNext(String data) {
                listener.saveStudentScoreSuccess(data);
            }

            @Override
            protected void onError(String errMsg) {
                listener.saveStudentScoreFail(errMsg);
            }
        });
    }
}
