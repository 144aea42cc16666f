/*
 * Keeps one process-wide subscriber list, created lazily on the first getDefault. Each post scans
 * the public methods of every subscriber for @Subscribe and a single parameter that can take the
 * event. It then hands each match to deliver, which picks the thread from the annotation's mode. A
 * method whose parameter type is a supertype also matches, so a method taking Object receives
 * every event.
 */
package com.belnorex.base.manager;

import android.os.Handler;
import android.os.Looper;

import com.belnorex.base.utils.Singleton;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Small event bus: post delivers an event to every public @Subscribe method of the registered
 * subscribers whose single parameter accepts it, on the thread its ThreadMode names.
 */
public class HolyManager {

    private static final Singleton<HolyManager> HOLY_MANAGER_SINGLETON = new Singleton<HolyManager>() {
        @Override
        protected HolyManager create() {
            return new HolyManager();
        }
    };

    /**
     * Copy-on-write means post iterates a snapshot, so registering or unregistering from inside a
     * handler does not disturb the running loop; the change applies from the next post.
     */
    private final CopyOnWriteArrayList<Object> subscribers = new CopyOnWriteArrayList<>();

    public static HolyManager getDefault() {
        return HOLY_MANAGER_SINGLETON.get();
    }

    private HolyManager() {
    }

    /**
     * Registering the same object again has no effect.
     */
    public void register(Object subscriber) {
        subscribers.addIfAbsent(subscriber);
    }

    public void unRegister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    /**
     * 发送事件
     */
    public void post(Object event) {
        for (Object subscriber : subscribers) {
            // getMethods lists only public methods, inherited ones included, so a private or
            // protected @Subscribe method is never found; the scan is repeated on every post.
            for (Method method : subscriber.getClass().getMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe == null) {
                    continue;
                }
                Class<?>[] parameterTypes = method.getParameterTypes();
                // A null event throws NullPointerException at event.getClass() before any
                // subscriber is called.
                if (parameterTypes.length != 1 || !parameterTypes[0].isAssignableFrom(event.getClass())) {
                    continue;
                }
                deliver(subscribe.threadMode(), subscriber, method, event);
            }
        }
    }

    private void deliver(ThreadMode threadMode, Object subscriber, Method method, Object event) {
        switch (threadMode) {
            case MainThread:
                // On the main thread already, the call is made at once rather than queued behind
                // pending messages.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    invoke(subscriber, method, event);
                } else {
                    new Handler(Looper.getMainLooper()).post(() -> invoke(subscriber, method, event));
                }
                break;
            case Async:
                // Each async delivery starts its own thread; an exception there ends that thread
                // and never reaches the poster.
                new Thread(() -> invoke(subscriber, method, event)).start();
                break;
            case PostThread:
            default:
                // Synchronous delivery on the posting thread; an exception thrown here leaves
                // post, and the remaining methods and subscribers for that event are skipped.
                invoke(subscriber, method, event);
                break;
        }
    }

    /**
     * An exception thrown by the subscriber is rethrown unwrapped when it is unchecked.
     */
    private static void invoke(Object subscriber, Method method, Object event) {
        try {
            method.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
