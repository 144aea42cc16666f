/*
 * Shows a short toast through the app-wide instance, so callers need no Context.
 */
package com.calnotec.fzonline.utils;

import android.widget.Toast;

import com.calnotec.fzonline.app.App;

public class ToastUtils {

    public static void showToast(String message) {
        //返回一个Application 单例对象
        Toast.makeText(App.getINSTANCE(),message,Toast.LENGTH_SHORT).show();
    }
}
