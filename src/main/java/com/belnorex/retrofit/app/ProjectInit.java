package com.belnorex.retrofit.app;

import android.content.Context;

import java.util.HashMap;

/**
 * Global configuration read by the network layer, built once at startup:
 * ProjectInit.init(context).withApiHost(host).configure().
 */
public final class ProjectInit {

    private static final HashMap<ConfigKeys, Object> CONFIGS = new HashMap<>();

    private static final ProjectInit INSTANCE = new ProjectInit();

    private ProjectInit() {
    }

    public static ProjectInit init(Context context) {
        // The application context is kept so the static map does not hold an activity.
        CONFIGS.put(ConfigKeys.APPLICATION_CONTEXT, context.getApplicationContext());
        // A repeated init marks the configuration not ready until configure runs again.
        CONFIGS.put(ConfigKeys.CONFIG_READY, false);
        return INSTANCE;
    }

    /**
     * 设置服务器地址，Retrofit要求以"/"结尾
     */
    public ProjectInit withApiHost(String host) {
        CONFIGS.put(ConfigKeys.API_HOST, host);
        return this;
    }

    public void configure() {
        // Marks the configuration as complete; reading CONFIG_READY is the way to know.
        CONFIGS.put(ConfigKeys.CONFIG_READY, true);
    }

    /**
     * Returns null for a key that was never set.
     */
    public static Object getConfiguration(ConfigKeys key) {
        return CONFIGS.get(key);
    }
}
