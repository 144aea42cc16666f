/*
 * Fetches all of a student's scores by posting the params to ObservableMedium's default API path
 * and forwards the StudentScoreBean list or the error text to the listener.
 */
package com.calnotec.fzonline.model.impl;

import com.calnotec.fzonline.bean.StudentScoreBean;
import com.calnotec.fzonline.bean.request.base.Params;
import com.calnotec.fzonline.callback.ModelCallback;
import com.calnotec.fzonline.model.IStudentScoreModel;

import java.util.List;

/**
 * 学生成绩IModel接口实现
 */

public class StudentScoreModelImpl extends ObservableMedium implements IStudentScoreModel {

    @Override
    public void getStudentAllScore(Params params, IStudentScoreModelListener listener) {
        // No filtering or sorting happens here; the list reaches the listener as ModelCallback
        // delivers it.
        getObservable(params, new ModelCallback<List<StudentScoreBean>>() {
            @Override
            protected void onNext(List<StudentScoreBean> data) {
                listener.getStudentAllScoreSuccess(data);
            }

            @Override
            protected void onError(String errMsg) {
                listener.getStudentAllScoreFail(errMsg);
            }
        });
    }
}
