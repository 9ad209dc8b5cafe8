/*
 * Shows promotion rule strings in a bottom-sliding, full-screen popup. It reuses the coupon
 * popup's layout, with a changed title, and fills the list through a LimitBuyAdapter. The close
 * image, or lifting a touch above the panel, dismisses it.
 */
package com.sysano.cn.welfareplus.egeo.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.adapter.LimitBuyAdapter;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.sysano.cn.welfareplus.egeo.widget.views.MyListView;

import java.util.List;

public class LimitBuyPopupWindow extends PopupWindow {

	private View MenuView;
	private Context context;
	private MyListView availableCouponsPopMyListView;
	private LimitBuyAdapter limitBuyAdapter;
	private ImageView availableCouponsPopCloseImg;
	private CustomFontTextView popTitleHintText;

	public LimitBuyPopupWindow(Context context, List<String> limitRuleList) {
		this.context = context;
		// The coupon popup's layout is reused, so the view ids and fields below keep their coupon
		// names while holding promotion content.
		MenuView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.pop_availablecoupons, null);
		popTitleHintText = (CustomFontTextView) MenuView.findViewById(R.id.popTitleHintText);
		availableCouponsPopCloseImg = (ImageView) MenuView.findViewById(R.id.availableCouponsPopCloseImg);
		availableCouponsPopMyListView = (MyListView) MenuView.findViewById(R.id.availableCouponsPopMyListView);
		// The shared layout's title is overwritten here, since this popup shows promotions rather
		// than coupons.
		popTitleHintText.setText("促销");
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
		// Touches are consumed, and a finger-up above the top of availableCouponsPopLay closes the
		// popup, the same rule the coupon popup uses.
		MenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int height = MenuView.findViewById(R.id.availableCouponsPopLay).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});
		availableCouponsPopCloseImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// The adapter receives the caller's rule list directly. No update method exists here, so
		// the rules are fixed for the life of the popup.
		limitBuyAdapter = new LimitBuyAdapter(this.context, limitRuleList);
		availableCouponsPopMyListView.setAdapter(limitBuyAdapter);
	}
}
