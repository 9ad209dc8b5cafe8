/*
 * Checks the category screen: the category list, the goods grid for the chosen category, sorting
 * by sales, and where tapping a good or the top image leads. open signs in, builds the activity
 * and calls settle. names joins the names of the grid's SuProductBean items with commas, so order
 * and content are compared as one string. The second test sets the stored category tree's
 * seriesType to 2 before opening, and the screen then shows a subcategory grid in place of the
 * goods grid.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.shop;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.commodityclassification.CommodityClassificationActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.ProductListActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.ProductDetailActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.ecard.ECardDetailsActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.entity.SuProductBean;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CommodityClassificationActivityTest extends ShopTestBase {

    private CommodityClassificationActivity open() {
        signIn(ZHANG);
        CommodityClassificationActivity activity = Robolectric.buildActivity(CommodityClassificationActivity.class).setup().get();
        settle();
        return activity;
    }

    private static String names(CommodityClassificationActivity activity) {
        GridView grid = activity.findViewById(R.id.directlyCategoryMyGridView);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // No separator goes before the first name, so three items give "a,b,c".
            names.append(names.length() == 0 ? "" : ",").append(((SuProductBean) grid.getAdapter().getItem(i)).getName());
        }
        return names.toString();
    }

    @Test
    public void categoriesShowTheirGoodsSortedAndOpenThem() {
        CommodityClassificationActivity activity = open();
        ListView categories = activity.findViewById(R.id.classificationListView);
        assertEquals(2, categories.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.directlyCategoryLay).getVisibility());
        // This is the order before any sort is chosen.
        assertEquals("保温杯,蓝牙耳机,坚果礼盒,保温杯套装", names(activity));
        activity.findViewById(R.id.salesFiltrateLay).performClick();
        settle();
        // Sorting by sales swaps the first two goods and leaves the rest in place.
        assertEquals("蓝牙耳机,保温杯,坚果礼盒,保温杯套装", names(activity));
        clickItem(activity.findViewById(R.id.directlyCategoryMyGridView), 0);
        Intent detail = next(activity, ProductDetailActivity.class);
        // A regular good opens ProductDetailActivity with DetailType 3 and the good's id as SuID.
        assertEquals(3, detail.getIntExtra("DetailType", 0));
        assertEquals(102, detail.getIntExtra("SuID", 0));

        // 另一个分类：排序复位，电子卡按模板打开；顶部图片按分类链接（5：电子卡）
        clickItem(categories, 1);
        settle();
        // The second category's goods come back in their unsorted order.
        assertEquals("京东E卡,手机话费充值", names(activity));
        clickItem(activity.findViewById(R.id.directlyCategoryMyGridView), 0);
        // An e-card good sends its id as CardId, not SuID.
        assertEquals(104, next(activity, ECardDetailsActivity.class).getIntExtra("CardId", 0));
        activity.findViewById(R.id.categoryContentTopRImg).performClick();
        assertEquals(104, next(activity, ECardDetailsActivity.class).getIntExtra("CardId", 0));
    }

    @Test
    public void aTreeOfSubcategoriesOpensTheListOfOne() {
        backend.store().object("shopCategoryTree").put("seriesType", 2);
        CommodityClassificationActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.subordinateCategoryLay).getVisibility());
        assertEquals("生活家居分类", ((TextView) activity.findViewById(R.id.subordinateCategoryTitleCustomFontText)).getText().toString());
        GridView sub = activity.findViewById(R.id.subordinateCategoryMyGridView);
        // The tree holds two subcategories.
        assertEquals(2, sub.getAdapter().getCount());
        clickItem(sub, 1);
        Intent list = next(activity, ProductListActivity.class);
        // Tapping the second subcategory opens the product list with Type 2 and that subcategory's
        // node id.
        assertEquals(2, list.getIntExtra("Type", 0));
        assertEquals(112, list.getIntExtra("CategoryNodeID", 0));
    }
}
