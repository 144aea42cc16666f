package com.belnorex.retrofit.net.callback;

/**
 * 成功回调<br/>
 */
public interface ISuccess {
    /**
     * Receives the raw response body as a String.
     */
    void onSuccess(String response);
}
