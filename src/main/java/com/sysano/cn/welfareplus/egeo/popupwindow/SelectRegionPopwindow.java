/*
 * Full-screen popup showing province, city and district names on three wheels, built from the
 * AreaBean lists passed in. It never loads data itself: every wheel change goes to the caller's
 * listener, which pushes new lower-level lists back through ResetCity and ResetDistrict. Confirm
 * goes to the caller, while cancel or a tap above the panel dismisses the popup.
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
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.release.entity.AreaBean;
import com.sysano.cn.welfareplus.egeo.widget.views.wheelview.OnWheelChangedListener;
import com.sysano.cn.welfareplus.egeo.widget.views.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择省 / 市 / 区：三个滚轮。滚轮改变交给调用者的 OnWheelChangedListener（按 wheel.getId() 区分），
 * 调用者取到下级数据后用 ResetCity / ResetDistrict 刷新；确认按钮交给调用者的监听。
 */
public class SelectRegionPopwindow extends PopupWindow {

	public WheelView oneWheelView, twoWheelView, threeWheelView;
	private View MenuView;

	@SuppressLint("InflateParams")
	public SelectRegionPopwindow(Context context, List<AreaBean> provinceList, List<AreaBean> cityList,
			List<AreaBean> districtList, OnWheelChangedListener wheelChangedListener, View.OnClickListener itemsOnClick) {
		MenuView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.pop_selectregion, null);
		oneWheelView = (WheelView) MenuView.findViewById(R.id.oneWheelView);
		twoWheelView = (WheelView) MenuView.findViewById(R.id.twoWheelView);
		threeWheelView = (WheelView) MenuView.findViewById(R.id.threeWheelView);

		// names keeps list order, so wheel index i is list index i and callers can map the current
		// item back to their own AreaBean list.
		oneWheelView.setItems(names(provinceList));
		twoWheelView.setItems(names(cityList));
		threeWheelView.setItems(names(districtList));
		oneWheelView.addChangingListener(wheelChangedListener);
		twoWheelView.addChangingListener(wheelChangedListener);
		// The district wheel reports changes as well, so the caller's listener also fires when
		// only the district moves.
		threeWheelView.addChangingListener(wheelChangedListener);

		// The popup does not dismiss itself on confirm; the caller's listener decides.
		MenuView.findViewById(R.id.popSelectRegionConfirmBtn).setOnClickListener(itemsOnClick);
		MenuView.findViewById(R.id.popSelectRegionCancelBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// Full-screen window; the panel sits at the bottom of the layout and the rest is backdrop.
		this.setContentView(MenuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		// Focusable, so key input such as the back key reaches the popup.
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		// Lets the window extend past the screen bounds, so the backdrop can cover the whole
		// display.
		this.setClippingEnabled(false);
		this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		MenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Top of the panel; an ACTION_UP above it dismisses the popup.
				int height = MenuView.findViewById(R.id.popSelectRegionLay).getTop();
				if (event.getAction() == MotionEvent.ACTION_UP && event.getY() < height) {
					dismiss();
				}
				// Consumes all backdrop touches so nothing reaches the screen behind.
				return true;
			}
		});
	}

	/** 省份改变后刷新市级滚轮（回到第一项） */
	public void ResetCity(List<AreaBean> cityList) {
		// The caller must send the cities of the province now selected; the list replaces the
		// wheel's items.
		twoWheelView.setItems(names(cityList));
	}

	/** 城市改变后刷新区级滚轮（回到第一项） */
	public void ResetDistrict(List<AreaBean> districtList) {
		// Same as ResetCity, for the district wheel.
		threeWheelView.setItems(names(districtList));
	}

	/**
	 * A null list yields an empty list, which empties the wheel instead of failing.
	 */
	private static List<String> names(List<AreaBean> list) {
		List<String> names = new ArrayList<>();
		if (list != null) {
			for (AreaBean bean : list) {
				names.add(bean.getAreaname());
			}
		}
		return names;
	}
}
