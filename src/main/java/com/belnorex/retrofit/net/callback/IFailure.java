package com.belnorex.retrofit.net.callback;

/**
 * 失败回调<br/>
 */
public interface IFailure {
    /**
     * Called without details when the request itself fails.
     */
    void onFailure();
}
