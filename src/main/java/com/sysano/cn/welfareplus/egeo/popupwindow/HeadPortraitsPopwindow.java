/*
 * Shows a bottom-sliding, full-screen menu with two picture options and cancel. Both option rows
 * pass their clicks to one caller listener. Cancel, or lifting a touch above the panel, dismisses
 * it.
 */
package com.sysano.cn.welfareplus.egeo.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

public class HeadPortraitsPopwindow extends PopupWindow {

	private View MenuView;
	private Activity context;
	private CustomFontTextView headPopPhotographText, headPopPhotoText, headPopCancelText;
	private android.view.View.OnClickListener OnClick;

	@SuppressLint("InflateParams")
	public HeadPortraitsPopwindow(final Activity context, final android.view.View.OnClickListener itemsOnClick) {
		this.context = context;
		this.OnClick = itemsOnClick;

		MenuView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.pop_headportraits, null);

		headPopPhotographText = (CustomFontTextView) MenuView.findViewById(R.id.headPopPhotographText);
		headPopPhotoText = (CustomFontTextView) MenuView.findViewById(R.id.headPopPhotoText);
		headPopCancelText = (CustomFontTextView) MenuView.findViewById(R.id.headPopCancelText);

		// 设置弹窗的View
		this.setContentView(MenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.MATCH_PARENT);
		// 设置是否可聚焦
		this.setFocusable(true);
		// 设置弹出的动画
		this.setAnimationStyle(R.style.AnimBottom);
		// 禁止弹窗被压缩
		this.setClippingEnabled(false);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// Touches are consumed, and a finger-up above the top of headPortraitPopLay closes the
		// menu. For example, with top = 1200, a lift at y = 300 dismisses.
		MenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int height = MenuView.findViewById(R.id.headPortraitPopLay).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});
		// The caller's listener receives the clicked view and must tell the two options apart by
		// it. These clicks leave the menu open unless the caller dismisses it.
		headPopPhotographText.setOnClickListener(itemsOnClick);
		headPopPhotoText.setOnClickListener(itemsOnClick);
		headPopCancelText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
