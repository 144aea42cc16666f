package com.belnorex.base.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import com.belnorex.base.bean.CheckBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class AppUtils {

    /**
     * 当前应用的包信息，找不到时返回null
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 request only the basic fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * Single choice over an adapter of CheckBean items: unchecks the item at lastPosition (-1 for
     * none), checks the one at position, refreshes, and returns position as the new last one.
     */
    public static int doSingleSelection(int lastPosition, BaseQuickAdapter adapter, int position) {
        List data = adapter.getData();
        // When the same row is tapped again it is not unchecked, so it stays selected.
        if (lastPosition != -1 && lastPosition != position) {
            ((CheckBean) data.get(lastPosition)).setCheck(false);
        }
        ((CheckBean) data.get(position)).setCheck(true);
        // Two rows change, so the whole list is refreshed rather than one item.
        adapter.notifyDataSetChanged();
        // Callers keep this and pass it back as lastPosition next time.
        return position;
    }
}
