/*
 * Abstract image-loading backend: subclasses display local or remote images into ImageViews, fetch
 * bitmaps, and pause or resume loading per Activity, reporting via the nested callbacks; two
 * helpers normalise paths and find a view's Activity.
 */
package com.fennolin.achenglibrary.photopicker.imageloader;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;

public abstract class CCRImageLoader {
    /**
     * 显示网络图片
     */
    public abstract void display(ImageView iv, String path, @DrawableRes int placeholderResId, @DrawableRes int errorResId, int width, int height, DisplayDelegate delegate);

    /**
     * 下载网络图片
     */
    public abstract void download(String path, DownloadDelegate delegate);

    /**
     * 设置暂停
     */
    public abstract void pause(Activity activity);

    /**
     * 设置继续
     */
    public abstract void resume(Activity activity);

    public interface DownloadDelegate {
        public void onSuccess(String url, Bitmap bitmap);

        public void onFailed(String url);
    }

    public interface DisplayDelegate {
        public void onSuccess(View view, String url);
    }

    protected String getPath(String path) {
        if (path == null) {
            path = "";
        }

        if (!path.startsWith("http") && !path.startsWith("file")) {
            path = "file://" + path;
        }
        return path;
    }

    protected Activity getActivity(View view) {
        Context context = view.getContext();
        // Walks the wrapper chain; for example, a ContextThemeWrapper around an Activity unwraps
        // in one step, and null is returned when the chain ends without reaching an Activity.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }

        if (context instanceof Activity) {
            return (Activity) context;
        } else {
            return null;
        }
    }
}
