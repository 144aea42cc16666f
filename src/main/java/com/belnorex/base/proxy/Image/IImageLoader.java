package com.belnorex.base.proxy.Image;

import android.content.Context;
import android.widget.ImageView;

/**
 * Abstraction over the image library, so the implementation can be swapped at startup.
 */
public interface IImageLoader {
    /**
     * 显示图片
     *
     * @param context
     * @param uri
     * @param imageView
     */
    void displayImage(Context context, String uri, ImageView imageView);
}
