package com.belnorex.retrofit.net.callback;

/**
 * 请求开始 结束回调<br/>
 */
public interface IRequest {
	/**
	 * onRequestStart and onRequestEnd mark the start and end of a request.
	 */
	void onRequestStart();

	void onRequestEnd();
}
