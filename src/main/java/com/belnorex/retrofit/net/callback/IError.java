package com.belnorex.retrofit.net.callback;

/**
 * 错误回调<br/>
 */
public interface IError {
    /**
     * Called with a status code and message when the request completes but reports an error.
     */
    void onError(int code, String msg);
}
