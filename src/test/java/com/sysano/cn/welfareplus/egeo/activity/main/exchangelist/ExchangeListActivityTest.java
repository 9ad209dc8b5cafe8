/*
 * Follows an exchange voucher from the coupon list to the goods it can buy, and on to a product's
 * detail. The test seeds a coupon batch and an unused unit for the signed-in user, then opens the
 * coupons from the "me" tab and taps the voucher's action button. It builds the exchange screen
 * from the exact intent the coupon screen started, so the extras checked at the end are the ones
 * carried over from the voucher.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.exchangelist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.ProductDetailActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.entity.SuProductBean;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.MeTestBase;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.coupon.MyCouponActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Goods a whole-store exchange voucher buys (502 type 2 with the coupon, 551 badge), to product detail. */
public class ExchangeListActivityTest extends MeTestBase {

    @Test
    public void listsTheVoucherGoodsAndOpensTheDetail() {
        ObjectNode user = signIn("zhangsan@example.com");
        // Batch 905 points the voucher at goods ID 201 through jumpType 2. Its effective window is
        // given in epoch milliseconds.
        backend.store().array("couponBatches").addObject().put("id", 905).put("title", "全场兑换券")
                .put("couponType", 1).put("jumpType", 2).put("goodsId", 201)
                .put("effectStartTime", 1704067200000L).put("effectEndTime", 4102358400000L);
        int unitId = backend.store().nextId("couponUnits");
        // The unit links batch 905 to the signed-in user's ID, which makes the voucher appear in
        // that user's coupon list.
        backend.store().array("couponUnits").addObject().put("id", unitId).put("batchId", 905)
                .put("userId", user.path("id").asInt()).put("status", 0);
        openTab(R.id.tabMyZoeText);
        MyCouponActivity coupons = open(host, R.id.myZoeCouponLay, MyCouponActivity.class);
        // This click, followed by settle, loads the list that holds the voucher.
        coupons.findViewById(R.id.myCoinCertificateHintText).performClick();
        settle();
        ListView vouchers = coupons.findViewById(R.id.myCouponMyListView);
        // Asking the adapter for row 0 with no recycled view inflates a fresh row, so the button
        // click runs the adapter's own listener.
        vouchers.getAdapter().getView(0, null, vouchers).findViewById(R.id.couponItemStatusBtn).performClick();
        Intent intent = shadowOf(coupons).getNextStartedActivity();
        assertEquals(ExchangeListActivity.class.getName(), intent.getComponent().getClassName());
        ExchangeListActivity screen = Robolectric.buildActivity(ExchangeListActivity.class, intent).setup().get();
        settle();

        GridView grid = screen.findViewById(R.id.exchangeListMyGridView);
        // The voucher buys three products; row 0's label and item 2's bean name both come from the
        // seeded catalogue.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("保温杯", text(grid.getAdapter().getView(0, null, grid), R.id.exchangeItemProductNameText));
        assertEquals("保温杯套装", ((SuProductBean) grid.getAdapter().getItem(2)).getName());
        // The badge has no id of its own, so it is reached as the second child of the frame that
        // holds the cart title.
        ViewGroup cart = (ViewGroup) screen.findViewById(R.id.shoppingtrolleyTitleRay).getParent();   // the badge's frame
        TextView badge = (TextView) cart.getChildAt(1);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("4", badge.getText().toString());

        // Opening item 1 starts the detail with DetailType 4, the voucher unit's ID as a string,
        // and SuID 102.
        clickItem(grid, 1);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(4, detail.getIntExtra("DetailType", 0));
        assertEquals(String.valueOf(unitId), detail.getStringExtra("CouponUnitId"));
        assertEquals(102, detail.getIntExtra("SuID", 0));
    }
}
