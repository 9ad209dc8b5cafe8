/*
 * Supplies images to Html.fromHtml without blocking: each tag gets an empty UrlDrawable at once,
 * and UIL loads the bitmap in the background. When loading ends, the bitmap is placed in that
 * drawable and scaled to the TextView's width. The text is then set again so the layout picks up
 * the new size. If UIL has not been initialised, the empty drawable is returned and stays blank.
 */
package com.sysano.cn.welfareplus.egeo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Html.fromHtml 的图片：先放空白占位，图片下载后按 TextView 宽度缩放并刷新文字
 */
public class HtmlImageGetter implements Html.ImageGetter {
    private final Context context;
    private final TextView textView;

    public HtmlImageGetter(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable urlDrawable = new UrlDrawable();
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().loadImage(source, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                    // Before layout the TextView width is 0, so the bitmap's own width is used in
                    // its place.
                    int width = textView.getWidth() > 0 ? textView.getWidth() : bitmap.getWidth();
                    // Keeps the aspect ratio; for example, a 400 by 200 bitmap in a 1000-wide
                    // TextView becomes 1000 by 500. The max(1) guards against division by zero.
                    int height = bitmap.getHeight() * width / Math.max(1, bitmap.getWidth());
                    urlDrawable.drawable = new BitmapDrawable(context.getResources(), bitmap);
                    urlDrawable.drawable.setBounds(0, 0, width, height);
                    urlDrawable.setBounds(0, 0, width, height);
                    // Setting the same text again makes TextView lay out the image spans anew, so
                    // the larger bounds take effect.
                    textView.setText(textView.getText());
                }
            });
        }
        return urlDrawable;
    }

    private static class UrlDrawable extends BitmapDrawable {
        Drawable drawable;

        @Override
        public void draw(android.graphics.Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
