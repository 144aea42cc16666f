package com.belnorex.base.utils;

/**
 * Lazily creates its value once, on the first get.
 */
public abstract class Singleton<T> {

    /**
     * volatile makes a fully constructed instance visible to threads that skip the lock.
     */
    private volatile T instance;

    protected abstract T create();

    public final T get() {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    // If create returns null, it is called again on the next get.
                    instance = create();
                }
            }
        }
        return instance;
    }
}
