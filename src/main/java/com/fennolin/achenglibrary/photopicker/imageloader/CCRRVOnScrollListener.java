/*
 * Pauses the Activity's image loading through CCRImage while a RecyclerView is dragged, and
 * resumes it when scrolling goes idle.
 */
package com.fennolin.achenglibrary.photopicker.imageloader;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

public class CCRRVOnScrollListener extends RecyclerView.OnScrollListener {
    private Activity mActivity;

    public CCRRVOnScrollListener(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        // A fling (SETTLING) changes nothing, so loading stays paused until idle.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            CCRImage.resume(mActivity);
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            CCRImage.pause(mActivity);
        }
    }
}
