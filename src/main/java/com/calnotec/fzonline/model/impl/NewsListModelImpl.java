/*
 * Requests the news list by posting params to ObservableMedium's default API path and relays the
 * NewsBean list or the error message to the listener.
 */
package com.calnotec.fzonline.model.impl;

import com.calnotec.fzonline.bean.NewsBean;
import com.calnotec.fzonline.bean.request.base.Params;
import com.calnotec.fzonline.callback.ModelCallback;
import com.calnotec.fzonline.model.INewsListModel;

import java.util.List;

/**
 * 新闻IModel接口实现
 */

public class NewsListModelImpl extends ObservableMedium implements INewsListModel {

    @Override
    public void doGetNewsList(Params params, INewsListModelListener listener) {
        // Each call starts a fresh request; repeated calls are not merged or cancelled here.
        getObservable(params, new ModelCallback<List<NewsBean>>() {
            @Override
            protected void onNext(List<NewsBean> data) {
                listener.doGetNewsListSuccess(data);
            }

            @Override
            protected void onError(String errMsg) {
                listener.doGetNewsListFail(errMsg);
            }
        });
    }
}
