/*
 * Shared helpers for order screen tests: a builder for the confirm screen's intent, plus shortcuts
 * to list rows, the latest popup and dialog, started intents, stored orders and fu coin balances.
 * confirmIntent also adds a goods record to the store and keeps its unit in unit, so tests can
 * check stock after submitting. Every helper that touches a dialog or the backend calls settle()
 * or reads the store directly, so checks see the applied state.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sysano.cn.welfareplus.egeo.AppTestBase;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.ConfirmOrderActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.CommodityBean;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.CommodityConfirmData;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.CommodityConfirmReceiverInfoBean;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.coupon.entity.CouponBean;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stub.backend.OrderApi;

/** 订单相关界面测试的共用操作 */
public abstract class OrderTestBase extends AppTestBase {
    protected static final String ZHANG = "zhangsan@example.com";

    /**
     * Set by confirmIntent; the unit record whose stockNum a submission lowers.
     */
    protected ObjectNode unit;

    /** 买 2 件单价 60 的商品：商品详情"立即购买"（2）或兑换（4）经 654 后带来的确认数据 */
    protected Intent confirmIntent(int typeJoin, double fubi, CouponBean... coupons) {
        unit = backend.store().array("goods").addObject().put("id", 99000).putArray("units").addObject()
                .put("productUnitId", 99001).put("productUnitName", "保温杯 500ml").put("salePrice", 60).put("stockNum", 10);
        CommodityConfirmData data = new CommodityConfirmData();
        CommodityBean line = new CommodityBean();
        line.setPuName("保温杯 500ml");
        line.setPrice(60);
        line.setNum(2);
        data.setGoodsList(Collections.singletonList(line));
        data.setGoodsAccount(2);
        data.setOrderAmount(120);
        data.setFubiBalance(fubi);
        data.setCashPay(Math.max(0, 120 - fubi));
        CommodityConfirmReceiverInfoBean receiver = new CommodityConfirmReceiverInfoBean();
        receiver.setId(1);
        receiver.setReceiverName("张三");
        receiver.setAddress("北京市北京市朝阳区建国路88号SOHO现代城");
        data.setReceiverInfo(receiver);
        List<CouponBean> list = new ArrayList<>();
        Collections.addAll(list, coupons);
        data.setCouponUnitList(list);
        Bundle bundle = new Bundle();
        bundle.putSerializable("CommodityConfirmData", data);
        bundle.putInt("TypeJoin", typeJoin);
        bundle.putInt("PuId", 99001);
        return new Intent(app, ConfirmOrderActivity.class).putExtras(bundle);
    }

    /**
     * triggerAmount 100 means the 120 order qualifies for the coupon.
     */
    protected static CouponBean coupon(int unitId, double discount) {
        CouponBean bean = new CouponBean();
        bean.setId(unitId);
        bean.setTitle("全场满100减20");
        bean.setDiscountAmount(discount);
        bean.setTriggerAmount(100);
        bean.setEffectEndTime(4102358400000L);
        return bean;
    }

    /** 列表第 position 行（由界面自己的 adapter 生成） */
    protected View row(ListView list, int position) {
        // Renders a new view on each call, so state shows up in a later row only if the adapter
        // kept it.
        return list.getAdapter().getView(position, null, list);
    }

    protected PopupWindow popup() {
        return shadowOf(app).getLatestPopupWindow();
    }

    /**
     * Reads the hint text of the latest dialog shown in the app.
     */
    protected String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogHintText)).getText().toString();
    }

    /**
     * Settles after the tap so the backend call the button makes is applied.
     */
    protected void tapDialog(int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(buttonId).performClick();
        settle();
    }

    /**
     * Pops the next started intent; null if nothing was started.
     */
    protected Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected ObjectNode order(String code) {
        return backend.store().find("orders", "orderCode", code);
    }

    /**
     * OrderApi.fubiAccount returns the user's fu coin account record in the store, which these two
     * helpers write and read.
     */
    protected void setFubi(int userId, double balance) {
        OrderApi.fubiAccount(backend.store(), userId).put("balance", balance);
    }

    protected double fubi(int userId) {
        return OrderApi.fubiAccount(backend.store(), userId).path("balance").asDouble();
    }
}
