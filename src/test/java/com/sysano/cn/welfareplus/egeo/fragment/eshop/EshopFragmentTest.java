/*
 * Checks the shop tab, tab 0, after signing in with two cart lines. It confirms the profile was
 * stored locally and the company id set. The content area must hold one single-child module per
 * element of the first CMS template, three section titles must show, and the cart badge must read
 * "2". Icon 2 of module 1 must open WebViewActivity on a ticketed health URL with Type 1. Goods
 * item 1 of module 4 must open ProductDetailActivity with SuID 102 and DetailType 3.
 */
package com.sysano.cn.welfareplus.egeo.fragment.eshop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.ProductDetailActivity;
import com.sysano.cn.welfareplus.egeo.activity.web.WebViewActivity;
import com.sysano.cn.welfareplus.egeo.db.entity.UserInfoBean;
import com.sysano.cn.welfareplus.egeo.fragment.TabsTestBase;
import com.sysano.cn.welfareplus.egeo.widget.views.BadgeView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class EshopFragmentTest extends TabsTestBase {

    /**
     * Appends a cart line with num 1 for the given user to the backend's cart array.
     */
    private void putInCart(int userId, int id) {
        ObjectNode item = backend.store().array("cart").addObject();
        item.put("id", id);
        item.put("userId", userId);
        item.put("num", 1);
    }

    @Test
    public void shopTabShowsTheCompanyModulesTheCartBadgeAndOpensWhatATapNames() {
        ObjectNode user = signIn("zhangsan@example.com");
        // The cart is emptied first, so only the two lines added below count toward the badge.
        backend.store().array("cart").removeAll();
        putInCart(user.get("id").asInt(), 901);
        putInCart(user.get("id").asInt(), 902);
        openHost();
        View shop = tab(0).getView();

        // the profile is stored for the other tabs
        assertEquals("张三", UserInfoBean.findById(UserInfoBean.class, MyApplication.getRec()).getName());
        // The company id must already be set once the host has loaded.
        assertEquals(1, MyApplication.getCompanyID());

        // one filled module per element of the shop template, in order
        LinearLayout content = shop.findViewById(R.id.eshopContentAreaLay);
        // The expected count comes from the seeded template, so editing its elementList changes
        // what this test expects.
        assertEquals(backend.store().array("cmsTemplates").get(0).get("elementList").size(), content.getChildCount());
        for (int i = 0; i < content.getChildCount(); i++) {
            // Each module container holds exactly one filled child.
            assertEquals(1, ((LinearLayout) content.getChildAt(i)).getChildCount());
        }
        assertNotNull(findText(shop, "福利频道"));
        assertNotNull(findText(shop, "本周推荐"));
        assertNotNull(findText(shop, "热销商品"));

        BadgeView badge = find(shop, BadgeView.class);
        assertEquals("2", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());

        // an authenticated link (402, then the path it names) opens the signed page
        AdapterView<?> icons = content.getChildAt(1).findViewById(R.id.applicationIconMyGridView);
        clickItem(icons, 2);
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // Only the prefix is compared, so the ticket value itself is left unchecked.
        assertTrue(web.getStringExtra("Url").startsWith("https://health.example.com/exam/booking?ticket="));
        assertEquals(1, web.getIntExtra("Type", 0));

        // a goods tap opens its detail
        AdapterView<?> goods = content.getChildAt(4).findViewById(R.id.moduleProductMyGridView);
        clickItem(goods, 1);
        Intent detail = nextStarted();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // SuID 102 belongs to the goods item at index 1.
        assertEquals(102, detail.getIntExtra("SuID", 0));
        assertEquals(3, detail.getIntExtra("DetailType", 0));
    }
}
