/*
 * Bottom sheet for choosing one package from the caller's list, drawn by SelectPackageAdapter. A
 * row tap reads the bean tagged on that row, remembers it and flags it as the only selected
 * package. Confirm hands it to the logistics details screen through that screen's static field and
 * handler, then dismisses. The close button or a release above the sheet dismisses without passing
 * anything on.
 */
package com.sysano.cn.welfareplus.egeo.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.order.logistics.LogisticsDetailsActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.order.logistics.adapter.SelectPackageAdapter;
import com.sysano.cn.welfareplus.egeo.activity.main.order.logistics.entity.PackageMessageBean;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontButton;

import java.util.List;

/**
 * 包裹选择
 */
public class SelectPackagePopWindow extends PopupWindow {
	private Context context;
	private List<PackageMessageBean> listHint;
	private View MenuView;
	/**
	 * Null until a row with a tagged bean is tapped; confirm does nothing while it is null.
	 */
	private PackageMessageBean selectPackage;

	private ImageButton specificationPopCloseImgBtn;
	private ListView selectPackagePopListView;
	private CustomFontButton confirmPackagePopBtn;
	private SelectPackageAdapter selectPackageAdapter;

	public SelectPackagePopWindow(Context context, List<PackageMessageBean> listHint) {
		this.context = context;
		this.listHint = listHint;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		MenuView = inflater.inflate(R.layout.pop_selectpackage, null);
		specificationPopCloseImgBtn = (ImageButton) MenuView.findViewById(R.id.specificationPopCloseImgBtn);
		selectPackagePopListView = (ListView) MenuView.findViewById(R.id.selectPackagePopListView);
		confirmPackagePopBtn = (CustomFontButton) MenuView.findViewById(R.id.confirmPackagePopBtn);

		/** 初始化 */
		selectPackageAdapter = new SelectPackageAdapter(context, listHint);
		selectPackagePopListView.setAdapter(selectPackageAdapter);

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
				int height = MenuView.findViewById(R.id.selectPackagePopLay).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {//按下松开的动作
					// For example, with the sheet top at 500, a release at y=100 dismisses and
					// y=700 does not.
					if (y < height) {//点击的地方范围是弹窗布局的位置除了以外的范围
						dismiss();//隐藏弹窗
					}
				}
				return true;
			}
		});

		specificationPopCloseImgBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		selectPackagePopListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads the bean from the tag on the row's name text view; if that tag is null,
				// the tap is ignored.
				PackageMessageBean HintBean = (PackageMessageBean) view.findViewById(R.id.packageItemNameText).getTag();
				if (HintBean != null) {
					selectPackage = HintBean;
					for (PackageMessageBean bean : listHint) {
						// Matches by packageId, so every bean sharing the tapped id gets flagged
						// and all others are cleared.
						if (bean.getPackageId() == HintBean.getPackageId()) {
							bean.setSelect(true);
						} else {
							bean.setSelect(false);
						}
					}
					// Redraws the rows so the new flags show.
					selectPackageAdapter.notifyDataSetChanged();
				}
			}
		});

		confirmPackagePopBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a selection, confirm leaves the popup open and sends nothing.
				if (selectPackage != null) {
					// The field is set before the message is sent, so the handler sees the new
					// package when it runs.
					LogisticsDetailsActivity.packageMessageBean = selectPackage;
					// An empty Message with what 0; the receiving handler is left to read
					// packageMessageBean.
					LogisticsDetailsActivity.handler.sendMessage(new Message());
					dismiss();
				}
			}
		});

	}
}
