/*
 * Robolectric tests for the order list. They cover the status tabs, the action buttons each status
 * shows on its row, the confirm dialog before cancel, confirm receipt and delete, and fu coin
 * payment through the password popup. Every test signs in as ZHANG, opens the list, and works with
 * the four seeded orders whose codes end in 01 to 04. Rows are found by order code, so the checks
 * do not depend on list order.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.order.details.OrderDetailsActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.order.entity.OrderListItemBean;
import com.sysano.cn.welfareplus.egeo.pay.OrderPayActivity;
import com.sysano.cn.welfareplus.egeo.popupwindow.PayPasswordPopupWindow;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OrderListActivityTest extends OrderTestBase {
    /**
     * Set by open() and read by the helpers below.
     */
    private OrderListActivity list;

    private ListView listView() {
        return list.findViewById(R.id.orderListMyListView);
    }

    /**
     * Signs in before building so the list loads that user's orders.
     */
    private OrderListActivity open() {
        signIn(ZHANG);
        list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        settle();
        return list;
    }

    /** 订单 code 那一行 */
    private View rowOf(String code) {
        for (int i = 0; i < listView().getAdapter().getCount(); i++) {
            if (((OrderListItemBean) listView().getAdapter().getItem(i)).getOrderCode().equals(code)) {
                return row(listView(), i);
            }
        }
        throw new AssertionError(code);
    }

    private static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void theTabsFilterByStatusAndEachStatusOffersItsActions() {
        open();
        // The default tab shows all four seeded orders.
        assertEquals(4, listView().getAdapter().getCount());
        View unpaid = rowOf("20250101000001");
        assertTrue(shown(unpaid, R.id.CancelOrderHintText) && shown(unpaid, R.id.OtherPayHintText) && shown(unpaid, R.id.FubiPayHintText));
        View shipped = rowOf("20250101000003");
        assertTrue(shown(shipped, R.id.ShowLogisticsHintText) && shown(shipped, R.id.ConfirmReceivingHintText));
        View done = rowOf("20250101000004");
        assertTrue(shown(done, R.id.ShowLogisticsHintText) && shown(done, R.id.DeleteOrderHintText));

        // The second tab holds only order 02.
        list.findViewById(R.id.orderListType_2).performClick();
        settle();
        assertEquals(1, listView().getAdapter().getCount());
        assertEquals("20250101000002", ((OrderListItemBean) listView().getAdapter().getItem(0)).getOrderCode());
        list.findViewById(R.id.orderListType_4).performClick();
        settle();
        assertEquals("20250101000004", ((OrderListItemBean) listView().getAdapter().getItem(0)).getOrderCode());

        // Tapping a row opens the details screen with the order code in "OrderSn".
        listView().performItemClick(row(listView(), 0), 0, 0);
        Intent details = started(list);
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("20250101000004", details.getStringExtra("OrderSn"));
    }

    @Test
    public void cancelDeleteAndConfirmReceiptAskFirst() {
        open();
        // The balance starts at 0, so the 199 seen after cancelling is what the cancel returned.
        setFubi(1, 0);
        rowOf("20250101000002").findViewById(R.id.CancelOrderHintText).performClick();
        assertEquals("您确定要取消此订单吗？", dialogText());
        tapDialog(R.id.confirm_btn);
        assertEquals(10, order("20250101000002").path("status").asInt());
        assertEquals(199, fubi(1), 0);

        rowOf("20250101000003").findViewById(R.id.ConfirmReceivingHintText).performClick();
        tapDialog(R.id.confirm_btn);
        assertEquals(4, order("20250101000003").path("status").asInt());

        rowOf("20250101000004").findViewById(R.id.DeleteOrderHintText).performClick();
        tapDialog(R.id.confirm_btn);
        assertTrue(order("20250101000004").path("deleted").asBoolean());
        // The deleted order drops out of the list, 4 → 3.
        assertEquals(3, listView().getAdapter().getCount());
    }

    @Test
    public void fuCoinPaymentCountsWrongPasswordsThenPaysTheOrder() {
        open();
        setFubi(1, 500);
        rowOf("20250101000001").findViewById(R.id.FubiPayHintText).performClick();
        settle();
        // The input view is a static field of the popup; setting six digits submits them. A wrong
        // password leaves 2 tries and the order unpaid.
        PayPasswordPopupWindow.payPopPasswordInputView.setText("111111");
        settle();
        assertEquals("密码输入错误，您还可以输入2次", dialogText());
        tapDialog(R.id.confirm_btn);
        assertEquals(0, order("20250101000001").path("status").asInt());

        PayPasswordPopupWindow.payPopPasswordInputView.setText("123456");
        settle();
        assertEquals(1, order("20250101000001").path("status").asInt());
        // 500 − 120 = 380, the full order paid in coins.
        assertEquals(380, fubi(1), 0);
        assertEquals(OrderDetailsActivity.class.getName(), started(list).getComponent().getClassName());
    }

    @Test
    public void aShortBalancePaysItsPartAndLeavesTheRestToOtherPayment() {
        open();
        // A balance of 50 cannot cover 120: the 50 is recorded as paidByFubi, the order stays
        // unpaid, and the other payment screen opens with OrderAmount 120.
        setFubi(1, 50);
        rowOf("20250101000001").findViewById(R.id.FubiPayHintText).performClick();
        settle();
        PayPasswordPopupWindow.payPopPasswordInputView.setText("123456");
        settle();
        assertEquals(50, order("20250101000001").path("paidByFubi").asDouble(), 0);
        assertEquals(0, order("20250101000001").path("status").asInt());
        Intent pay = started(list);
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, pay.getIntExtra("OrderPayType", 0));
        assertEquals(120, pay.getDoubleExtra("OrderAmount", 0), 0);
    }
}
