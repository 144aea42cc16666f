/*
 * Routes image display through one shared presenter that forwards each displayImage call unchanged
 * to the loader handed to init. init must run before getInstance, since the static Singleton field
 * stays null until then. Calling init again replaces that field with a new factory for the new
 * loader.
 */
package com.belnorex.base.proxy.Image;

import android.content.Context;
import android.widget.ImageView;

import com.belnorex.base.utils.Singleton;

public class ImageLoaderPresenter implements IImageLoader {
    private static Singleton<ImageLoaderPresenter> IMAGE_LOADER_PRESENTER_SINGLETON;

    private IImageLoader imageLoader;

    private ImageLoaderPresenter(IImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public static void init(final IImageLoader loader) {
        IMAGE_LOADER_PRESENTER_SINGLETON = new Singleton<ImageLoaderPresenter>() {
            @Override
            protected ImageLoaderPresenter create() {
                return new ImageLoaderPresenter(loader);
            }
        };
    }

    public static ImageLoaderPresenter getInstance() {
        return IMAGE_LOADER_PRESENTER_SINGLETON.get();
    }


    @Override
    public void displayImage(Context context, String uri, ImageView imageView) {
        imageLoader.displayImage(context, uri, imageView);
    }
}
