// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent), which the registry does
// not serve: only the members this app calls, plus getRecords() so the host can read what was reported.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Records page resume/pause reports in memory, in order, as "onResume:Name" / "onPause:Name" where
 * Name is the simple class name of the reporting context (an Activity here).
 */
public final class MobclickAgent {

    private static final List<String> RECORDS = Collections.synchronizedList(new ArrayList<String>());

    private MobclickAgent() {
    }

    public static void onResume(Context context) {
        // Kept in memory only; the Umeng SDK sends these reports to its servers.
        RECORDS.add("onResume:" + name(context));
    }

    public static void onPause(Context context) {
        RECORDS.add("onPause:" + name(context));
    }

    /** A copy of everything reported so far, oldest first. */
    public static List<String> getRecords() {
        synchronized (RECORDS) {
            return new ArrayList<>(RECORDS);
        }
    }

    private static String name(Context context) {
        return context == null ? "null" : context.getClass().getSimpleName();
    }
}
