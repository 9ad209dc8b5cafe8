/*
 * Robolectric tests of the shopping cart screen, run against the fake backend store. The tests
 * change quantities, tick single rows and the select-all box, delete a line after confirming, and
 * settle the selected lines into order confirmation. They check the running total, the stored
 * quantities, the stock limits, the empty-cart state, and that a refresh the server refuses still
 * ends. Rows are always taken from the screen's own adapter, so clicks on them drive the screen's
 * real data.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.ConfirmOrderActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.shoppingtrolley.ShoppingTrolleyActivity;
import com.sysano.cn.welfareplus.egeo.refresh.RefreshView;
import com.sysano.cn.welfareplus.egeo.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class ShoppingTrolleyActivityTest extends ShopTestBase {

    private ShoppingTrolleyActivity open() {
        // Signs in before opening the cart, so the first load runs with the session's token.
        signIn(ZHANG);
        ShoppingTrolleyActivity activity = Robolectric.buildActivity(ShoppingTrolleyActivity.class).setup().get();
        settle();
        return activity;
    }

    /** 第 position 行（行 View 由界面自己的 adapter 生成） */
    private static View row(ShoppingTrolleyActivity activity, int position) {
        ListView list = activity.findViewById(R.id.shoppingTrolleyMyListView);
        // A null convertView makes the adapter inflate a new row on each call. Every lookup
        // therefore returns a fresh view, and clicks on it still reach the screen.
        return list.getAdapter().getView(position, null, list);
    }

    private static String total(ShoppingTrolleyActivity activity) {
        return ((TextView) activity.findViewById(R.id.summationPriceText)).getText().toString();
    }

    @Test
    public void linesAreCountedSelectedDeletedAndSettled() {
        ShoppingTrolleyActivity activity = open();
        // 新加入的在前：坚果礼盒（已售罄，失效）、蓝牙耳机、保温杯 ×2
        assertEquals(3, ((ListView) activity.findViewById(R.id.shoppingTrolleyMyListView)).getAdapter().getCount());
        // The sold-out line at position 0 has its checkbox hidden, so it cannot be selected.
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.shoppingTrolleyItemCheckBox).getVisibility());
        ((CheckBox) row(activity, 2).findViewById(R.id.shoppingTrolleyItemCheckBox)).setChecked(true);
        // Row 2 is two cups at 60.00 each, so ticking it gives 120.00. One more raises the stored
        // num to 3 and the total to 180.00.
        assertEquals("120.00", total(activity));
        row(activity, 2).findViewById(R.id.shoppingTrolleyItemGoodsAddKeyImg).performClick();
        settle();
        assertEquals(3, backend.store().find("cart", "id", 1).path("num").asInt());
        assertEquals("180.00", total(activity));

        // 部分选中时点全选：全部选中
        activity.findViewById(R.id.shoppingTrolleyCheckBox).performClick();
        // Select-all adds one pair of earphones at 199.00: 180.00 plus 199.00 gives 379.00. The
        // sold-out line adds nothing.
        assertEquals("379.00", total(activity));
        activity.findViewById(R.id.toSettleAccountsText).performClick();
        settle();
        Intent confirm = next(activity, ConfirmOrderActivity.class);
        assertEquals(1, confirm.getIntExtra("TypeJoin", 0));
        // The cart item ids of the selected lines are joined by commas in row order: 2 for the
        // earphones, then 1 for the cups.
        assertEquals("2,1", confirm.getStringExtra("SpliceCartItemId"));

        // 删除要确认；删除后重新载入，合计清零
        row(activity, 1).findViewById(R.id.shoppingTrolleyItemDeleteGoodsImg).performClick();
        // Delete first shows a dialog, and its confirm button carries out the removal.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm_btn).performClick();
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Cart item 2, the earphones in row 1, is gone from the store.
        assertEquals(null, backend.store().find("cart", "id", 2));
        assertEquals(2, ((ListView) activity.findViewById(R.id.shoppingTrolleyMyListView)).getAdapter().getCount());
        assertEquals("0.00", total(activity));
    }

    @Test
    public void countsStayWithinStockAndSettlingWhatRanOutShowsWhy() {
        ShoppingTrolleyActivity activity = open();
        row(activity, 1).findViewById(R.id.shoppingTrolleyItemGoodsMinusImg).performClick();
        // Row 1 starts at quantity 1, so minus is refused with a toast. Two adds reach 3, and a
        // third is refused for lack of stock, so num stays at 3.
        assertEquals("商品数量至少一件哟", ShadowToast.getTextOfLatestToast());
        row(activity, 1).findViewById(R.id.shoppingTrolleyItemGoodsAddKeyImg).performClick();
        settle();
        row(activity, 1).findViewById(R.id.shoppingTrolleyItemGoodsAddKeyImg).performClick();
        settle();
        row(activity, 1).findViewById(R.id.shoppingTrolleyItemGoodsAddKeyImg).performClick();
        assertEquals("商品库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals(3, backend.store().find("cart", "id", 2).path("num").asInt());

        activity.findViewById(R.id.toSettleAccountsText).performClick();
        // Settling with nothing selected only shows a toast.
        assertEquals("请选择购物车商品", ShadowToast.getTextOfLatestToast());
        ((CheckBox) row(activity, 1).findViewById(R.id.shoppingTrolleyItemCheckBox)).setChecked(true);
        ((ObjectNode) backend.store().find("goods", "id", 102).path("units").get(0)).put("stockNum", 2);
        // The earphones are ticked at quantity 3, while goods 102's first unit was cut to stock 2
        // after the screen loaded. Settling therefore ends in a dialog that names the product and
        // its spec.
        activity.findViewById(R.id.toSettleAccountsText).performClick();
        settle();
        TextView hint = ShadowDialog.getLatestDialog().findViewById(R.id.dialogHintText);
        assertEquals("蓝牙耳机 黑色 库存不足", hint.getText().toString());
    }

    @Test
    public void aRefreshTheServerRefusesStillEnds() {
        ShoppingTrolleyActivity activity = open();
        // Ending the stored session makes the next request fail as signed out.
        backend.store().endSession(PreferencesUtils.getString(app, "UserToken"));
        RefreshView refresh = activity.findViewById(R.id.shoppingTrolleyRefreshView);
        refresh.setAutoRefresh(true);
        settle();
        // The header showing its idle pull-down prompt again proves that the refresh finished
        // despite the failure.
        assertEquals("下拉刷新", ((TextView) ReflectionHelpers.getField(refresh, "headerView")).getText().toString());
    }

    @Test
    public void anEmptyCartLeadsBackToTheShop() {
        // The cart is emptied before the screen opens. The empty layout then shows, the settlement
        // bar is hidden, and the button finishes the screen to go back to the shop.
        backend.store().array("cart").removeAll();
        ShoppingTrolleyActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.defaultLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.shoppingTrolleySettlementAreaLay).getVisibility());
        assertEquals("逛一逛", ((TextView) activity.findViewById(R.id.defaultHintBtn)).getText().toString());
        activity.findViewById(R.id.defaultHintBtn).performClick();
        assertTrue(activity.isFinishing());
    }
}
