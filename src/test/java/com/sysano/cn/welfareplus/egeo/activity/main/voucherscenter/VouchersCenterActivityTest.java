/*
 * Checks the coupon centre opened with JoinType 1. Receiving batch 2 must add a coupon unit to the
 * backend and move the batch's status from 0 to 2. Tapping batch 3 must open the product detail
 * with DetailType 4 and coupon unit id "2". Rows are located by batch id rather than position, so
 * the checks do not depend on list order.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.voucherscenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ListView;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.order.OrderTestBase;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.ProductDetailActivity;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.coupon.entity.CouponBean;

import org.junit.Test;
import org.robolectric.Robolectric;

public class VouchersCenterActivityTest extends OrderTestBase {

    /**
     * Scans the adapter linearly for the CouponBean with this batch id. If none matches, it fails
     * the test with an AssertionError that names the batch.
     */
    private int rowOfBatch(ListView list, int batchId) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((CouponBean) list.getAdapter().getItem(i)).getCouponBatchId() == batchId) {
                return i;
            }
        }
        throw new AssertionError("batch " + batchId);
    }

    @Test
    public void aCouponIsReceivedOnceAndAnExchangeCouponOpensItsGoods() {
        signIn(ZHANG);
        Intent intent = new Intent(app, VouchersCenterActivity.class).putExtra("JoinType", 1);
        VouchersCenterActivity centre = Robolectric.buildActivity(VouchersCenterActivity.class, intent).setup().get();
        settle();
        ListView list = centre.findViewById(R.id.vouchersCenterMyListView);
        // Before any tap, batch 2 reports status 0 and batch 4 reports status 3.
        assertEquals(0, ((CouponBean) list.getAdapter().getItem(rowOfBatch(list, 2))).getCouponBatchStatus());
        assertEquals(3, ((CouponBean) list.getAdapter().getItem(rowOfBatch(list, 4))).getCouponBatchStatus());

        row(list, rowOfBatch(list, 2)).findViewById(R.id.couponItemStatusBtn).performClick();
        settle();
        // The receive tap must have stored a unit for batch 2 in couponUnits.
        assertNotNull(backend.store().find("couponUnits", "batchId", 2));
        // The row is looked up again after settle, so the status is read from the list as it
        // stands after receiving.
        assertEquals(2, ((CouponBean) list.getAdapter().getItem(rowOfBatch(list, 2))).getCouponBatchStatus());

        row(list, rowOfBatch(list, 3)).findViewById(R.id.couponItemStatusBtn).performClick();
        Intent detail = started(centre);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(4, detail.getIntExtra("DetailType", 0));
        // The coupon unit id travels as a String extra, not an int.
        assertEquals("2", detail.getStringExtra("CouponUnitId"));
    }
}
