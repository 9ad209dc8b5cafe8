/*
 * Counts down whole seconds on the main thread. initTime sets and shows the remaining time, start
 * posts tick one second later, and tick decrements, redraws and reposts itself until zero, then
 * calls the listener once. Both entry points remove any pending tick first, so only one chain ever
 * runs.
 */
package com.sysano.cn.welfareplus.egeo.widget.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 倒计时文本：initTime(秒) 后 start()，每秒显示剩余的 "分:秒"，到 0 时回调 onTimeComplete
 */
public class Tasktimer extends TextView {

    public interface OnTimeCompleteListener {
        void onTimeComplete();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long timeLeft;
    private OnTimeCompleteListener onTimeCompleteListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (timeLeft > 0) {
                timeLeft--;
            }
            // initTime(3) then start() shows 00:02 after 1s, 00:01 after 2s, and 00:00 with the
            // callback after 3s; starting at 0 shows 00:00 and calls back after one second.
            showTime();
            if (timeLeft <= 0) {
                if (onTimeCompleteListener != null) {
                    onTimeCompleteListener.onTimeComplete();
                }
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public Tasktimer(Context context) {
        super(context);
    }

    public Tasktimer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 设置剩余秒数（会停止正在进行的倒计时） */
    public void initTime(long seconds) {
        handler.removeCallbacks(tick);
        timeLeft = Math.max(seconds, 0);
        showTime();
    }

    public void start() {
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    public void setOnTimeCompleteListener(OnTimeCompleteListener listener) {
        this.onTimeCompleteListener = listener;
    }

    private void showTime() {
        // Minutes are not capped at 59, so 3725 seconds shows 62:05.
        setText(String.format(Locale.CHINA, "%02d:%02d", timeLeft / 60, timeLeft % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Nothing fires after detach, and a reattached view stays stopped until start() is called
        // again.
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
