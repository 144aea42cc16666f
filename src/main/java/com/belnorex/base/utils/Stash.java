/*
 * Values go into SharedPreferences as Gson JSON under the caller's key and come back parsed with
 * the caller's class. All state is static, so every method depends on init having set preferences.
 */
package com.belnorex.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Persistent cache: values are stored as JSON in one SharedPreferences file. init must run first,
 * normally in Application.onCreate.
 */
public class Stash {

    private static final String NAME = "stash";

    private static final Gson GSON = new Gson();

    private static SharedPreferences preferences;

    public static void init(Context context) {
        // The application context is used so the static field never holds an activity.
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        // apply writes to disk asynchronously, but the in-memory preferences change at once, so a
        // following get sees the value.
        preferences.edit().putString(key, GSON.toJson(value)).apply();
    }

    /**
     * 读取列表，没有缓存时返回null
     */
    public static <T> ArrayList<T> getArrayList(String key, Class<T> clazz) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return null;
        }
        // getParameterized builds ArrayList<clazz> at runtime, so elements come back as clazz
        // rather than Gson's generic maps.
        return GSON.fromJson(json, TypeToken.getParameterized(ArrayList.class, clazz).getType());
    }

    /**
     * 读取对象，没有缓存时返回null
     */
    public static <T> T getObject(String key, Class<T> clazz) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return null;
        }
        return GSON.fromJson(json, clazz);
    }

    public static void clearAll() {
        preferences.edit().clear().apply();
    }
}
