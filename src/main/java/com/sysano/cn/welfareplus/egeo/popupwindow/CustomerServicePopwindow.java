/*
 * Presents customer-service contacts from a CallCenterBean as a full-screen popup. Each of the
 * three contact rows shows a fixed label followed by a bean value. All three rows pass clicks to
 * one listener supplied by the caller. Cancel, or lifting a touch outside the contact band,
 * dismisses the popup.
 */
package com.sysano.cn.welfareplus.egeo.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.entity.CallCenterBean;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

public class CustomerServicePopwindow extends PopupWindow {

	private View MenuView;
	private Context context;
	private CustomFontTextView CustomerServicePhoneText, CustomerServiceQQText, CustomerServiceWeChatText,
			CustomerServiceCancelText;
	private android.view.View.OnClickListener OnClick;

	@SuppressLint("InflateParams")
	public CustomerServicePopwindow(final Context context, final CallCenterBean callCenterBean,
			android.view.View.OnClickListener itemsOnClick) {
		this.context = context;
		this.OnClick = itemsOnClick;

		MenuView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.pop_customerservice, null);
		CustomerServicePhoneText = (CustomFontTextView) MenuView.findViewById(R.id.CustomerServicePhoneText);
		CustomerServiceQQText = (CustomFontTextView) MenuView.findViewById(R.id.CustomerServiceQQText);
		CustomerServiceWeChatText = (CustomFontTextView) MenuView.findViewById(R.id.CustomerServiceWeChatText);
		CustomerServiceCancelText = (CustomFontTextView) MenuView.findViewById(R.id.CustomerServiceCancelText);

		// String concatenation turns a null getter result into the text "null" after the label
		// instead of throwing.
		CustomerServicePhoneText.setText("呼叫客服：" + callCenterBean.getCallCenterPhone());
		CustomerServiceQQText.setText("企业QQ：" + callCenterBean.getCompanyQq());
		CustomerServiceWeChatText.setText("企业微信：" + callCenterBean.getCompanyWeixin());

		// 设置弹窗的View
		this.setContentView(MenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.MATCH_PARENT);
		// 设置是否可聚焦
		this.setFocusable(true);
		// 设置弹出的动画
		this.setAnimationStyle(R.style.AnimSwitchLive);
		// 禁止弹窗被压缩
		this.setClippingEnabled(false);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		// One caller listener serves the phone, QQ and WeChat rows. It receives the clicked view
		// and must tell the rows apart by it. These clicks do not dismiss the popup; that is left
		// to the caller.
		CustomerServicePhoneText.setOnClickListener(itemsOnClick);
		CustomerServiceQQText.setOnClickListener(itemsOnClick);
		CustomerServiceWeChatText.setOnClickListener(itemsOnClick);
		// Cancel alone is handled here, closing the popup without notifying the caller's listener.
		CustomerServiceCancelText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// Touches are consumed and checked on finger-up against a vertical band. The band runs
		// from the top of the top layout to the bottom of the cancel text.
		MenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int height = MenuView.findViewById(R.id.CustomerServiceTopPopLay).getTop();
				int Bottom = MenuView.findViewById(R.id.CustomerServiceCancelText).getBottom();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// For example, with top = 900 and bottom = 1400, lifts at y = 500 or y = 1500
					// dismiss, while y = 1000 keeps the popup.
					if (y < height || y > Bottom) {
						dismiss();
					}
				}
				return true;
			}
		});

	}
}
