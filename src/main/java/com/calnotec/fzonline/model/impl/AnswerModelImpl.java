/*
 * Fetches subjects through the shared POST in ObservableMedium and adapts the generic callback to
 * the answer listener. ObservableMedium runs the request on the io scheduler and delivers the
 * response to the callback on the Android main thread.
 */
package com.calnotec.fzonline.model.impl;

import com.calnotec.fzonline.bean.SubjectBean;
import com.calnotec.fzonline.bean.request.base.Params;
import com.calnotec.fzonline.callback.ModelCallback;
import com.calnotec.fzonline.model.IAnswerModel;

import java.util.List;

/**
 * 答题IModel实现
 */

public class AnswerModelImpl extends ObservableMedium implements IAnswerModel {

    @Override
    public void getSubject(Params params, IAnswerModelListener listener) {
        // onNext passes the typed list on and onError passes the message on; nothing is cached or
        // retried.
        getObservable(params, new ModelCallback<List<SubjectBean>>() {
            @Override
            protected void onNext(List<SubjectBean> data) {
                listener.getSubjectSuccess(data);
            }

            @Override
            protected void onError(String errMsg) {
                listener.getSubjectFail(errMsg);
            }
        });
    }
}
