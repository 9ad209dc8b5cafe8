/*
 * Lists coupons in a bottom-sliding, full-screen popup through a CouponAdapter. The adapter is
 * built on the caller's own list, and UpdateData later mutates that same list object in place. The
 * close image, or lifting a touch above the panel, dismisses the popup.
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
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.coupon.adapter.CouponAdapter;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.coupon.entity.CouponBean;
import com.sysano.cn.welfareplus.egeo.widget.views.MyListView;

import java.util.List;

public class GoodsAvailableCouponsPopupWindow extends PopupWindow {

	private View MenuView;
	private Context context;
	private MyListView availableCouponsPopMyListView;
	private CouponAdapter couponAdapter;
	private List<CouponBean> DataList;
	private ImageView availableCouponsPopCloseImg;
	/**
	 * DataList holds the caller's list itself, not a copy. Anything done to it through UpdateData
	 * is visible to the caller, and the caller's changes show up after a refresh.
	 */
	public GoodsAvailableCouponsPopupWindow(Context context, List<CouponBean> list,View.OnClickListener onClickListener) {
		this.context = context;
		DataList=list;
		MenuView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.pop_availablecoupons, null);

		availableCouponsPopCloseImg = (ImageView) MenuView.findViewById(R.id.availableCouponsPopCloseImg);
		availableCouponsPopMyListView = (MyListView) MenuView.findViewById(R.id.availableCouponsPopMyListView);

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
		// Touches are consumed, and a finger-up above the top of the panel layout closes the
		// popup; lifts on or below it do not.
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
		// Adapter and DataList share one list object, which is what lets UpdateData refresh the
		// view without replacing the adapter. The caller's click listener is passed to the adapter
		// rather than used here.
		couponAdapter = new CouponAdapter(this.context,DataList,1,onClickListener);
		availableCouponsPopMyListView.setAdapter(couponAdapter);
	}
	/**
	 * Replaces the contents in place so the adapter keeps its list. This also changes the caller's
	 * original list. Passing that same list keeps its contents and only refreshes the view. A null
	 * argument throws only after the clear.
	 */
	public void UpdateData(List<CouponBean> listData) {
		// This is an identity check, not equals. Clearing the list and then adding it to itself
		// would leave it empty, so that case skips straight to the refresh.
		if (listData != DataList) {
			DataList.clear();
			DataList.addAll(listData);
		}
		couponAdapter.notifyDataSetChanged();
	}
}
