/*
 * Bottom sheet that lists the caller's coupons through a SelectCouponAdapter built over the given
 * list. The close image, or a release above the sheet, dismisses it. The confirm button runs the
 * caller's listener, which can read the adapter through the public field.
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
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.adapter.SelectCouponAdapter;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.coupon.entity.CouponBean;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontButton;
import com.sysano.cn.welfareplus.egeo.widget.views.MyListView;

import java.util.List;

/**
 * 弹窗（可用优惠券）
 */
public class SelectCouponPopupWindow extends PopupWindow  {
	private Context context;

	private View MenuView;
	private ImageView availableCouponsPopCloseImg;
	private MyListView availableCouponsPopMyListView;
	private CustomFontButton confirmSelectBtn;

	/**
	 * Public so the confirm listener in the caller can reach the list state after the user has
	 * chosen.
	 */
	public SelectCouponAdapter selectCouponAdapter;
	/**
	 * Keeps the caller's list reference, which is the one handed to the adapter below.
	 */
	private List<CouponBean> DataList;

	public SelectCouponPopupWindow(Context context, List<CouponBean> List, View.OnClickListener OnClickListener) {
		super();
		this.context = context;
		this.DataList = List;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		MenuView = inflater.inflate(R.layout.pop_availablecoupons, null);
		availableCouponsPopCloseImg = (ImageView) MenuView.findViewById(R.id.availableCouponsPopCloseImg);
		availableCouponsPopMyListView = (MyListView) MenuView.findViewById(R.id.availableCouponsPopMyListView);
		confirmSelectBtn = (CustomFontButton) MenuView.findViewById(R.id.confirmSelectBtn);

		// Forced visible here, whatever the layout sets by default.
		confirmSelectBtn.setVisibility(View.VISIBLE);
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
				// Only releases above the sheet's top edge close it; for example, with the top at
				// 900, a release at y=400 dismisses and y=1000 does not.
				int height = MenuView.findViewById(R.id.availableCouponsPopLay).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {//按下松开的动作
					if (y < height) {//点击的地方范围是弹窗布局的位置除了以外的范围
						dismiss();//隐藏弹窗
					}
				}
				// Consumes every event the root view receives, so the down event is kept and the
				// up event arrives here.
				return true;
			}
		});

		availableCouponsPopCloseImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// Confirm does not dismiss by itself; the caller's listener must do it if needed.
		confirmSelectBtn.setOnClickListener(OnClickListener);

		//初始化
		selectCouponAdapter = new SelectCouponAdapter(context, DataList);
		// The adapter draws from DataList, so changes to those beans show up after a notify on the
		// adapter.
		availableCouponsPopMyListView.setAdapter(selectCouponAdapter);

	}
}
