/*
 * Gives the app one shared HTTP entry point that forwards setBaseUrl, get, post and upload
 * unchanged to the IHttpRequest passed to init, so the concrete client is chosen in one place.
 * init has to run before getInstance, because the static Singleton field is null until init
 * assigns it.
 */
package com.belnorex.base.proxy.net;

import com.belnorex.base.utils.Singleton;

import java.io.File;
import java.util.Map;

public class HttpRequestPresenter implements IHttpRequest {
    private IHttpRequest httpRequest;

    private static Singleton<HttpRequestPresenter> HTTP_REQUEST_PRESENTER_SINGLETON;

    private HttpRequestPresenter(IHttpRequest httpRequest){
        this.httpRequest = httpRequest;
    }


    /**
     * Each call installs a new Singleton factory that captures this httpRequest, and its create()
     * wraps that request in a new presenter. A later getInstance goes through whichever factory
     * was installed last.
     */
    public static void init(final IHttpRequest httpRequest){
        HTTP_REQUEST_PRESENTER_SINGLETON = new Singleton<HttpRequestPresenter>() {
            @Override
            protected HttpRequestPresenter create() {
                return new HttpRequestPresenter(httpRequest);
            }
        };
    }

    public static HttpRequestPresenter getInstance(){
        return HTTP_REQUEST_PRESENTER_SINGLETON.get();
    }


    @Override
    public void setBaseUrl(String baseUrl) {
        httpRequest.setBaseUrl(baseUrl);
    }

    /**
     * get请求
     *
     * @param url
     * @param params
     * @param callBack
     */
    @Override
    public void get(String url, Map<String, Object> params, ICallBack callBack) {
        httpRequest.get(url, params, callBack);
    }

    /**
     * post请求
     *
     * @param url
     * @param params
     * @param callBack
     */
    @Override
    public void post(String url, Map<String, Object> params, ICallBack callBack) {
        httpRequest.post(url, params, callBack);
    }

    /**
     * 上传文件
     *
     * @param url
     * @param file
     * @param callBack
     */
    @Override
    public void upload(String url, File file, ICallBack callBack) {
        httpRequest.upload(url, file, callBack);
    }
}
