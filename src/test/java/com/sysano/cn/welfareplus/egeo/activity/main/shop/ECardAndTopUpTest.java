/*
 * Tests buying an e-card and a phone top-up. On both screens a value must be picked from a tag
 * list before buying, after which ConfirmOrderActivity starts with a TypeJoin, the chosen unit as
 * PuId and the order data. The e-card test checks that the quantity stops at the stock. The top-up
 * tests check the phone prefill and validation. They also check that a buy tapped while the face
 * values reload still sends the unit picked before. answered spins until no live thread named
 * BaseHandler remains, up to ten seconds.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.ConfirmOrderActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.CommodityConfirmData;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.ecard.ECardDetailsActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.topup.TopUpActivity;
import com.sysano.cn.welfareplus.egeo.db.entity.UserInfoBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ECardAndTopUpTest extends ShopTestBase {

    @Test
    public void anECardIsBoughtWithinItsStock() {
        signIn(ZHANG);
        ECardDetailsActivity activity = Robolectric.buildActivity(ECardDetailsActivity.class,
                new Intent(app, ECardDetailsActivity.class).putExtra("CardId", 104)).setup().get();
        settle();
        assertEquals("京东E卡", ((TextView) activity.findViewById(R.id.TitleTextView)).getText().toString());
        activity.findViewById(R.id.eCardDetailsJiaImgBtn).performClick();
        // Raising the quantity before a value is chosen only shows a hint.
        assertEquals("请选择购买的商品", ShadowToast.getTextOfLatestToast());
        ViewGroup values = tags((ViewGroup) activity.findViewById(R.id.eCardDetailsContentLay));
        // Picking the first value is what enables the buy button.
        values.getChildAt(0).performClick();
        assertTrue(activity.findViewById(R.id.eCardDetailsBuyBtn).isEnabled());
        // After three plus taps the quantity shows 3 and the latest toast reports low stock, so
        // the last tap was refused at the stock limit.
        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.eCardDetailsJiaImgBtn).performClick();
        }
        assertEquals("商品库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals("3", ((TextView) activity.findViewById(R.id.eCardDetailsNubText)).getText().toString());
        activity.findViewById(R.id.eCardDetailsBuyBtn).performClick();
        settle();
        Intent confirm = next(activity, ConfirmOrderActivity.class);
        // An e-card purchase uses TypeJoin 2. The amount of 300 for three units works out to 100
        // per unit.
        assertEquals(2, confirm.getIntExtra("TypeJoin", 0));
        assertEquals(1031, confirm.getIntExtra("PuId", 0));
        CommodityConfirmData data = (CommodityConfirmData) confirm.getSerializableExtra("CommodityConfirmData");
        assertEquals(3, data.getGoodsAccount());
        assertEquals(300, data.getOrderAmount(), 0.001);
    }

    @Test
    public void aTopUpChecksThePhoneAndTheFaceValue() {
        signIn(ZHANG);
        UserInfoBean user = new UserInfoBean();
        user.setMobile("13800000001");
        // The saved user's mobile number is what the phone field shows when the screen opens.
        MyApplication.setRec(user.save());
        TopUpActivity activity = Robolectric.buildActivity(TopUpActivity.class,
                new Intent(app, TopUpActivity.class).putExtra("TopUpId", 105)).setup().get();
        settle();
        EditText phone = activity.findViewById(R.id.topUpMobileClearEditText);
        assertEquals("13800000001", phone.getText().toString());
        activity.findViewById(R.id.TopUpBuyBtn).performClick();
        // The face value is checked before the phone number, so this toast comes first even though
        // the number is valid.
        assertEquals("请选择面值", ShadowToast.getTextOfLatestToast());
        tags((ViewGroup) activity.findViewById(R.id.TopUpContentLay)).getChildAt(1).performClick();
        // A seven-digit number fails the phone check.
        phone.setText("1380000");
        activity.findViewById(R.id.TopUpBuyBtn).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        phone.setText("13900000009");
        activity.findViewById(R.id.TopUpBuyBtn).performClick();
        settle();
        Intent confirm = next(activity, ConfirmOrderActivity.class);
        // A top-up uses TypeJoin 3 and passes the number typed last as Phone.
        assertEquals(3, confirm.getIntExtra("TypeJoin", 0));
        assertEquals(1042, confirm.getIntExtra("PuId", 0));
        assertEquals("13900000009", confirm.getStringExtra("Phone"));
    }

    @Test
    public void aTopUpConfirmsTheChosenUnitAfterTheScreenResumes() {
        signIn(ZHANG);
        ActivityController<TopUpActivity> controller = Robolectric.buildActivity(TopUpActivity.class,
                new Intent(app, TopUpActivity.class).putExtra("TopUpId", 105)).setup();
        settle();
        TopUpActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.topUpMobileClearEditText)).setText("13900000009");
        tags((ViewGroup) activity.findViewById(R.id.TopUpContentLay)).getChildAt(1).performClick();
        controller.pause().resume(); // 回到本页：面值重新加载
        // answered lets the reload request finish on its thread, so the buy tap below lands before
        // the screen has taken in the new values.
        answered();
        activity.findViewById(R.id.TopUpBuyBtn).performClick(); // 新面值送到之前点了购买
        settle();
        // The confirm screen still gets the unit picked before the reload.
        assertEquals(1042, next(activity, ConfirmOrderActivity.class).getIntExtra("PuId", 0));
    }

    /** Waits until the requests on their way are answered, without delivering the answers yet. */
    private static void answered() {
        // The ten-second cap keeps a request that never finishes from hanging the test.
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline
                && Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.isAlive() && t.getName().equals("BaseHandler"))) {
            Thread.yield();
        }
    }
}
