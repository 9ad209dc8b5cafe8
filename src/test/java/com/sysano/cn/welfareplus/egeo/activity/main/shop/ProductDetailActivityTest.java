/*
 * Tests the product details screen and its specification popup. open signs in and launches the
 * screen with a SuID and a DetailType. Private views and the popup are read with field. specTags
 * finds the tag row of one spec group in the popup, so single values can be tapped and their text
 * colour read. The three tests cover choosing specs then adding to the cart and buying now,
 * deselecting a spec, and a sold-out product plus the purchase-limit dialog.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.ConfirmOrderActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.CommodityConfirmData;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.ProductDetailActivity;
import com.sysano.cn.welfareplus.egeo.popupwindow.SpecificationPopupWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ProductDetailActivityTest extends ShopTestBase {

    private ProductDetailActivity open(int suId, int detailType) {
        signIn(ZHANG);
        Intent intent = new Intent(app, ProductDetailActivity.class).putExtra("DetailType", detailType).putExtra("SuID", suId);
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** 规格弹框里第 row 组规格的标签 */
    private static ViewGroup specTags(SpecificationPopupWindow popup, int row) {
        ViewGroup rows = popup.getContentView().findViewById(R.id.specificationPopContentLay);
        // Each child of the popup's content layout is one spec group whose own flow layout holds
        // its value tags.
        return tags((ViewGroup) rows.getChildAt(row).findViewById(R.id.flowTagContentLay));
    }

    private static int textColor(ViewGroup tags, int i) {
        return ((TextView) tags.getChildAt(i)).getCurrentTextColor();
    }

    @Test
    public void specsAreChosenThenAddedToTheCartAndBoughtNow() {
        ProductDetailActivity activity = open(101, 2);
        assertEquals("保温杯", ((TextView) field(activity, "ProductDetailNameText")).getText().toString());
        assertEquals("福币价：60.00", ((TextView) field(activity, "productDetailCurrentPriceText")).getText().toString());
        assertEquals("每人限购5件", ((TextView) field(activity, "restrictionBuyHintInfoText")).getText().toString());

        activity.findViewById(R.id.addToCartText).performClick();
        SpecificationPopupWindow popup = field(activity, "specificationPopupWindow");
        assertTrue(popup.isShowing());
        // 500ml 只有无库存的单元：一开始就置灰（"12" 不算在 "1;112" 里）
        assertEquals(0xFFC8C8C8, textColor(specTags(popup, 1), 0));
        // Choosing one value in each group selects a single unit, whose stock then shows in the
        // popup.
        specTags(popup, 0).getChildAt(0).performClick();
        settle();
        specTags(popup, 1).getChildAt(1).performClick();
        settle();
        View panel = popup.getContentView();
        assertEquals("库存10件", ((TextView) panel.findViewById(R.id.specificationPopText)).getText().toString());
        panel.findViewById(R.id.plusSignNubImg).performClick();
        // The plus tap raises the quantity before adding. Afterwards the cart row for unit 1001
        // holds 4.
        panel.findViewById(R.id.specificationPopBtn).performClick();
        settle();
        assertTrue(ShadowToast.showedToast("加入购物车成功"));
        assertEquals(4, backend.store().find("cart", "productUnitId", 1001).path("num").asInt());

        // 立即购买：弹框带出已选规格
        activity.findViewById(R.id.buyNowText).performClick();
        // The field is read again after buy now rather than reusing the earlier reference. Its
        // confirm is tapped without picking specs again, relying on the choice kept from before.
        popup = field(activity, "specificationPopupWindow");
        popup.getContentView().findViewById(R.id.specificationPopBtn).performClick();
        settle();
        Intent confirm = next(activity, ConfirmOrderActivity.class);
        assertEquals(2, confirm.getIntExtra("TypeJoin", 0));
        assertEquals(1001, confirm.getIntExtra("PuId", 0));
        CommodityConfirmData data = (CommodityConfirmData) confirm.getSerializableExtra("CommodityConfirmData");
        // The order amount equals the single unit price of 60 shown on the page.
        assertEquals(60, data.getOrderAmount(), 0.001);
    }

    @Test
    public void aDeselectedSpecLeavesNothingChosenOnThePage() {
        ProductDetailActivity activity = open(101, 2);
        activity.findViewById(R.id.productDetailSpecSelectionLay).performClick();
        SpecificationPopupWindow popup = field(activity, "specificationPopupWindow");
        // Choosing the second value of the first group, then tapping the same value of the second
        // group twice, selects it and deselects it. No unit is chosen when the popup closes.
        specTags(popup, 0).getChildAt(1).performClick();
        settle();
        specTags(popup, 1).getChildAt(1).performClick();
        settle();
        specTags(popup, 1).getChildAt(1).performClick();
        settle();
        popup.getContentView().findViewById(R.id.specificationPopCloseImgBtn).performClick();
        settle();
        assertEquals("规格数量选择", ((TextView) field(activity, "productDetailSpecCandidateText")).getText().toString());
        activity.findViewById(R.id.buyNowText).performClick();
        popup = field(activity, "specificationPopupWindow");
        popup.getContentView().findViewById(R.id.specificationPopBtn).performClick();
        // With no unit chosen, confirming buy now is refused with a hint.
        assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSoldOutProductOpensNoSpecPopupAndAnOverLimitBuyShowsTheReason() {
        ProductDetailActivity soldOut = open(103, 2);
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.soldOutHintText).getVisibility());
        soldOut.findViewById(R.id.buyNowText).performClick();
        // For a sold-out product, buy now never creates the popup, so the field stays null.
        assertEquals(null, field(soldOut, "specificationPopupWindow"));

        ProductDetailActivity activity = open(102, 3);
        // For this product opened with DetailType 3, add to cart is hidden and only buy now
        // remains.
        assertEquals(View.GONE, activity.findViewById(R.id.addToCartText).getVisibility());
        // The limit is lowered in the store after the page has loaded. The limit of 1 in the
        // dialog must therefore come from the request made on confirm.
        backend.store().find("goods", "id", 102).put("limitNum", 1);
        activity.findViewById(R.id.buyNowText).performClick();
        SpecificationPopupWindow popup = field(activity, "specificationPopupWindow");
        specTags(popup, 0).getChildAt(0).performClick();
        settle();
        // One plus tap takes the quantity past the limit of 1.
        popup.getContentView().findViewById(R.id.plusSignNubImg).performClick();
        popup.getContentView().findViewById(R.id.specificationPopBtn).performClick();
        settle();
        // The over-limit reason is shown in a dialog, not a toast.
        TextView hint = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialogHintText);
        assertEquals("蓝牙耳机 每人限购1件", hint.getText().toString());
    }
}
