/*
 * Two shop-tab rules. With an empty cart the badge is GONE, and tapping icon 3 of module 1 starts
 * nothing. The second test keeps the ActivityController so it can pause and resume the same host.
 * After one template element is removed in the backend, a plain resume still shows the old module
 * count. Once MyApplication's refresh flag is set, the next resume reloads the template, shows one
 * module fewer and clears the flag.
 */
package com.sysano.cn.welfareplus.egeo.fragment.eshop;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.fragment.TabsTestBase;
import com.sysano.cn.welfareplus.egeo.widget.views.BadgeView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class EshopRulesTest extends TabsTestBase {

    @Test
    public void anEmptyCartHidesTheBadgeAndAProductOfAnotherCompanyIsNotOpened() {
        signIn("zhangsan@example.com");
        backend.store().array("cart").removeAll();
        openHost();
        View shop = tab(0).getView();
        // An empty cart hides the badge entirely rather than showing a count.
        assertEquals(View.GONE, find(shop, BadgeView.class).getVisibility());

        // the e-card icon is marked not available to this company
        LinearLayout content = shop.findViewById(R.id.eshopContentAreaLay);
        AdapterView<?> icons = content.getChildAt(1).findViewById(R.id.applicationIconMyGridView);
        clickItem(icons, 3);
        assertNull(nextStarted());
    }

    @Test
    public void afterAnAccountSwitchTheShopReloadsItsTemplateOnResume() {
        signIn("zhangsan@example.com");
        // The controller is kept, unlike in openHost, so this same host can be paused and resumed.
        ActivityController<com.sysano.cn.welfareplus.egeo.fragment.MyFragmentActivity> controller =
                Robolectric.buildActivity(com.sysano.cn.welfareplus.egeo.fragment.MyFragmentActivity.class).setup();
        host = controller.get();
        settle();
        ArrayNode elements = (ArrayNode) backend.store().array("cmsTemplates").get(0).get("elementList");
        // Only the backend's template changes here; the screen still shows the old modules.
        elements.remove(0);

        controller.pause();
        controller.resume();
        settle();
        LinearLayout content = tab(0).getView().findViewById(R.id.eshopContentAreaLay);
        // Without the flag, a resume keeps the count from before the removal, which is one more
        // than the store now holds.
        assertEquals(elements.size() + 1, content.getChildCount());

        // Setting the flag is what makes the next resume reload the template.
        MyApplication.setRefreshEShop(true);
        controller.pause();
        controller.resume();
        settle();
        assertEquals(elements.size(), content.getChildCount());
        // The reload clears the flag, so a later resume would not reload again.
        assertFalse(MyApplication.isRefreshEShop());
    }
}
