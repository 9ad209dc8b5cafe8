/*
 * First-run welcome screen whose start button records in the "WelcomeWelfareplus" preferences that
 * the welcome has been seen. It then opens the home screen when a stored UserToken exists, and the
 * login screen otherwise. The activity registers itself with ActivityStack on create and removes
 * itself on destroy.
 */
package com.sysano.cn.welfareplus.egeo.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.user.login.LoginActivity;
import com.sysano.cn.welfareplus.egeo.fragment.MyFragmentActivity;
import com.sysano.cn.welfareplus.egeo.mvp.utils.ActivityStack;
import com.sysano.cn.welfareplus.egeo.utils.PreferencesUtils;

/**
 * 首次启动的引导页：点击进入后记下 isWelcome=false，再像启动页一样去登录页或首页
 */
public class WelcomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ActivityStack.addActivity(this);
        findViewById(R.id.welcomeStartBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes synchronously, so the flag is stored before the next screen
                // starts.
                getSharedPreferences("WelcomeWelfareplus", MODE_PRIVATE).edit().putBoolean("isWelcome", false).commit();
                String UserToken = PreferencesUtils.getString(WelcomeActivity.this, "UserToken");
                // A token counts only when it is non-null, non-empty and not the literal text
                // "null".
                if (UserToken != null && !UserToken.equals("") && !UserToken.equals("null")) {
                    startActivity(new Intent(WelcomeActivity.this, MyFragmentActivity.class));
                } else {
                    startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                }
                // Finished so that pressing back on the next screen does not return here.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.popActivity(this);
    }
}
