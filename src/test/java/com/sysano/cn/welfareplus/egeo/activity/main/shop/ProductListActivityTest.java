/*
 * Drives the product list screen against the backend store, covering a category's listing, price
 * and sales sorting, the condition filter popup, opening goods by their commodity template, the
 * empty view, the search round trip and paging. Every test opens the screen through open(), and
 * the intent's "Type" extra picks what is listed: 2 with a CategoryNodeID, or 1 with a SuId. Every
 * click that reloads the list is followed by settle() before names() or an adapter count is read,
 * so each assertion sees the reloaded data.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.Search.SearchActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.ProductListActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.ProductDetailActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.ecard.ECardDetailsActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.entity.SuProductBean;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.topup.TopUpActivity;
import com.sysano.cn.welfareplus.egeo.popupwindow.FiltratePopwindow;
import com.sysano.cn.welfareplus.egeo.refresh.layout.OnRefreshListener;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ProductListActivityTest extends ShopTestBase {

    /**
     * Signs in before the activity is built, so the screen starts with a session. setup() runs the
     * create, start and resume steps, and settle() then lets the first load finish before the
     * caller asserts anything.
     */
    private ProductListActivity open(Intent intent) {
        signIn(ZHANG);
        ProductListActivity activity = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Joins the grid adapter's item names in adapter order. The ternary puts a comma only between
     * names, so items A, B and C give "A,B,C" and an empty adapter gives "". It always reads the
     * grid, whichever view is on screen.
     */
    private static String names(ProductListActivity activity) {
        GridView grid = activity.findViewById(R.id.productListCategoryMyGridView);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.append(names.length() == 0 ? "" : ",").append(((SuProductBean) grid.getAdapter().getItem(i)).getName());
        }
        return names.toString();
    }

    @Test
    public void aCategorySortsFiltersAndOpensItsGoods() {
        // Type 2 with CategoryNodeID 11 lists that category. The first assertion fixes the order
        // the list has before any sort is chosen.
        ProductListActivity activity = open(new Intent(app, ProductListActivity.class).putExtra("Type", 2).putExtra("CategoryNodeID", 11));
        assertEquals("保温杯,蓝牙耳机,坚果礼盒,保温杯套装", names(activity));
        // Each sort click triggers a reload, so settle() has to run before the order is read. The
        // sales sort replaces the price order; it does not refine it.
        activity.findViewById(R.id.priceFiltrateLay).performClick();
        settle();
        assertEquals("保温杯,坚果礼盒,保温杯套装,蓝牙耳机", names(activity));
        activity.findViewById(R.id.salesFiltrateLay).performClick();
        settle();
        assertEquals("蓝牙耳机,保温杯,坚果礼盒,保温杯套装", names(activity));

        // 筛选：只看福币商品
        activity.findViewById(R.id.conditionFiltrateLay).performClick();
        // The popup is a private field, read by reflection only after the click that shows it. Its
        // content view is where the option rows are found.
        FiltratePopwindow popup = field(activity, "filtratePopwindow");
        // The first option drops one of the four goods and leaves three. Their relative order
        // stays as it was after the sales sort.
        popup.getContentView().findViewById(R.id.popFiltrateOneLay).performClick();
        settle();
        assertEquals("保温杯,坚果礼盒,保温杯套装", names(activity));

        // 按商品模板打开：2 详情、1 电子卡、4 充值
        clickItem(activity.findViewById(R.id.productListCategoryMyGridView), 0);
        Intent detail = next(activity, ProductDetailActivity.class);
        assertEquals(2, detail.getIntExtra("DetailType", 0));
        assertEquals(101, detail.getIntExtra("SuID", 0));
    }

    @Test
    public void aCombinationOpensECardsAndTopUps() {
        // Type 1 with SuId 202 lists a combination's goods. Here the two items are an e-card and a
        // top-up.
        ProductListActivity activity = open(new Intent(app, ProductListActivity.class).putExtra("Type", 1).putExtra("SuId", 202));
        assertEquals("京东E卡,手机话费充值", names(activity));
        // Switches to the list view. From here on the clicks go to the list view's item listener,
        // and the grid is left alone.
        activity.findViewById(R.id.switchViewLay).performClick();
        clickItem(activity.findViewById(R.id.productListCategoryMyListView), 0);
        // Each template opens its own screen with its own id extra: CardId 104 for the e-card and
        // TopUpId 105 for the top-up.
        assertEquals(104, next(activity, ECardDetailsActivity.class).getIntExtra("CardId", 0));
        clickItem(activity.findViewById(R.id.productListCategoryMyListView), 1);
        assertEquals(105, next(activity, TopUpActivity.class).getIntExtra("TopUpId", 0));
    }

    @Test
    public void anEmptyResultShowsTheEmptyViewUntilGoodsComeBack() {
        // Category 112 with the first filter option has no goods. So defaultLayout shows, with its
        // "on the way to the shelves" hint.
        ProductListActivity activity = open(new Intent(app, ProductListActivity.class).putExtra("Type", 2).putExtra("CategoryNodeID", 112));
        activity.findViewById(R.id.conditionFiltrateLay).performClick();
        FiltratePopwindow popup = field(activity, "filtratePopwindow");
        popup.getContentView().findViewById(R.id.popFiltrateOneLay).performClick();
        settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.defaultLayout).getVisibility());
        assertEquals("商品正在上架中", ((TextView) activity.findViewById(R.id.defaultHintText)).getText().toString());
        // Choosing the same option again clears the filter. The grid refills with the one matching
        // item, the empty view is hidden again and the refresh view shows.
        activity.findViewById(R.id.conditionFiltrateLay).performClick();
        popup = field(activity, "filtratePopwindow");
        popup.getContentView().findViewById(R.id.popFiltrateOneLay).performClick();
        settle();
        assertEquals(View.GONE, activity.findViewById(R.id.defaultLayout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.productlistRefreshView).getVisibility());
        assertEquals("蓝牙耳机", names(activity));
    }

    @Test
    public void theSearchScreenOpenedFromTheListBringsItsKeywordBack() {
        ProductListActivity activity = open(new Intent(app, ProductListActivity.class).putExtra("Type", 2).putExtra("CategoryNodeID", 12));
        // The search icon starts SearchActivity with JoinType 1, which marks a search that should
        // come back to this list.
        activity.findViewById(R.id.titleSearchImg).performClick();
        Intent search = next(activity, SearchActivity.class);
        assertEquals(1, search.getIntExtra("JoinType", 0));
        Intent result = new Intent().putExtra("Type", 4).putExtra("SearchContent", "保温杯");
        // Delivers RESULT_OK with Type 4 and a keyword, as if the search screen had finished. The
        // list reloads with the goods whose names match, and the activity stays open.
        shadowOf(activity).receiveResult(search, Activity.RESULT_OK, result);
        settle();
        assertFalse(activity.isFinishing());
        assertEquals("保温杯,保温杯套装", names(activity));
    }

    @Test
    public void loadMoreAppendsTheNextPageAndANewSortStartsAtPageOne() {
        // Adds 8 goods to category 11, with ids 300 to 307, template 2, status 3, prices 10 to 17
        // and sales volumes 0 to 7. Together with the category's 4 existing goods that makes 12.
        ArrayNode goods = backend.store().array("goods");
        for (int i = 0; i < 8; i++) {
            ObjectNode g = goods.addObject().put("id", 300 + i).put("standardUnitName", "水杯" + i).put("commodityTemplateId", 2)
                    .put("status", 3).put("salePrice", 10 + i).put("salesVolume", i);
            g.putArray("categoryTreeNodeIds").add(11);
        }
        ProductListActivity activity = open(new Intent(app, ProductListActivity.class).putExtra("Type", 2).putExtra("CategoryNodeID", 11));
        GridView grid = activity.findViewById(R.id.productListCategoryMyGridView);
        // The first page holds 10 of the 12 goods.
        assertEquals(10, grid.getAdapter().getCount());
        // Reads the refresh view's private listener and calls onLoadMore directly, as a pull-up
        // would. The remaining 2 goods are appended, which makes 12.
        OnRefreshListener refresh = field(activity.findViewById(R.id.productlistRefreshView), "onRefreshListener");
        refresh.onLoadMore();
        settle();
        assertEquals(12, grid.getAdapter().getCount());
        // A new sort reloads from page one, so only 10 goods remain rather than 12. The grid is
        // looked up again before it is counted. The first item is the seeded goods priced 10, the
        // lowest price among the seeded goods.
        activity.findViewById(R.id.priceFiltrateLay).performClick();
        settle();
        grid = activity.findViewById(R.id.productListCategoryMyGridView);
        assertEquals(10, grid.getAdapter().getCount());
        assertEquals("水杯0", ((SuProductBean) grid.getAdapter().getItem(0)).getName());
    }
}
