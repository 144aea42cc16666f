/*
 * Receives a request's outcome: the error on failure, or a string on success.
 */
package com.belnorex.base.proxy.net;

public interface ICallBack {
    void onFailure(Throwable e);

    void onSuccess(String s);
}
