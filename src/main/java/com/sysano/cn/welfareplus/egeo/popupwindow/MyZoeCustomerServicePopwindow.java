/*
 * Builds a full-screen popup that shows the call-center phone number from the given bean over a
 * dimmed backdrop. A tap on the number runs the caller's click listener, while the cancel text or
 * a release outside the band from the sheet's top down to the cancel text closes the popup. The
 * root view's touch listener returns true for every event it receives, so touches outside the
 * child views never pass through to the screen below.
 */
package com.sysano.cn.welfareplus.egeo.popupwindow;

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

/**
 * 我是惠生活-呼叫中心弹窗
 */
public class MyZoeCustomerServicePopwindow extends PopupWindow {
	private Context context;

	private View MenuView;
	private CustomFontTextView myZoeCustomerServicePhoneText, myZoeCustomerServiceCancelText;
	private View.OnClickListener OnClick;

	public MyZoeCustomerServicePopwindow(final Context context, final CallCenterBean callCenterBean, View.OnClickListener Click) {
		super();
		this.context = context;
		this.OnClick = Click;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		MenuView = inflater.inflate(R.layout.pop_myzoecustomerservice, null);
		myZoeCustomerServicePhoneText = (CustomFontTextView) MenuView.findViewById(R.id.myZoeCustomerServicePhoneText);
		myZoeCustomerServiceCancelText = (CustomFontTextView) MenuView.findViewById(R.id.myZoeCustomerServiceCancelText);

		myZoeCustomerServicePhoneText.setText(callCenterBean.getCallCenterPhone());

        this.setContentView(MenuView);
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.FILL_PARENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimSwitchLive);
		// With clipping off, the window may extend past the screen bounds, so the dim layer can
		// cover the whole display.
		this.setClippingEnabled(false);
		// ARGB colour, so this is a semi-transparent black layer behind the sheet.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
		// The caller's listener gets the phone tap, and this class does not dismiss on it.
		myZoeCustomerServicePhoneText.setOnClickListener(OnClick);
		myZoeCustomerServiceCancelText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		MenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Both bounds are in the root view's coordinates, the same space as event.getY();
				// for example, with the sheet top at 800 and the cancel bottom at 1200, a release
				// at y=500 or y=1300 dismisses and y=1000 does not.
				int height = MenuView.findViewById(R.id.myZoeCustomerServiceTopPopLay).getTop();
				int Bottom = MenuView.findViewById(R.id.myZoeCustomerServiceCancelText).getBottom();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {//按下松开的动作
					if (y < height || y > Bottom) {//点击的地方范围是弹窗布局的位置除了以外的范围
						dismiss();//隐藏弹窗
					}
				}
				// Returning true on every event, including the down event, keeps the later up
				// event coming to this listener.
				return true;
			}
		});

	}
}
