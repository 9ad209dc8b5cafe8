/*
 * Static, process-wide list of live activities in creation order, so lastElement is the newest.
 * Every removal goes through popActivity(Activity), which takes the activity off the list and
 * finishes it unless it is already finishing.
 */
package com.sysano.cn.welfareplus.egeo.mvp.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 打开中的 Activity 栈
 */
public class ActivityStack {
    private static final Stack<Activity> activityStack = new Stack<>();

    public static void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    //关闭并移除栈顶的 Activity
    public static void popActivity() {
        if (!activityStack.isEmpty()) {
            // Removes the most recently added activity.
            popActivity(activityStack.lastElement());
        }
    }

    public static void popActivity(Activity activity) {
        if (activity != null) {
            // Removed before finish, so the later onDestroy call back into here finds nothing left
            // to remove.
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public static void popAllActivity() {
        // Each pass removes exactly one entry, so the loop ends once the list is empty.
        while (!activityStack.isEmpty()) {
            popActivity();
        }
    }

    //关闭除 className 以外的所有 Activity
    public static void finishAll(String className) {
        // Iterates over a copy because popActivity removes entries, which would break iteration
        // over the live collection.
        for (Activity activity : new ArrayList<>(activityStack)) {
            // Compares against the fully qualified class name returned by getClass().getName().
            if (!activity.getClass().getName().equals(className)) {
                popActivity(activity);
            }
        }
    }

    //关闭 className 的 Activity
    public static void finishOne(String className) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().getName().equals(className)) {
                popActivity(activity);
            }
        }
    }
}
