/*
 * Every screen is registered on ActivityStack in onCreate and removed in onDestroy, so the stack
 * holds only activities that have been created and not yet destroyed. A connectivity receiver
 * lives for the same span. getNetWorkState and registerNetReceiver are static so fragments and
 * other components can reuse them with any Context.
 */
package com.sysano.cn.welfareplus.egeo.mvp.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

import com.sysano.cn.welfareplus.egeo.mvp.utils.ActivityStack;

/**
 * Activity 基类：setContentView(setLayoutId()) 后依次调用 initViewBefore、initViews、initViewAfter、
 * initListeners；入栈出栈 ActivityStack；网络变化时调用 onNetChange（-1 为无网络）。
 */
public abstract class BaseActivity extends Activity {
    protected Context mContext;
    private BroadcastReceiver netReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Pushed before any subclass hook runs; onDestroy removes it again.
        ActivityStack.addActivity(this);
        // Must come before setContentView so the presenter and model already exist when initViews
        // runs.
        beforeContentView();
        setContentView(setLayoutId());
        initViewBefore();
        initViews();
        initViewAfter();
        initListeners();
        // Registered after all setup hooks, so onNetChange cannot arrive before the views exist;
        // the listener forwards to the overridable method.
        netReceiver = registerNetReceiver(this, new NetListener() {
            @Override
            public void onNetChange(int netMobile) {
                BaseActivity.this.onNetChange(netMobile);
            }
        });
    }

    //BaseMvpActivity 在此创建 Presenter 与 Model
    protected void beforeContentView() {
    }

    public abstract int setLayoutId();

    public abstract void initViewBefore();

    public abstract void initViews();

    public abstract void initViewAfter();

    public abstract void initListeners();

    public void onNetChange(int netMobile) {
    }

    public boolean isNetConnect() {
        return getNetWorkState(this) != -1;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        return (T) findViewById(id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check keeps unregisterReceiver, which throws for a receiver that is not
        // registered, from running twice.
        if (netReceiver != null) {
            unregisterReceiver(netReceiver);
            netReceiver = null;
        }
        // The activity is already finishing here, so popActivity only removes it from the stack.
        ActivityStack.popActivity(this);
    }

    public interface NetListener {
        void onNetChange(int netMobile);
    }

    //-1 无网络，否则为网络类型
    public static int getNetWorkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // getType returns ConnectivityManager types such as TYPE_MOBILE (0) or TYPE_WIFI (1);
        // because 0 is a real network, callers test against -1, never against 0.
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    //注册网络变化广播，初次注册时的粘性广播不通知
    public static BroadcastReceiver registerNetReceiver(Context context, final NetListener listener) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // CONNECTIVITY_ACTION is sticky, so registering delivers the last broadcast at
                // once; skipping it means the listener hears only changes made after registration.
                if (!isInitialStickyBroadcast()) {
                    listener.onNetChange(getNetWorkState(context));
                }
            }
        };
        // The caller owns the returned receiver and must unregister it, as BaseActivity does in
        // onDestroy.
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        return receiver;
    }
}
