/*
 * Drives the invoice screen under Robolectric for a general company invoice and checks when its
 * confirm button turns on. Both tests start from companyInvoiceTitled, which signs in, launches
 * the activity, calls settle, taps the general-invoice option, ticks the company box and types a
 * title. The first test fills the tax number from a saved title chosen in the pull-down popup,
 * then confirms. It reads the result intent and the backend store to see what was saved. The
 * second test types the tax number first and then edits the title.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.order.OrderTestBase;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.invoice.entity.InvoiceInfoBean;

import org.junit.Test;
import org.robolectric.Robolectric;

public class InvoiceActivityTest extends OrderTestBase {

    @Test
    public void aCompanyInvoiceNeedsATaxNumberAndCanTakeASavedTitle() {
        InvoiceActivity invoice = companyInvoiceTitled("新公司");
        // A company title with no tax number yet must leave the button disabled.
        assertFalse(invoice.findViewById(R.id.confirmInvoiceBtn).isEnabled());

        invoice.findViewById(R.id.invoiceTaitouPulldownSelectImg).performClick();
        // The pull-down offers two saved titles. The second tap replaces the first pick with a
        // company title that carries a tax number, so after the popup's confirm the tax field
        // holds that number and the button is on.
        ListView hints = popup().getContentView().findViewById(R.id.selectInvoicePopListView);
        assertEquals(2, hints.getAdapter().getCount());
        hints.performItemClick(row(hints, 0), 0, 0);// 个人抬头没有税号
        hints.performItemClick(row(hints, 1), 1, 1);
        popup().getContentView().findViewById(R.id.confirmInvoicePopBtn).performClick();
        assertEquals("91110000000000000X", ((EditText) invoice.findViewById(R.id.taxpayerIdentificationNumberEditText)).getText().toString());
        assertTrue(invoice.findViewById(R.id.confirmInvoiceBtn).isEnabled());

        invoice.findViewById(R.id.confirmInvoiceBtn).performClick();
        settle();
        // The choice comes back as a serialized InvoiceInfoBean under the "InvoiceInfoBean" extra
        // of the result intent. Type 2 is what this general company case yields, and its invoiceId
        // is the key for the stored row.
        InvoiceInfoBean result = (InvoiceInfoBean) shadowOf(invoice).getResultIntent().getExtras().getSerializable("InvoiceInfoBean");
        assertEquals(2, result.getType());
        ObjectNode saved = backend.store().find("invoices", "id", result.getInvoiceId());
        // The stored title is the saved title's text, not the one typed at the start, and its
        // title type is 1 for this company case.
        assertEquals("示例科技有限公司", saved.path("title").asText());
        assertEquals(1, saved.path("invoiceTitleType").asInt());
    }

    @Test
    public void aCompanyTitleCorrectedAfterTheTaxNumberCanStillBeConfirmed() {
        InvoiceActivity invoice = companyInvoiceTitled("新公司");
        ((EditText) invoice.findViewById(R.id.taxpayerIdentificationNumberEditText)).setText("91110000000000000X");
        ((EditText) invoice.findViewById(R.id.invoiceTaitouEditText)).setText("新公司有限公司");
        // Editing the title after the tax number was entered must not disable the button again.
        assertTrue(invoice.findViewById(R.id.confirmInvoiceBtn).isEnabled());
    }

    /** Signed in, general invoice for a company, with this title typed. */
    private InvoiceActivity companyInvoiceTitled(String title) {
        signIn(ZHANG);
        // putExtras with an empty Bundle gives the activity non-null extras that hold no prior
        // invoice choice.
        Intent intent = new Intent(app, InvoiceActivity.class).putExtras(new Bundle());
        InvoiceActivity invoice = Robolectric.buildActivity(InvoiceActivity.class, intent).setup().get();
        settle();
        invoice.findViewById(R.id.generalInvoiceHintText).performClick();
        ((CheckBox) invoice.findViewById(R.id.companyMyCheckBox)).setChecked(true);
        ((EditText) invoice.findViewById(R.id.invoiceTaitouEditText)).setText(title);
        return invoice;
    }
}
