/*
 * Full-screen popup that reuses the region layout with three wheels. The year wheel runs from
 * FIRST_YEAR to the current year and the month wheel from 01 to 12. The day wheel is rebuilt by
 * resetDays whenever the year or month wheel moves. The popup never reads the selection itself:
 * confirm goes to the caller's listener. Cancel, or a tap above the panel, dismisses it.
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
import android.widget.TextView;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.widget.views.wheelview.OnWheelChangedListener;
import com.sysano.cn.welfareplus.egeo.widget.views.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 选择生日：年 / 月 / 日三个滚轮（与地区选择共用 pop_selectregion 布局）。
 * 调用者在确认（popSelectRegionConfirmBtn）时按各滚轮的当前项从 arry_years / arry_months / arry_days 取值。
 * 年或月改变时按当月天数重建日列表。
 */
public class BirthdayPopupWindow extends PopupWindow {

	/**
	 * First year on the wheel: index i stands for year FIRST_YEAR + i.
	 */
	private static final int FIRST_YEAR = 1950;
	/**
	 * Year selected at first, clamped to the current year.
	 */
	private static final int DEFAULT_YEAR = 1990;

	public WheelView oneWheelView, twoWheelView, threeWheelView;
	public List<String> arry_years = new ArrayList<>();
	public List<String> arry_months = new ArrayList<>();
	public List<String> arry_days = new ArrayList<>();
	private View MenuView;

	@SuppressLint("InflateParams")
	public BirthdayPopupWindow(Context context, View.OnClickListener itemsOnClick) {
		MenuView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.pop_selectregion, null);
		oneWheelView = (WheelView) MenuView.findViewById(R.id.oneWheelView);
		twoWheelView = (WheelView) MenuView.findViewById(R.id.twoWheelView);
		threeWheelView = (WheelView) MenuView.findViewById(R.id.threeWheelView);
		((TextView) MenuView.findViewById(R.id.popSelectRegionTitleText)).setText("选择生日");

		int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		// Inclusive of the current year, so a current year N gives N - 1950 + 1 entries.
		for (int year = FIRST_YEAR; year <= thisYear; year++) {
			arry_years.add(String.valueOf(year));
		}
		for (int month = 1; month <= 12; month++) {
			// Zero-padded strings "01" to "12"; index 0 is January.
			arry_months.add(String.format(Locale.CHINA, "%02d", month));
		}
		oneWheelView.setItems(arry_years);
		// The index is the offset from FIRST_YEAR: 1990 - 1950 = 40.
		oneWheelView.setCurrentItem(Math.min(DEFAULT_YEAR, thisYear) - FIRST_YEAR);
		twoWheelView.setItems(arry_months);
		// Must come after both the year and month wheels have items, because resetDays reads their
		// current indexes.
		resetDays();

		OnWheelChangedListener dateChanged = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				resetDays();
			}
		};
		// Only year and month change the number of days, so the day wheel gets no listener.
		oneWheelView.addChangingListener(dateChanged);
		twoWheelView.addChangingListener(dateChanged);

		MenuView.findViewById(R.id.popSelectRegionConfirmBtn).setOnClickListener(itemsOnClick);
		MenuView.findViewById(R.id.popSelectRegionCancelBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		this.setContentView(MenuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		this.setClippingEnabled(false);
		this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		MenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Top of the visible panel in MenuView coordinates; an ACTION_UP above it counts
				// as a tap outside.
				int height = MenuView.findViewById(R.id.popSelectRegionLay).getTop();
				if (event.getAction() == MotionEvent.ACTION_UP && event.getY() < height) {
					dismiss();
				}
				// Returns true so every touch on the backdrop is consumed.
				return true;
			}
		});
	}

	/** 按所选年、月的天数重建日列表，尽量保留已选的日 */
	private void resetDays() {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		// Parses the selected year string back to an int, e.g. index 40 gives "1990" and then
		// 1990.
		calendar.set(Calendar.YEAR, Integer.parseInt(arry_years.get(oneWheelView.getCurrentItem())));
		// Calendar.MONTH is zero-based like the month wheel's index, so index 1 is February.
		calendar.set(Calendar.MONTH, twoWheelView.getCurrentItem());
		// For February this is 29 in a leap year and 28 otherwise; months with 30 or 31 days give
		// those counts.
		int dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		// Read before setItems replaces the list, so the previous index can be set again.
		int selectedDay = threeWheelView.getCurrentItem();
		// Clearing and refilling the same list object keeps arry_days the list the caller reads
		// from.
		arry_days.clear();
		for (int day = 1; day <= dayCount; day++) {
			arry_days.add(String.format(Locale.CHINA, "%02d", day));
		}
		threeWheelView.setItems(arry_days);
		threeWheelView.setCurrentItem(selectedDay);
	}
}
