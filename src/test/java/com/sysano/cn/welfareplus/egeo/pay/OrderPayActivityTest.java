/*
 * Signs in and opens the order-pay screen for one order, then checks the amount it shows. WeChat
 * pay must report that no client is installed. The Alipay attempt must end with its dialog closed,
 * the screen still open and the order still at status 0 in the backend store. A second test marks
 * the order as queued first and expects a wait dialog whose cancel button clears the flag.
 */
package com.sysano.cn.welfareplus.egeo.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.order.OrderTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OrderPayActivityTest extends OrderTestBase {

    private OrderPayActivity open() {
        // The OrderSn extra is the same serial that order(...) later looks up in the backend
        // store.
        Intent intent = new Intent(app, OrderPayActivity.class).putExtra("OrderSn", "20250101000001").putExtra("OrderPayType", 0);
        OrderPayActivity pay = Robolectric.buildActivity(OrderPayActivity.class, intent).setup().get();
        settle();
        return pay;
    }

    @Test
    public void theRealSdksAnswerUnpaidSoTheOrderStaysUnpaid() {
        signIn(ZHANG);
        OrderPayActivity pay = open();
        assertEquals("¥ 120.00", text(pay, R.id.orderPayInfoMoneyHint));

        pay.findViewById(R.id.wechatPayCheckBox).performClick();
        pay.findViewById(R.id.orderPayConfirmBtn).performClick();
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());

        pay.findViewById(R.id.aliPayCheckBox).performClick();
        pay.findViewById(R.id.orderPayConfirmBtn).performClick();
        // The Alipay attempt finishes later, so the test waits until a dialog has been created and
        // then closed again before checking the order.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing(), 10000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(pay.isFinishing());
        assertEquals(0, order("20250101000001").path("status").asInt());
    }

    @Test
    public void aQueuedPaymentCanBeCancelledAndPaidAgain() {
        signIn(ZHANG);
        // The flag is set before open(), so the screen finds the order queued when it first loads.
        order("20250101000001").put("inQueue", true);
        OrderPayActivity pay = open();
        assertEquals("订单正在处理中,是否继续等待？", dialogText());
        // Cancelling must clear inQueue in the store, and afterwards the screen shows the amount
        // as it does for an unqueued order.
        tapDialog(R.id.cancel_btn);
        assertFalse(order("20250101000001").path("inQueue").asBoolean());
        assertEquals("¥ 120.00", text(pay, R.id.orderPayInfoMoneyHint));
    }
}
