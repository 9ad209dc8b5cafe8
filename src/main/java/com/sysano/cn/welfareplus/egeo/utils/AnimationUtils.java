/*
 * Plays the shake_view animation resource on a given view in one static call.
 */
package com.sysano.cn.welfareplus.egeo.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.sysano.cn.welfareplus.egeo.R;

public class AnimationUtils {

    public static void shakeAnimation(Context context, View view) {
        // loadAnimation inflates a new Animation on every call, so each view gets its own
        // instance.
        Animation shake = android.view.animation.AnimationUtils.loadAnimation(context, R.anim.shake_view);
        view.startAnimation(shake);
    }
}
