/*
 * Bottom sheet for choosing an invoice header from the caller's list, drawn by InvoiceHintAdapter.
 * A row tap reads the bean tagged on that row, and then selects it in three ways: it stores the
 * bean in a static field, sets the select flag on matching beans, and enables the confirm button.
 * The caller's listener handles confirm, and a release above the sheet dismisses it.
 */
package com.sysano.cn.welfareplus.egeo.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.invoice.adapter.InvoiceHintAdapter;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.invoice.entity.InvoiceBean;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontButton;

import java.util.List;

/**
 * 发票抬头选择
 */
public class SelectInvoicePopwindow extends PopupWindow {
	private Context context;
    private List<InvoiceBean> listHint;
	private View MenuView;
	/**
	 * Static, so it is shared by all instances and outlives a dismissal; this class only ever sets
	 * it on a row tap and never clears it.
	 */
	public static InvoiceBean selectBean;

	private ListView selectInvoicePopListView;
	private CustomFontButton confirmInvoicePopBtn;
	private InvoiceHintAdapter invoiceHintAdapter;

	public SelectInvoicePopwindow(Context context, List<InvoiceBean> listHint, View.OnClickListener OnClickListener) {
		this.context = context;
        this.listHint = listHint;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		MenuView = inflater.inflate(R.layout.pop_selectinvoice, null);
		selectInvoicePopListView = (ListView) MenuView.findViewById(R.id.selectInvoicePopListView);
		confirmInvoicePopBtn = (CustomFontButton) MenuView.findViewById(R.id.confirmInvoicePopBtn);

		// Disabled until a row with a bean is tapped, so confirm cannot run before selectBean is
		// set in this popup.
		confirmInvoicePopBtn.setEnabled(false);

		/** 初始化 */
        invoiceHintAdapter = new InvoiceHintAdapter(context, listHint);
		selectInvoicePopListView.setAdapter(invoiceHintAdapter);

		this.setContentView(MenuView);
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.FILL_PARENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		this.setClippingEnabled(false);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);

		MenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int height = MenuView.findViewById(R.id.selectInvoicePopLay).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {//按下松开的动作
					// For example, with the sheet top at 600, a release at y=200 dismisses and
					// y=800 does not.
					if (y < height) {//点击的地方范围是弹窗布局的位置除了以外的范围
						dismiss();//隐藏弹窗
					}
				}
				return true;
			}
		});

		selectInvoicePopListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bean comes from the tag on the row's title text view; if that tag is null,
                // the tap is ignored.
                InvoiceBean HintBean = (InvoiceBean) view.findViewById(R.id.invoiceHintItemTaitouText).getTag();
                if (HintBean != null) {
                    selectBean = HintBean;
                    for (InvoiceBean bean : listHint) {
						// A match needs an equal title and an equal tpid. TextUtils.equals lets
						// both tpids be null, but every bean's title must be non-null because
						// equals is called on it.
						if (bean.getTitle().equals(HintBean.getTitle()) && TextUtils.equals(bean.getTpid(), HintBean.getTpid())) {
							bean.setSelect(true);
						} else {
							bean.setSelect(false);
						}
					}
					invoiceHintAdapter.notifyDataSetChanged();
					// Enabled and restyled together, so the button looks active only once there is
					// a selection.
					confirmInvoicePopBtn.setEnabled(true);
					confirmInvoicePopBtn.setBackgroundResource(R.drawable.select_btn_bg);
                }
			}
		});

		// The caller's listener can read the static selectBean.
		confirmInvoicePopBtn.setOnClickListener(OnClickListener);

	}
}
