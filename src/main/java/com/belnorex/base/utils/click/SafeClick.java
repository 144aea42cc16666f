/*
 * Holds one shared, lazily created interval setting, 750 by default; setInterval returns the same
 * instance so calls can chain.
 */
package com.belnorex.base.utils.click;

public class SafeClick {
    private static SafeClick sInstance;

    private int mInterval = 750;

    public static SafeClick getDefault() {
        return sInstance == null ? sInstance = new SafeClick() : sInstance;
    }


    private SafeClick() {

    }

    public int interval() {
        return mInterval;
    }

    public SafeClick setInterval(int interval) {
        mInterval = interval;
        return this;
    }
}
