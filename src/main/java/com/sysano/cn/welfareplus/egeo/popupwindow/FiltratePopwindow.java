/*
 * Shows a small filter panel pinned near the right edge, placed below a vertical offset the caller
 * gives. The checkbox starts in the caller's state, and the label colour marks whether a filter is
 * selected. The checkbox and label live in static fields that every construction overwrites, so
 * other code can reach the views of the most recently built popup. Row clicks and check changes go
 * to the caller's listeners; lifting a touch outside the panel dismisses it.
 */
package com.sysano.cn.welfareplus.egeo.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

public class FiltratePopwindow extends PopupWindow {

	private View MenuView;
	private Context context;
	private RelativeLayout popFiltrateRay;
	private LinearLayout popFiltrateOneLay;
	/**
	 * Static, so each new FiltratePopwindow replaces these with its own views; the same holds for
	 * popFiltrateText.
	 */
	public static CheckBox popFiltrateCheckBox;
	public static CustomFontTextView popFiltrateText;

	@SuppressLint("InflateParams")
	public FiltratePopwindow(Context context, int Height, android.view.View.OnClickListener itemsOnClick,
			CompoundButton.OnCheckedChangeListener OnChecked, boolean selectFiltrate) {

		this.context = context;

		MenuView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.pop_filtrate, null);
		popFiltrateRay = (RelativeLayout) MenuView.findViewById(R.id.popFiltrateRay);
		popFiltrateOneLay = (LinearLayout) MenuView.findViewById(R.id.popFiltrateOneLay);
		popFiltrateCheckBox = (CheckBox) MenuView.findViewById(R.id.popFiltrateCheckBox);
		popFiltrateText = (CustomFontTextView) MenuView.findViewById(R.id.popFiltrateText);
		// 设置RelativeLayout弹出窗体的宽
		android.widget.RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				DensityUtil.dip2px(context, 50));
		// Height is added after the dp conversion, so it is taken as a pixel offset. The panel
		// sits 38 dp plus Height from the top and 22 dp from the right edge, with a fixed 50 dp
		// height.
		lp.setMargins(0, DensityUtil.dip2px(context, 38) + Height, DensityUtil.dip2px(context, 22), 0);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		popFiltrateRay.setLayoutParams(lp);// 将RelativeLayout 布局弹窗设置上去

		// The initial state is set before the change listener is attached below, so restoring it
		// does not call OnChecked.
		popFiltrateCheckBox.setChecked(selectFiltrate);

		if (selectFiltrate) {
			popFiltrateText.setTextColor(0xFFFF8546);// 选中筛选时文字的颜色
		} else {
			popFiltrateText.setTextColor(0xFF323232);
		}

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
		// The whole row goes to itemsOnClick, while the checkbox reports separately through
		// OnChecked.
		popFiltrateOneLay.setOnClickListener(itemsOnClick);
		popFiltrateCheckBox.setOnCheckedChangeListener(OnChecked);
		MenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The dismiss band is the panel's own vertical span. Lifts above its top or below
				// its bottom close the popup; lifts inside keep it.
				int height = MenuView.findViewById(R.id.popFiltrateRay).getTop();
				int Bottom = MenuView.findViewById(R.id.popFiltrateRay).getBottom();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height || y > Bottom) {
						dismiss();
					}
				}
				return true;
			}
		});

	}
}
