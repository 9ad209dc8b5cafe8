/*
 * Tests the confirm order screen. They check how the settlement amount follows the coupon, the fu
 * coin balance and the payment method, and that submitting writes the order, lowers stock, uses
 * the coupon and then asks for the payment password. They also check the cases where submission
 * goes elsewhere: no payment password, a coupon already used, or too little stock. Each test
 * builds its intent with confirmIntent and picks coupons through the popup helper.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.confirm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.order.OrderTestBase;
import com.sysano.cn.welfareplus.egeo.activity.main.order.details.OrderDetailsActivity;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.accountsafety.setpassword.SetPasswordActivity;
import com.sysano.cn.welfareplus.egeo.pay.result.PayResultActivity;
import com.sysano.cn.welfareplus.egeo.popupwindow.PayPasswordPopupWindow;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ConfirmOrderActivityTest extends OrderTestBase {

    /**
     * Opens the coupon popup, ticks the first coupon, redraws row 0 and confirms the choice.
     */
    private void chooseFirstCoupon(ConfirmOrderActivity confirm) {
        confirm.findViewById(R.id.selectCouponLay).performClick();
        ListView list = popup().getContentView().findViewById(R.id.availableCouponsPopMyListView);
        row(list, 0).findViewById(R.id.selectCouponItemMyCheckBox).performClick();
        row(list, 0);// 重新绘制这一行，记下选中的券
        popup().getContentView().findViewById(R.id.confirmSelectBtn).performClick();
    }

    @Test
    public void totalsFollowTheCouponTheFuCoinsAndThePayMethod() {
        signIn(ZHANG);
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, confirmIntent(2, 50, coupon(1, 20))).setup().get();
        // 120 − 50 coins = 70 left to pay.
        assertEquals("¥ 70.00", text(confirm, R.id.confirmOrderSettlementAmountText));

        chooseFirstCoupon(confirm);
        assertEquals("- ¥ 20.00", text(confirm, R.id.confirmOrderDiscountAmountHintText));
        // 120 − 20 coupon = 100, then 100 − 50 coins = 50.
        assertEquals("¥ 50.00", text(confirm, R.id.confirmOrderSettlementAmountText));

        confirm.findViewById(R.id.confirmOrderOtherPayLay).performClick();
        assertTrue(((CheckBox) confirm.findViewById(R.id.confirmOrderCheckBox_2)).isChecked());
        // With the other payment method no coins are used, so the full 100 is due.
        assertEquals("¥ 100.00", text(confirm, R.id.confirmOrderSettlementAmountText));
        confirm.findViewById(R.id.confirmOrderFuBiPayLay).performClick();
        assertEquals("¥ 50.00", text(confirm, R.id.confirmOrderSettlementAmountText));
    }

    @Test
    public void coinsThatCoverTheDiscountedPriceLeaveNothingToPayInCash() {
        signIn(ZHANG);
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, confirmIntent(2, 110, coupon(1, 20))).setup().get();
        chooseFirstCoupon(confirm);
        // The 110 coins cover the 100 due, and the amount shows without the ¥ sign, next to the
        // units hint.
        assertEquals("100.00", text(confirm, R.id.confirmOrderSettlementAmountText));
        confirm.findViewById(R.id.confirmOrderOtherPayLay).performClick();
        confirm.findViewById(R.id.confirmOrderFuBiPayLay).performClick();
        assertEquals("100.00", text(confirm, R.id.confirmOrderSettlementAmountText));
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.confirmOrderFuBiUnitsHint).getVisibility());
    }

    @Test
    public void submitCreatesTheOrderFromTheLinesAndPaysWithFuCoins() {
        signIn(ZHANG);
        setFubi(1, 500);
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, confirmIntent(2, 500, coupon(1, 20))).setup().get();
        chooseFirstCoupon(confirm);
        confirm.findViewById(R.id.confirmOrderSubmitText).performClick();
        settle();

        // The new order is the last one in the array.
        ObjectNode order = (ObjectNode) backend.store().array("orders").get(backend.store().array("orders").size() - 1);
        // 120 − 20 coupon = 100.
        assertEquals(100, order.path("orderAmount").asDouble(), 0);
        assertEquals(2, order.path("goodsList").get(0).path("num").asInt());
        // 10 − 2 units bought = 8.
        assertEquals(8, unit.path("stockNum").asInt());
        assertEquals(1, backend.store().find("couponUnits", "id", 1).path("status").asInt());
        assertTrue(popup().isShowing());

        PayPasswordPopupWindow.payPopPasswordInputView.setText("123456");
        settle();
        assertEquals(1, order.path("status").asInt());
        // 500 − 100 = 400.
        assertEquals(400, fubi(1), 0);
        Intent next = started(confirm);
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(order.path("orderCode").asText(), next.getStringExtra("OrderSn"));
    }

    @Test
    public void withoutAPaymentPasswordTheOrderWaitsForOneToBeSet() {
        // signIn returns the user record; an empty payPassword sends submission to the set
        // password screen.
        signIn(ZHANG).put("payPassword", "");
        setFubi(1, 500);
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, confirmIntent(2, 500)).setup().get();
        confirm.findViewById(R.id.confirmOrderSubmitText).performClick();
        settle();
        assertEquals(SetPasswordActivity.class.getName(), started(confirm).getComponent().getClassName());
    }

    @Test
    public void refusedSubmissionsShowWhy() {
        signIn(ZHANG);
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, confirmIntent(2, 500, coupon(1, 20))).setup().get();
        // The coupon is marked used after the screen loaded, so the backend refuses the order with
        // a message.
        backend.store().find("couponUnits", "id", 1).put("status", 1);
        chooseFirstCoupon(confirm);
        confirm.findViewById(R.id.confirmOrderSubmitText).performClick();
        settle();
        assertEquals("该优惠券不可用", dialogText());

        tapDialog(R.id.confirm_btn);
        backend.store().find("couponUnits", "id", 1).put("status", 0);
        // The coupon is made usable again, but stock 1 is below the 2 ordered, so the result
        // screen opens and no order is added.
        unit.put("stockNum", 1);
        int orders = backend.store().array("orders").size();
        confirm.findViewById(R.id.confirmOrderSubmitText).performClick();
        settle();
        Intent result = started(confirm);
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(191, result.getIntExtra("ExchangeResult", 0));
        assertEquals(orders, backend.store().array("orders").size());
    }
}
