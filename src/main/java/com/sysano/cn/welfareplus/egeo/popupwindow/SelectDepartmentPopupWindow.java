/*
 * Bottom sheet for picking one department from the caller's list, shown through
 * SelectDepartmentAdapter. The public SelectDepartment field starts as the flagged bean in the
 * list and follows each row tap, which also rewrites the selection flags in the caller's beans.
 * The cancel button or a release above the sheet dismisses it, and the confirm button runs the
 * caller's listener, which can then read SelectDepartment.
 */
package com.sysano.cn.welfareplus.egeo.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague.entity.SuperDepListBean;
import com.sysano.cn.welfareplus.egeo.activity.main.user.info.adapter.SelectDepartmentAdapter;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontButton;

import java.util.List;

/**
 * 弹窗（选择部门）
 */
public class SelectDepartmentPopupWindow extends PopupWindow {
	private Context context;

	private View MenuView;
	private ListView popListView;
	private CustomFontButton popCancelBtn, popConfirmBtn;
	private SelectDepartmentAdapter selectDepartmentAdapter;
	/**
	 * Stays null if no bean was flagged on entry and no row has been tapped.
	 */
	public SuperDepListBean SelectDepartment = null;

	public SelectDepartmentPopupWindow(final Context context, final List<SuperDepListBean> List, final View.OnClickListener OnClickListener) {
		super();
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		MenuView = inflater.inflate(R.layout.pop_selectdepartment, null);
		popCancelBtn = (CustomFontButton) MenuView.findViewById(R.id.popCancelBtn);
		popConfirmBtn = (CustomFontButton) MenuView.findViewById(R.id.popConfirmBtn);
		popListView = (ListView) MenuView.findViewById(R.id.popListView);

		//初始化
		selectDepartmentAdapter = new SelectDepartmentAdapter(context, List);
		popListView.setAdapter(selectDepartmentAdapter);

		//初始化已经选择了的部门
		for (SuperDepListBean bean : List) {
			// If several beans arrive flagged, the last one in list order wins.
			if (bean.isSelectDepartment()) {
				this.SelectDepartment = bean;
			}
		}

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
				int height = MenuView.findViewById(R.id.popDepartmentLay).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {//按下松开的动作
					// For example, with the sheet top at 700, a release at y=300 dismisses and
					// y=900 does not.
					if (y < height) {//点击的地方范围是弹窗布局的位置除了以外的范围
						dismiss();//隐藏弹窗
					}
				}
				return true;
			}
		});

		popCancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		popListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Single selection by id: with ids [3, 5, 7], tapping position 1 flags only the
				// item with id 5 and clears the others. Items sharing the tapped id would all be
				// flagged.
				for (int i = 0; i < List.size(); i++) {
					if (List.get(i).getId() == List.get(position).getId()) {
						List.get(i).setSelectDepartment(true);
						// Set to the tapped item itself, even when the match came from a different
						// index with the same id.
						SelectDepartment = List.get(position);
					} else {
						List.get(i).setSelectDepartment(false);
					}
				}
				// Redraws the rows so the new flags show.
				selectDepartmentAdapter.notifyDataSetChanged();

			}
		});

		// The caller's listener decides what confirm does, including whether to dismiss.
		popConfirmBtn.setOnClickListener(OnClickListener);

	}
}
