/*
 * Turns Params into a POST through RxRestClient and hands the string response to an ICallBack,
 * serving as the base class of the model implementations. Subclasses call the two package-private
 * overloads, one for the default path and one for a custom URL, which build the request and
 * subscribe to it at once.
 */
package com.calnotec.fzonline.model.impl;

import android.support.annotation.NonNull;

import com.belnorex.base.proxy.net.ICallBack;
import com.belnorex.retrofit.net.rx.RxRestClient;
import com.calnotec.fzonline.bean.request.base.Params;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Observable中转站
 */
@SuppressWarnings("Contract")
public class ObservableMedium {

    private Observable<String> getObservable(Params params) {
        return getObservable("/fzonline/api/", params);
    }

    /**
     * Null params become an empty map so the client always receives a parameter map.
     */
    private Observable<String> getObservable(String url, Params params) {
        return RxRestClient.create()
                .url(url)
                .params(params == null ? new HashMap<>() : params.makeMapRequest())
                .build()
                .post();
    }

    Observable<String> getObservable(Params params, ICallBack iCallBack) {
        return getStringObservable(iCallBack, getObservable(params));
    }

    Observable<String> getObservable(String url, Params params, ICallBack iCallBack) {
        return getStringObservable(iCallBack, getObservable(url, params));
    }

    /**
     * 在io线程请求、主线程回调，返回未切换线程的原Observable
     */
    @NonNull
    private Observable<String> getStringObservable(ICallBack iCallBack, Observable<String> observable) {
        // The request runs on the io scheduler, and the callback runs on the Android main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(iCallBack::onSuccess, iCallBack::onFailure);

        return observable;
    }
}
