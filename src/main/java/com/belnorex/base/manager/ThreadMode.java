package com.belnorex.base.manager;

/**
 * 指定调用线程
 */
public enum ThreadMode {
    /**
     * Runs the handler on whichever thread posted the event.
     */
    PostThread,// 继承上下文的线程
    MainThread,// UI主线程
    Async// 新的子线程
}
