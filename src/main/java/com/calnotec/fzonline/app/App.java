/*
 * Sets up app-wide services at process start. It keeps a static reference to itself, configures
 * the network layer with the API host and initialises the Stash cache. Through lifecycle callbacks
 * it also records the Activity most recently created or resumed. Both the static instance and that
 * Activity are only available after onCreate has run.
 */
package com.calnotec.fzonline.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.belnorex.base.utils.Stash;
import com.belnorex.retrofit.app.ProjectInit;

/**
 * Application: configures the network layer and the cache, and tracks the current Activity.
 */
public class App extends Application {

    private static App INSTANCE;

    /**
     * The most recently created or resumed Activity; null once it is destroyed.
     */
    private Activity currentActivity;

    public static App getINSTANCE() {
        return INSTANCE;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the initialisation calls below, so any code they reach can already use
        // getINSTANCE.
        INSTANCE = this;
        ProjectInit.init(this)
                .withApiHost(APIConstant.API_HOST)
                .configure();
        Stash.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resuming also updates the reference, so returning to an older screen makes it
                // current again.
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The reference is cleared only when the destroyed Activity is the one held, so a
                // screen closing behind another does not erase it.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }
}
