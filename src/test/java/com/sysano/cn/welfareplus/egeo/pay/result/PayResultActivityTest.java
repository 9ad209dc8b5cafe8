/*
 * Exchanges voucher 2 twice through the confirm-order screen and each time builds the pay-result
 * screen from the intent that the confirm screen started. The first exchange must report success
 * and leave the newest stored order at status 1 with a zero amount. The second exchange, using the
 * same voucher, must report it invalid and offer a link that opens the coupon list and closes the
 * result screen.
 */
package com.sysano.cn.welfareplus.egeo.pay.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.order.OrderTestBase;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.ConfirmOrderActivity;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.coupon.MyCouponActivity;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.coupon.entity.CouponBean;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PayResultActivityTest extends OrderTestBase {

    /** 用兑换券（券 2）兑换商品，返回兑换结果页 */
    private PayResultActivity exchange() {
        // The voucher object is rebuilt on every call, so the second exchange differs from the
        // first only in what the backend store remembers.
        CouponBean voucher = coupon(2, 0);
        voucher.setCouponType(1);
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, confirmIntent(4, 0, voucher)).setup().get();
        confirm.findViewById(R.id.confirmOrderExchangeSubmitText).performClick();
        settle();
        // The asserted target class makes sure the started intent is the result screen before an
        // activity is built from it.
        Intent result = started(confirm);
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        return Robolectric.buildActivity(PayResultActivity.class, result).setup().get();
    }

    @Test
    public void anExchangeSucceedsOnceAndThenTheVoucherIsNoLongerValid() {
        signIn(ZHANG);
        PayResultActivity success = exchange();
        assertEquals("兑换成功", text(success, R.id.resultHintText));
        // The order just created is taken as the last element of the store's orders array, which
        // holds only if new orders are appended at the end.
        ObjectNode order = (ObjectNode) backend.store().array("orders").get(backend.store().array("orders").size() - 1);
        assertEquals(1, order.path("status").asInt());
        // A delta of 0 requires the stored amount to be exactly zero.
        assertEquals(0, order.path("orderAmount").asDouble(), 0);
        success.findViewById(R.id.backToHomeHintText).performClick();
        assertTrue(success.isFinishing());

        PayResultActivity failure = exchange();
        assertEquals("该兑换券已失效", text(failure, R.id.resultHintText));
        assertEquals(View.VISIBLE, failure.findViewById(R.id.otherHintText).getVisibility());
        // Tapping the link must start MyCouponActivity and also finish the failure screen.
        failure.findViewById(R.id.otherHintText).performClick();
        assertEquals(MyCouponActivity.class.getName(), started(failure).getComponent().getClassName());
        assertTrue(failure.isFinishing());
    }
}
