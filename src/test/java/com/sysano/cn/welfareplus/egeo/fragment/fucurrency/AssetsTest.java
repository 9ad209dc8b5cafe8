/*
 * Tests the asset screens. The first test opens the asset tab's three-row list and follows row 0
 * into FuCurrencyActivity. There it checks the balance and label, a first page of ten flows, four
 * income rows and eight expense rows, and that the expense filter survives a pause and resume. The
 * second test opens praise points and cash from the Me tab's asset tiles. The third follows row 1
 * into praise points, loads a second page through the refresh view's listener, and checks that
 * switching tabs restarts at page one. The rows helper counts flow rows and asserts each one's
 * sign.
 */
package com.sysano.cn.welfareplus.egeo.fragment.fucurrency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.fragment.fucurrency.cash.CashActivity;
import com.sysano.cn.welfareplus.egeo.fragment.fucurrency.currency.FuCurrencyActivity;
import com.sysano.cn.welfareplus.egeo.fragment.fucurrency.entity.FlowRecordBean;
import com.sysano.cn.welfareplus.egeo.fragment.fucurrency.zanintegral.ZanIntegralActivity;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.MeTestBase;
import com.sysano.cn.welfareplus.egeo.refresh.RefreshView;
import com.sysano.cn.welfareplus.egeo.refresh.layout.OnRefreshListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The asset tab (350) and the three transaction screens (351 by account and mode). */
public class AssetsTest extends MeTestBase {

    @Test
    public void assetTabOpensTheFuCoinFlowsByTab() {
        signIn("zhangsan@example.com");
        openTab(R.id.tabFuCurrencyText);
        ListView assets = host.findViewById(R.id.fuCurrencyListView);
        // Row 0 leads to the fu-coin screen and row 1 to praise points, as the tests below show.
        assertEquals(3, assets.getAdapter().getCount());
        clickItem(assets, 0);
        // The intent the row tap started is used to build the screen, so it carries whatever
        // extras the tab set.
        ActivityController<FuCurrencyActivity> controller = Robolectric.buildActivity(FuCurrencyActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup();
        FuCurrencyActivity screen = controller.get();
        settle();

        assertEquals("1280.50", text(screen, R.id.fuCurrencyActivityNub));
        assertEquals("福币", text(screen, R.id.fuCurrencyActivityHint));
        ListView flows = screen.findViewById(R.id.recordListView);
        // With footers attached, a ListView's adapter is a wrapper that counts them, so they are
        // subtracted to leave the flow rows.
        assertEquals(10, flows.getAdapter().getCount() - flows.getFooterViewsCount());
        screen.findViewById(R.id.incomeCustomFontTextView).performClick();
        settle();
        // rows also fails if any shown row is an expense.
        assertEquals(4, rows(flows, true));
        screen.findViewById(R.id.expenditureCustomFontTextView).performClick();
        settle();
        assertEquals(8, rows(flows, false));

        // coming back keeps the highlighted tab's mode
        controller.pause().resume();
        settle();
        // After the pause and resume, the list must still show only the 8 expense rows, not the
        // unfiltered flows.
        assertEquals(8, rows(flows, false));
    }

    @Test
    public void praisePointsAndCashFromTheMeTab() {
        signIn("zhangsan@example.com");
        openTab(R.id.tabMyZoeText);
        ZanIntegralActivity points = open(host, R.id.myZoeAssetsLay_2, ZanIntegralActivity.class);
        // The praise-point balance is shown with two decimals.
        assertEquals("100.00", text(points, R.id.zanIntegralActivityNub));
        points.findViewById(R.id.expenditureCustomFontTextView).performClick();
        settle();
        // Praise points have a single expense row.
        assertEquals(1, rows(points.findViewById(R.id.recordListView), false));

        CashActivity cash = open(host, R.id.myZoeAssetsLay_3, CashActivity.class);
        assertEquals("现金", text(cash, R.id.cashActivityHint));
        // Cash rows are checked as expenses without tapping any tab.
        assertEquals(2, rows(cash.findViewById(R.id.cashRecordListView), false));
    }

    @Test
    public void praisePointsPageOnPullUpAndATabStartsAtPageOne() {
        signIn("zhangsan@example.com");
        openTab(R.id.tabFuCurrencyText);
        clickItem(host.findViewById(R.id.fuCurrencyListView), 1);
        ZanIntegralActivity points = Robolectric.buildActivity(ZanIntegralActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        settle();
        ListView flows = points.findViewById(R.id.recordListView);
        assertEquals(10, flows.getAdapter().getCount()); // of the 14 seeded on account 901

        RefreshView refresh = points.findViewById(R.id.zanIntegralRefreshView);
        ((OnRefreshListener) ReflectionHelpers.getField(refresh, "onRefreshListener")).onLoadMore();
        settle();
        // One more page brings all 14 rows: the 10 from page one plus 4 more.
        assertEquals(14, flows.getAdapter().getCount() - flows.getFooterViewsCount());
        // Exactly one footer is present after loading more.
        assertEquals(1, flows.getFooterViewsCount());

        points.findViewById(R.id.expenditureCustomFontTextView).performClick();
        settle();
        // The expense tab shows the same single row as in the second test, so switching tabs does
        // not keep the pages loaded so far.
        assertEquals(1, rows(flows, false));
    }

    /** The rows shown, each checked to be income (sum > 0) or expense. */
    private static int rows(ListView list, boolean income) {
        // Only FlowRecordBean items are counted, so footer views are skipped.
        int count = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof FlowRecordBean) {
                // The comparison > binds before ==, so this compares (sum > 0) with income. A zero
                // sum therefore counts as an expense.
                assertTrue(((FlowRecordBean) item).getSum() > 0 == income);
                count++;
            }
        }
        return count;
    }
}
