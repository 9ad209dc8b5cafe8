/*
 * Binds a list of SuProductBean to the rows of an exchange list. getView reuses rows through a
 * ViewHolder kept as each row's tag. It loads the product picture with Universal Image Loader, and
 * picks the hint overlay and button background from the item's status and stock. The list given to
 * the constructor is kept by reference, so AddMyList appends to that same list and then redraws.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.exchangelist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.entity.SuProductBean;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

import java.util.List;

public class ExchangeAdapter extends BaseAdapter {

	private Context context; // 运行上下文
	/**
	 * This is the caller's list itself, not a copy, so the caller and AddMyList both change what
	 * getCount and getView read.
	 */
	private List<SuProductBean> list;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public ExchangeAdapter(Context mContext, List<SuProductBean> list) {
		this.context = mContext;
		this.list = list;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		// While a picture loads, the default category background is shown as the stub. Loaded
		// pictures are cached both in memory and on disc.
		options = new DisplayImageOptions.Builder().showStubImage(R.mipmap.bg_productlistcategory_default).cacheInMemory().cacheOnDisc().build();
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
		// The row id is simply the position, so it changes when rows are inserted before it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		// A row is only inflated when no recycled view is offered. Otherwise the holder stored in
		// the tag is reused, so findViewById runs once per inflated row rather than once per bind.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.lay_exchange_item, null);
			viewHolder.exchangeItemProductImg = (ImageView) convertView.findViewById(R.id.exchangeItemProductImg);
			viewHolder.exchangeItemHintLay = (LinearLayout) convertView.findViewById(R.id.exchangeItemHintLay);
			viewHolder.exchangeItemProductHintText = (CustomFontTextView) convertView.findViewById(R.id.exchangeItemProductHintText);
			viewHolder.exchangeItemProductNameText = (CustomFontTextView) convertView.findViewById(R.id.exchangeItemProductNameText);
			viewHolder.exchangeItemProductStatusHintText = (CustomFontTextView) convertView.findViewById(R.id.exchangeItemProductStatusHintText);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// 127 on the 0–255 scale makes the hint overlay's background about half transparent.
		viewHolder.exchangeItemHintLay.getBackground().setAlpha(127);//0~255透明度值
		SuProductBean suProductBean = list.get(position);
		// A URL is used only when it is non-null, non-empty and not the literal text "null". Any
		// of those three falls through to the default picture.
		if (suProductBean.getPictureUrl()!=null && !suProductBean.getPictureUrl().equals("")
				&& !suProductBean.getPictureUrl().equals("null")){
			imageLoader.displayImage(suProductBean.getPictureUrl(), viewHolder.exchangeItemProductImg,options);
		}else{
			// Passing null to the loader cancels any pending load for this recycled image view, so
			// an earlier row's picture cannot land here after the default is set.
			imageLoader.displayImage(null, viewHolder.exchangeItemProductImg,options);
			viewHolder.exchangeItemProductImg.setImageResource(R.mipmap.bg_productlistcategory_default);
		}

		// Status 3 with stock above 0 hides the overlay and uses select_btn_bg2. Status 3 with
		// stock 0 or below shows "库存不足" (out of stock) with default_btn_bg2. Status 4 shows
		// "商品已下架" (delisted) with default_btn_bg2.
		switch (suProductBean.getStatus()){
			case 3 :
				if (suProductBean.getStockNum()>0){
					viewHolder.exchangeItemHintLay.setVisibility(View.GONE);
					viewHolder.exchangeItemProductStatusHintText.setBackgroundResource(R.drawable.select_btn_bg2);
				}else{
					viewHolder.exchangeItemProductHintText.setText("库存不足");
					viewHolder.exchangeItemHintLay.setVisibility(View.VISIBLE);
					viewHolder.exchangeItemProductStatusHintText.setBackgroundResource(R.drawable.default_btn_bg2);
				}
				break;
			case 4 :
				viewHolder.exchangeItemProductHintText.setText("商品已下架");
				viewHolder.exchangeItemHintLay.setVisibility(View.VISIBLE);
				viewHolder.exchangeItemProductStatusHintText.setBackgroundResource(R.drawable.default_btn_bg2);
				break;
		}
		viewHolder.exchangeItemProductNameText.setText(suProductBean.getName());
		// The bean is stored on the image view so a click handler can read the row's item back
		// from the view.
		viewHolder.exchangeItemProductImg.setTag(suProductBean);
		return convertView;
	}
	public class ViewHolder {
		private ImageView exchangeItemProductImg;
		private LinearLayout exchangeItemHintLay;
		private CustomFontTextView exchangeItemProductHintText;
		private CustomFontTextView exchangeItemProductNameText;
		private CustomFontTextView exchangeItemProductStatusHintText;
	}
	
	
	/**
	 * The rows are appended to the shared list and the whole list view is redrawn. A null addlist
	 * makes addAll throw.
	 */
	public void AddMyList(List<SuProductBean> addlist) {
		list.addAll(addlist);
		notifyDataSetChanged();
	}

}
