/*
 * Opens the order details screen for three seeded orders and checks the header text and which
 * action links each status shows. The open helper launches the activity with the order code and
 * calls settle before returning. The test signs in once, then opens a paid, a completed and a
 * shipped order in turn. Confirming receipt on the shipped order goes through a dialog and is
 * checked in the backend and on screen. Its logistics link must start LogisticsDetailsActivity.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.details;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.order.OrderTestBase;
import com.sysano.cn.welfareplus.egeo.activity.main.order.logistics.LogisticsDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OrderDetailsActivityTest extends OrderTestBase {

    private OrderDetailsActivity open(String code) {
        // OrderSn picks the order, and JoinType is fixed at 1 for every screen opened here.
        Intent intent = new Intent(app, OrderDetailsActivity.class).putExtra("OrderSn", code).putExtra("JoinType", 1);
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        settle();
        return details;
    }

    @Test
    public void detailsShowTheOrderAndTheActionsOfItsStatus() {
        signIn(ZHANG);
        OrderDetailsActivity paid = open("20250101000002");
        assertEquals("已付款", text(paid, R.id.orderDetailsStateText));
        assertEquals("订单编号：20250101000002", text(paid, R.id.orderDetailsOrderSnText));
        assertEquals("北京市北京市朝阳区建国路88号SOHO现代城", text(paid, R.id.orderDetailsReceiverInfoAddressText));
        assertEquals("发票抬头：张三", text(paid, R.id.orderDetailsInvoiceInfoTaiTouText));
        // A paid order still shows the cancel link.
        assertEquals(View.VISIBLE, paid.findViewById(R.id.CancelOrderHintText).getVisibility());

        OrderDetailsActivity done = open("20250101000004");
        assertEquals(View.VISIBLE, done.findViewById(R.id.DeleteOrderHintText).getVisibility());
        // A completed order shows delete in place of cancel.
        assertEquals(View.GONE, done.findViewById(R.id.CancelOrderHintText).getVisibility());

        OrderDetailsActivity shipped = open("20250101000003");
        shipped.findViewById(R.id.ConfirmReceivingHintText).performClick();
        // Receipt only takes effect once the dialog's confirm button is tapped; status 4 in the
        // store is the completed state.
        tapDialog(R.id.confirm_btn);
        assertEquals(4, order("20250101000003").path("status").asInt());
        // The same screen shows the completed state without being reopened.
        assertEquals("已完成", text(shipped, R.id.orderDetailsStateText));
        shipped.findViewById(R.id.ShowLogisticsHintText).performClick();
        assertEquals(LogisticsDetailsActivity.class.getName(), started(shipped).getComponent().getClassName());
    }
}
