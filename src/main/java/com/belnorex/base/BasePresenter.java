package com.belnorex.base;

import java.lang.ref.WeakReference;

/**
 * Holds its view weakly, so a finished screen can be collected; getViewRef is null once detached.
 */
public class BasePresenter<V extends BaseView> {

    private WeakReference<V> viewRef;

    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    /**
     * 获取绑定的view，解绑后为null
     */
    public V getViewRef() {
        // Also null once the view has been garbage collected while still attached.
        return viewRef == null ? null : viewRef.get();
    }
}
