/*
 * Gives the photo screens one static entry point for loading images, delegating to a single lazily
 * created CCRImageLoader, which is always UILImageLoader. display loads a local path or web
 * address into an ImageView, showing one drawable while loading and on failure. pause and resume
 * forward to the library's global loader, so a pause affects every screen until resume. The
 * library singleton is initialised with default settings on first use.
 */
package com.fennolin.achenglibrary.photopicker.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 图片加载入口：静态方法交给一个 CCRImageLoader 实现（Universal-Image-Loader）
 */
public class CCRImage {
    /**
     * Created on the first getImageLoader call and shared by every caller after that.
     */
    private static CCRImageLoader sImageLoader;

    private CCRImage() {
    }

    private static CCRImageLoader getImageLoader() {
        if (sImageLoader == null) {
            sImageLoader = new UILImageLoader();
        }
        return sImageLoader;
    }

    /**
     * 显示图片（本地路径或网络地址），加载中和失败时显示 loadingResId
     */
    public static void display(ImageView imageView, @DrawableRes int loadingResId, String path, int size) {
        // Uses the same drawable for loading, failure and an empty path, and asks for a square
        // target; size 360 requests 360×360. No callback is passed.
        getImageLoader().display(imageView, path, loadingResId, loadingResId, size, size, null);
    }

    public static void pause(Activity activity) {
        getImageLoader().pause(activity);
    }

    public static void resume(Activity activity) {
        getImageLoader().resume(activity);
    }

    /**
     * Universal-Image-Loader 实现
     */
    private static class UILImageLoader extends CCRImageLoader {

        /**
         * Initialises the global ImageLoader only once, from the application context, so the
         * singleton never holds an activity.
         */
        private ImageLoader loader(Context context) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            if (!imageLoader.isInited()) {
                imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
            }
            return imageLoader;
        }

        @Override
        public void display(ImageView iv, String path, @DrawableRes int placeholderResId, @DrawableRes int errorResId, int width, int height, final DisplayDelegate delegate) {
            // Caches decoded bitmaps in memory and decodes as RGB_565, which uses two bytes per
            // pixel with no alpha, half of ARGB_8888.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(placeholderResId)
                    .showImageOnFail(errorResId)
                    .showImageForEmptyUri(errorResId)
                    .cacheInMemory(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            // The path goes through the inherited getPath before loading, and the ImageSize caps
            // the decode dimensions. The delegate may be null, and only success is reported to it.
            loader(iv.getContext()).displayImage(getPath(path), new ImageViewAware(iv), options, new ImageSize(width, height), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (delegate != null) {
                        delegate.onSuccess(view, imageUri);
                    }
                }
            }, null);
        }

        @Override
        public void download(String path, final DownloadDelegate delegate) {
            // Calls getInstance without the isInited check, so an earlier display, pause or resume
            // must already have initialised the global loader.
            ImageLoader.getInstance().loadImage(getPath(path), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (delegate != null) {
                        delegate.onSuccess(imageUri, loadedImage);
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    if (delegate != null) {
                        delegate.onFailed(imageUri);
                    }
                }
            });
        }

        @Override
        public void pause(Activity activity) {
            loader(activity).pause();
        }

        @Override
        public void resume(Activity activity) {
            loader(activity).resume();
        }
    }
}
