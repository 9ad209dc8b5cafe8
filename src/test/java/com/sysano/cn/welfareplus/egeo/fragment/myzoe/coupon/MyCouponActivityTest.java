/*
 * Seeds the backend store with coupon batches and units for one user, then opens my coupons from
 * the "me" tab. Twelve valid units of batch 901 fill a ten-item first page and a two-item second,
 * and a third load adds nothing. showOtherCouponRay switches between the valid and expired lists,
 * and myCoinCertificateHintText switches to exchange vouchers. Using a coupon opens the product
 * list with the coupon attached; using a voucher opens a product detail. batch, unit and use keep
 * the seeding and taps short.
 */
package com.sysano.cn.welfareplus.egeo.fragment.myzoe.coupon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.ProductListActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.ProductDetailActivity;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.MeTestBase;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.coupon.entity.CouponBean;
import com.sysano.cn.welfareplus.egeo.refresh.RefreshView;
import com.sysano.cn.welfareplus.egeo.refresh.layout.OnRefreshListener;

import org.junit.Test;

import java.lang.reflect.Field;

/** My coupons (800): coupons and exchange vouchers, valid and expired, paging, "use". */
public class MyCouponActivityTest extends MeTestBase {

    @Test
    public void pagesTheValidCouponsAndUsesThem() throws Exception {
        ObjectNode user = signIn("wangwu@example.com");
        // One day in milliseconds: 24 × 60 × 60 × 1000 = 86400000.
        long day = 86400000L;
        // Batch 901 ends thirty days ahead, so its units are valid, and 902 ended a day ago, so
        // its unit is expired. 903 has couponType 1 and is the one that shows in the voucher list.
        batch(901, 0, 2, System.currentTimeMillis() + 30 * day);
        batch(902, 0, 2, System.currentTimeMillis() - day);
        batch(903, 1, 1, System.currentTimeMillis() + 30 * day);
        // Twelve units exceed one page of ten, which the paging assertions below rely on.
        for (int i = 0; i < 12; i++) {
            unit(user, 901);
        }
        unit(user, 902);
        unit(user, 903);
        openTab(R.id.tabMyZoeText);
        MyCouponActivity screen = open(host, R.id.myZoeCouponLay, MyCouponActivity.class);
        ListView list = screen.findViewById(R.id.myCouponMyListView);
        assertEquals(10, list.getAdapter().getCount());
        loadMore(screen);
        assertEquals(12, list.getAdapter().getCount());
        loadMore(screen);
        assertEquals(12, list.getAdapter().getCount());

        // Row 0 belongs to batch 901, whose jumpType is 2; using it opens the product list with
        // Type 3 and the coupon as a serializable extra.
        use(list, 0);
        Intent goods = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(3, goods.getIntExtra("Type", 0));
        assertEquals(901, ((CouponBean) goods.getExtras().getSerializable("CouponBean")).getCouponBatchId());

        screen.findViewById(R.id.showOtherCouponRay).performClick();
        settle();
        assertEquals(1, list.getAdapter().getCount());
        // The one expired row is batch 902's unit, shown with status 3 although it was stored with
        // status 0; only its past effectEndTime sets it apart.
        assertEquals(3, ((CouponBean) list.getAdapter().getItem(0)).getCouponUnitStatus());

        screen.findViewById(R.id.myCoinCertificateHintText).performClick();
        settle();
        // One row: the voucher unit of batch 903.
        assertEquals(1, list.getAdapter().getCount());
        use(list, 0);
        Intent voucher = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), voucher.getComponent().getClassName());
        assertEquals(4, voucher.getIntExtra("DetailType", 0));
        // SuID 7 equals the goodsId every batch is seeded with, and DetailType 4 is what using
        // this voucher passes.
        assertEquals(7, voucher.getIntExtra("SuID", 0));

        screen.findViewById(R.id.showOtherCouponRay).performClick();
        settle();
        // With no expired vouchers the default layout shows, with its matching hint.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.defaultLayout).getVisibility());
        assertEquals("没有失效的兑换券", text(screen, R.id.defaultHintText));
    }

    /**
     * Appends one batch; effectStartTime is sixty days before the end, so a batch ending in thirty
     * days began thirty days ago, and one that ended yesterday began sixty-one days ago.
     */
    private void batch(int id, int couponType, int jumpType, long end) {
        ObjectNode batch = backend.store().array("couponBatches").addObject();
        batch.put("id", id).put("title", "券" + id).put("detail", "说明").put("couponType", couponType)
                .put("discountAmount", 10).put("triggerAmount", 100).put("jumpType", jumpType)
                .put("commodityTemplateId", 2).put("goodsId", 7).put("effectStartTime", end - 60 * 86400000L)
                .put("effectEndTime", end).put("total", 100).put("received", 0);
    }

    /**
     * Adds a unit with status 0 owned by the user, taking its id from the store's couponUnits
     * counter.
     */
    private void unit(ObjectNode user, int batchId) {
        ArrayNode units = backend.store().array("couponUnits");
        units.addObject().put("id", backend.store().nextId("couponUnits")).put("batchId", batchId)
                .put("userId", user.path("id").asInt()).put("status", 0);
    }

    private void use(ListView list, int position) {
        // Builds a fresh row view for the position and taps its status button.
        list.getAdapter().getView(position, null, list).findViewById(R.id.couponItemStatusBtn).performClick();
    }

    /**
     * Calls the refresh view's private listener through reflection, then settles so the next page
     * is in the adapter before the count is checked.
     */
    private void loadMore(MyCouponActivity screen) throws Exception {
        Field listener = RefreshView.class.getDeclaredField("onRefreshListener");
        listener.setAccessible(true);
        ((OnRefreshListener) listener.get(screen.findViewById(R.id.myCouponRefreshView))).onLoadMore();
        settle();
    }
}
