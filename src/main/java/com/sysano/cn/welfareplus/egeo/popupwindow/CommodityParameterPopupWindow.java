/*
 * Shows a product's parameter list in a full-screen popup that slides up from the bottom. The
 * caller's list is handed straight to a CommodityParameterAdapter inside a MyListView. The popup
 * closes from the finish text or when a touch is lifted above the panel.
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
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.adapter.CommodityParameterAdapter;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity.ProductDetailParameterBean;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.sysano.cn.welfareplus.egeo.widget.views.MyListView;

import java.util.List;

public class CommodityParameterPopupWindow extends PopupWindow {

	private View MenuView;
	private Context context;
	private MyListView commodityParameterPopMyListView;
	private CommodityParameterAdapter commodityParameterAdapter;
	private CustomFontTextView commodityParameterFinishText;

	@SuppressLint("InflateParams")
	public CommodityParameterPopupWindow(Context context, List<ProductDetailParameterBean> CommodityParameterList) {
		this.context = context;
		MenuView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.pop_commodityparameter, null);

		commodityParameterPopMyListView = (MyListView) MenuView.findViewById(R.id.commodityParameterPopMyListView);
		commodityParameterFinishText = (CustomFontTextView) MenuView.findViewById(R.id.commodityParameterFinishText);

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
		// A tap on the dimmed area above the panel closes the popup; the handler returns true, so
		// every touch that reaches this view is consumed.
		MenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The panel's top edge marks the dismiss boundary, read at touch time so it
				// follows the current layout. For example, with top = 600 a lift at y = 400
				// dismisses, while a lift at y = 700 keeps the popup open.
				int height = MenuView.findViewById(R.id.commodityParameterPopLay).getTop();
				int y = (int) event.getY();
				// Only the finger-up event decides, so a drag that starts above the panel and ends
				// on it does not dismiss.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});
		commodityParameterFinishText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// The adapter receives the caller's list as given; the popup keeps no copy and offers no
		// way to refresh it.
		commodityParameterAdapter = new CommodityParameterAdapter(this.context, CommodityParameterList);
		commodityParameterPopMyListView.setAdapter(commodityParameterAdapter);

	}

}
