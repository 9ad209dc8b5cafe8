/*
 * Checks the personal centre tab opened through the shared host: the signed-in user's name, the
 * screens its rows start, and the customer service popup. Started intents are read with
 * shadowOf(host).getNextStartedActivity(), which consumes each one in turn, so each click must be
 * paired with exactly one read. The QQ row is clicked twice: first with no matching package
 * installed, then after a package with that name is registered with the shadow package manager.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.web.WebViewActivity;
import com.sysano.cn.welfareplus.egeo.config.Global;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.usermessage.UserMessageActivity;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.MeTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The personal centre tab and the customer service popup with the company's contacts. */
public class MyCenterFragmentTest extends MeTestBase {

    @Test
    public void showsProfileAndOpensMessagesAndOrders() {
        signIn("zhangsan@example.com");
        openTab(R.id.tabMyCenterText);
        assertEquals("张三", text(host, R.id.myCenterNameTextView));

        host.findViewById(R.id.userMessageImgBtn).performClick();
        assertEquals(UserMessageActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        host.findViewById(R.id.myCenterOrderLay).performClick();
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The orders row opens the generic web screen, with a Url extra built from Global.Host
        // plus the shop order route.
        assertEquals(Global.Host + "/appFgj/#/shop/order", web.getStringExtra("Url"));
    }

    @Test
    public void customerServiceShowsTheCompanyContactsAndOpensQq() {
        signIn("zhangsan@example.com");
        openTab(R.id.tabMyCenterText);

        host.findViewById(R.id.myCenterCustomerServiceLay).performClick();
        assertEquals("呼叫客服：400-800-1234", text(popup(), R.id.CustomerServicePhoneText));
        assertEquals("企业微信：fuguanjia", text(popup(), R.id.CustomerServiceWeChatText));
        // No package named com.tencent.mobileqq exists yet, so the click shows a toast and starts
        // nothing.
        popup().findViewById(R.id.CustomerServiceQQText).performClick();
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registering only a PackageInfo with that package name is enough for the second click to
        // start a chat intent.
        shadowOf(app.getPackageManager()).installPackage(qq);
        // The row is clicked again for a fresh popup, because popup() fails unless the latest
        // window is still showing.
        host.findViewById(R.id.myCenterCustomerServiceLay).performClick();
        popup().findViewById(R.id.CustomerServiceQQText).performClick();
        Intent chat = shadowOf(host).getNextStartedActivity();
        // Only the prefix is compared; the part of the URI after it is not fixed here.
        assertTrue(chat.getDataString().startsWith("mqqwpa://im/chat?chat_type=crm&uin=800012345&"));
    }
}
