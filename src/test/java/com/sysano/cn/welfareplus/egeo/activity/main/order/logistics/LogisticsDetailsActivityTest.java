/*
 * Checks the logistics screen for a shipped order that has two packages. The screen opens on the
 * first package with its waybill number and a two-step trace. The package switcher is visible
 * because there is more than one package. Choosing the second row in the package popup and
 * confirming reloads the screen with that package's number, state and carrier.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.logistics;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.order.OrderTestBase;
import com.sysano.cn.welfareplus.egeo.widget.views.step.StepView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LogisticsDetailsActivityTest extends OrderTestBase {

    @Test
    public void eachPackageShowsItsWaybillAndTrace() {
        signIn(ZHANG);
        Intent intent = new Intent(app, LogisticsDetailsActivity.class).putExtra("OrderSn", "20250101000003");
        LogisticsDetailsActivity logistics = Robolectric.buildActivity(LogisticsDetailsActivity.class, intent).setup().get();
        settle();
        assertEquals(View.VISIBLE, logistics.findViewById(R.id.switchPackageLogisticsLay).getVisibility());
        assertEquals("包裹1", text(logistics, R.id.parcelCodingText));
        assertEquals("运单编号:  SF1000000001", text(logistics, R.id.logisticsSingleNumberHintText));
        // Each trace entry is one child of the StepView, so two children mean two entries.
        assertEquals(2, ((StepView) logistics.findViewById(R.id.logisticsStepView)).getChildCount());

        logistics.findViewById(R.id.switchPackageLogisticsLay).performClick();
        ListView packages = popup().getContentView().findViewById(R.id.selectPackagePopListView);
        // Selecting a row only marks it. The popup's confirm button applies the change, and settle
        // lets the reload finish before the asserts.
        packages.performItemClick(row(packages, 1), 1, 1);
        popup().getContentView().findViewById(R.id.confirmPackagePopBtn).performClick();
        settle();
        assertEquals("包裹2", text(logistics, R.id.parcelCodingText));
        assertEquals("分拣中", text(logistics, R.id.packageStateHint));
        assertEquals("承运公司:  中通快递", text(logistics, R.id.logisticsCompanyHintText));
    }
}
