/*
 * Binds the goods of one order to rows showing an image, name, quantity and unit price. The
 * constructor makes sure the shared Universal Image Loader singleton is initialised and builds the
 * display options. getView recycles rows through a ViewHolder and loads each image asynchronously,
 * falling back to a default picture when no address is given. The coupon type passed in applies to
 * every row: type 1 hides all prices.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.order.entity.OrderListItemCommodityBean;
import com.sysano.cn.welfareplus.egeo.utils.CurrencyUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

import java.util.List;

/**
 * OrderListCommodityAdapter 订单列表ListView（一个订单适配器里面的订单中的商品列表的适配器类）
 */
public class OrderListCommodityAdapter extends BaseAdapter {

	private Context context;
	private List<OrderListItemCommodityBean> list;
	private LayoutInflater inflater;

	/**
	 * These options show the default picture while loading, decode as RGB_565 to use two bytes per
	 * pixel instead of four, and cache images in memory and on disk.
	 */
	private DisplayImageOptions options;
	private ImageLoader imageLoader;

	// 0：商品购买、1：兑换券购买
	private int CouponType;

	public OrderListCommodityAdapter(final Context context,
			final List<OrderListItemCommodityBean> list, final int CouponType) {
		this.context = context;
		this.list = list;
		this.CouponType = CouponType;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = ImageLoader.getInstance();
		// ImageLoader is a process-wide singleton, so it is initialised here only if no earlier
		// code has configured it, and any existing configuration is kept.
		if (!(imageLoader.isInited())) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		}
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.mipmap.productdetail_default_bg)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory().cacheOnDisc()
				.build();
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View cView, ViewGroup parent) {
		ViewHolder v;
		if (cView == null) {
			v = new ViewHolder();
			cView = inflater.inflate(R.layout.lay_ordercommodity_item, null);
			v.orderListcommodityItemImg = (ImageView) cView
					.findViewById(R.id.orderListcommodityItemImg);
			v.orderListcommodityItemNameHintText = (CustomFontTextView) cView
					.findViewById(R.id.orderListcommodityItemNameHintText);
			v.orderListcommodityItemNubHintText = (CustomFontTextView) cView
					.findViewById(R.id.orderListcommodityItemNubHintText);
			v.orderListcommodityItemPriceHintText = (CustomFontTextView) cView
					.findViewById(R.id.orderListcommodityItemPriceHintText);

			// 设置默认商品图片
			v.orderListcommodityItemImg
					.setImageResource(R.mipmap.productdetail_default_bg);
			cView.setTag(v);
		} else {
			v = (ViewHolder) cView.getTag();
		}
		final OrderListItemCommodityBean orderListItemCommodityBean = this.list
				.get(position);

		// 商品、兑换券图片，无图片地址时显示默认图
		if (orderListItemCommodityBean.getPuImg() != null
				&& !(orderListItemCommodityBean.getPuImg().equals(""))
				&& !(orderListItemCommodityBean.getPuImg().equals("null"))) {
			imageLoader.displayImage(orderListItemCommodityBean.getPuImg(),
					v.orderListcommodityItemImg, options);
		} else {
			// On a recycled row, a load started for its previous item could finish later and
			// replace the default picture, so that task is cancelled first.
			imageLoader.cancelDisplayTask(v.orderListcommodityItemImg);
			v.orderListcommodityItemImg
					.setImageResource(R.mipmap.productdetail_default_bg);
		}

		// 商品名称
		v.orderListcommodityItemNameHintText
				.setText(orderListItemCommodityBean.getPuName());

		// 商品购买总数
		v.orderListcommodityItemNubHintText.setText("X "
				+ orderListItemCommodityBean.getNum());

		// 商品单价
		// 0：商品购买、1：兑换券购买
		switch (CouponType) {
		// Coupon type 1 removes the price from the row, leaving only image, name and the "X n"
		// quantity; every other type shows the formatted unit price.
		case 1:
			v.orderListcommodityItemPriceHintText.setText("");
			v.orderListcommodityItemPriceHintText.setVisibility(View.GONE);
			break;
		default:
			v.orderListcommodityItemPriceHintText.setText(CurrencyUtil
					.formatDoubleRmb(orderListItemCommodityBean.getPrice()));
			v.orderListcommodityItemPriceHintText.setVisibility(View.VISIBLE);
			break;
		}
		// The image view's tag holds this row's bean, so code given the image view can find its
		// item.
		v.orderListcommodityItemImg.setTag(orderListItemCommodityBean);
		return cView;
	}

	public class ViewHolder {
		// 商品图片
		private ImageView orderListcommodityItemImg;
		// 商品名称
		private CustomFontTextView orderListcommodityItemNameHintText;
		// 商品购买总数
		private CustomFontTextView orderListcommodityItemNubHintText;
		// 商品单价
		private CustomFontTextView orderListcommodityItemPriceHintText;
	}
}
