/*
 * Bottom panel from pop_sex offering male, female and cancel. Male and female both go to the
 * caller's single listener, which tells them apart by view id. The popup does not dismiss itself
 * on a choice, so that listener has to call dismiss. Cancel and taps above the panel close it
 * here.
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
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

/**
 * 选择性别：男（headPopPhotographText）、女（headPopPhotoText）交给调用者的监听；取消或点面板上方关闭
 */
public class SexPopwindow extends PopupWindow {

	private View MenuView;

	@SuppressLint("InflateParams")
	public SexPopwindow(Context context, View.OnClickListener itemsOnClick) {
		MenuView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.pop_sex, null);

		// The male option uses the id headPopPhotographText and the female option uses
		// headPopPhotoText, as the caller's listener must expect.
		CustomFontTextView manText = (CustomFontTextView) MenuView.findViewById(R.id.headPopPhotographText);
		CustomFontTextView womanText = (CustomFontTextView) MenuView.findViewById(R.id.headPopPhotoText);
		CustomFontTextView cancelText = (CustomFontTextView) MenuView.findViewById(R.id.sexPopCancelText);

		this.setContentView(MenuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		// Focusable, so key input such as the back key reaches the popup.
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		// Lets the window extend past the screen bounds, so the backdrop covers the whole display.
		this.setClippingEnabled(false);
		this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		MenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 点击面板上方区域关闭
				int height = MenuView.findViewById(R.id.sexPopLay).getTop();
				// Compares the touch Y with the top of sexPopLay, so only releases above the panel
				// close it.
				if (event.getAction() == MotionEvent.ACTION_UP && event.getY() < height) {
					dismiss();
				}
				// Consumes every backdrop touch so it never reaches the screen behind.
				return true;
			}
		});
		// The same listener serves both options; the clicked view tells the caller which one was
		// picked.
		manText.setOnClickListener(itemsOnClick);
		womanText.setOnClickListener(itemsOnClick);
		cancelText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
