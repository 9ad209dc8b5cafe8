/*
 * Shows a list of FlowRecordBean entries as rows with a title, a time and an amount, recycling
 * rows through a ViewHolder kept in each row's tag. The list given to the constructor is used
 * directly, so addMyData appends to the caller's own list and then calls notifyDataSetChanged to
 * redraw. Each title joins the remark with the order code when one is present. The amount goes
 * through CurrencyUtil.formatDouble, and the creation time in milliseconds goes through DateUtil.
 */
package com.sysano.cn.welfareplus.egeo.fragment.fucurrency.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.utils.CurrencyUtil;
import com.sysano.cn.welfareplus.egeo.utils.DateUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

import java.util.List;

public class RecordAdapter extends BaseAdapter {

	private List<com.sysano.cn.welfareplus.egeo.fragment.fucurrency.entity.FlowRecordBean> list;
	private Context context;
	private LayoutInflater inflater;

	public RecordAdapter(Context context, List<com.sysano.cn.welfareplus.egeo.fragment.fucurrency.entity.FlowRecordBean> list) {
		this.context = context;
		this.list = list;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position, not anything taken from the record.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.layout_record_item, null);
			holder.recordItemTitleText = (CustomFontTextView) convertView
					.findViewById(R.id.recordItemTitleText);
			holder.recordItemTimeText = (CustomFontTextView) convertView
					.findViewById(R.id.recordItemTimeText);
			holder.recordItemMoneyText = (CustomFontTextView) convertView
					.findViewById(R.id.recordItemMoneyText);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		com.sysano.cn.welfareplus.egeo.fragment.fucurrency.entity.FlowRecordBean bean = list.get(position);

		// An order code counts as present only when it is non-null, non-empty and not the literal
		// text "null"; for example remark "R" with code "123" gives "R-123", while code "null"
		// gives just "R".
		if (bean.getOrderCode() != null && !bean.getOrderCode().equals("null") && !bean.getOrderCode().equals("")) {
			holder.recordItemTitleText.setText(bean.getRemark() + "-" + bean.getOrderCode());
		} else {
			holder.recordItemTitleText.setText(bean.getRemark());
		}

		holder.recordItemMoneyText.setText(CurrencyUtil.formatDouble(bean.getSum()));

		holder.recordItemTimeText.setText(DateUtil.getDateTimeFromMillis(bean.getCreateTime()));

		return convertView;
	}

	/**
	 * 向当前页面追加数据
	 * @param ArrayData
	 */
	public void addMyData(List<com.sysano.cn.welfareplus.egeo.fragment.fucurrency.entity.FlowRecordBean> ArrayData) {
		// Entries go after the existing ones in their given order; an empty list adds nothing but
		// still triggers a redraw.
		for (com.sysano.cn.welfareplus.egeo.fragment.fucurrency.entity.FlowRecordBean data : ArrayData) {
			list.add(data);
		}
		notifyDataSetChanged();
	}

	/**
	 * Caches the title, time and amount views of one inflated row.
	 */
	public class ViewHolder {
		private CustomFontTextView recordItemTitleText;

		private CustomFontTextView recordItemTimeText;

		private CustomFontTextView recordItemMoneyText;

	}

}
