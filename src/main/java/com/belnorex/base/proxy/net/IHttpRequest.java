package com.belnorex.base.proxy.net;

import java.io.File;
import java.util.Map;

/**
 * Transport contract; url is presumably resolved against the value given to setBaseUrl, so that
 * should be set first.
 */
public interface IHttpRequest {

    /**
     * 设置基础url
     *
     * @param baseUrl
     */
    void setBaseUrl(String baseUrl);

    /**
     * get请求
     *
     * @param url
     * @param parMaps
     * @param requestCallBack
     */
    void get(String url, Map<String, Object> parMaps, ICallBack requestCallBack);

    /**
     * post请求
     *
     * @param url
     * @param parMaps
     * @param requestCallBack
     */
    void post(String url, Map<String, Object> parMaps, ICallBack requestCallBack);

    /**
     * 上传文件
     *
     * @param url
     * @param file
     * @param requestCallBack
     */
    void upload(String url, File file, ICallBack requestCallBack);

}
