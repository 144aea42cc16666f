package com.belnorex.base.utils;

import com.google.gson.Gson;

/**
 * Gson serialisation; null fields are left out of the output.
 */
public class JsonUtil {

    /**
     * Gson is thread-safe, so one instance serves all callers.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
