/*
 * Clips the image to a regular hexagon inscribed in a circle centred in the view, with a radius of
 * half the shorter side. The path is rebuilt on every draw, so size changes need no extra
 * handling.
 */
package com.sysano.cn.welfareplus.egeo.widget.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 六边形裁剪的 ImageView（尖角朝上）
 */
public class HexagonImageView extends ImageView {

    private final Path clipPath = new Path();

    public HexagonImageView(Context context) {
        super(context);
    }

    public HexagonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HexagonImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(getWidth(), getHeight()) / 2f;
        clipPath.reset();
        for (int i = 0; i < 6; i++) {
            // Vertices step 60 degrees from -90, so the first sits straight above the centre; in a
            // 100x80 view r is 40 and that vertex is (50, 0).
            double angle = Math.toRadians(60 * i - 90);
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                clipPath.moveTo(x, y);
            } else {
                clipPath.lineTo(x, y);
            }
        }
        clipPath.close();
        // save and restore keep the clip from leaking into later drawing; the background is drawn
        // outside onDraw and stays unclipped.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
