/*
 * Removes the active network from Robolectric's ConnectivityManager shadow and broadcasts
 * CONNECTIVITY_ACTION while a login screen is running. It then tries to log in and expects the
 * not_net string as the latest toast.
 */
package com.sysano.cn.welfareplus.egeo.mvp.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.sysano.cn.welfareplus.egeo.AppTestBase;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.user.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class NetworkStateTest extends AppTestBase {

    @Test
    public void aScreenLearnsOfALostNetworkAndSaysSo() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Clearing the network info is followed by the broadcast so that registered receivers hear
        // of the change. Settling before the click lets the screen handle it before the login
        // attempt.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();

        ((EditText) login.findViewById(R.id.loginEmailEditText)).setText("zhangsan@example.com");
        ((EditText) login.findViewById(R.id.loginPasswordEditText)).setText("abc123");
        login.findViewById(R.id.loginBtn).performClick();
        settle();
        assertEquals(app.getString(R.string.not_net), ShadowToast.getTextOfLatestToast());
    }
}
