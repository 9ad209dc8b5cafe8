/*
 * Binds a list of orders to list rows. Each row shows the order code, a status label, a nested
 * list of the order's goods, a total line and a set of action buttons. getView recycles rows
 * through a ViewHolder kept as the view tag. For each position it builds a new
 * OrderListCommodityAdapter for that order's goods, then chooses the visible buttons from the
 * operate status. All six action buttons share the one click listener passed to the constructor,
 * and each button's tag identifies its order so the listener can tell which order was clicked.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.order.details.OrderDetailsActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.order.entity.OrderListItemBean;
import com.sysano.cn.welfareplus.egeo.activity.main.order.entity.OrderUseFubiBean;
import com.sysano.cn.welfareplus.egeo.utils.CurrencyUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.sysano.cn.welfareplus.egeo.widget.views.MyListView;

import java.util.List;

/**
 * OrderListAdapter 订单列表的适配器类
 */
public class OrderListAdapter extends BaseAdapter {
	/**
	 * Used to start the details screen from the goods-row click handler.
	 */
	private Context context;
	/**
	 * Backing list, read directly by getCount and getItem, so changes to it appear only after the
	 * caller notifies the adapter.
	 */
	private List<OrderListItemBean> list;
	private LayoutInflater inflater;
	/**
	 * Single listener attached to every action button in every row.
	 */
	private View.OnClickListener onClickListener;
	/**
	 * Holds the goods adapter made in the most recent getView call, since every bind creates a new
	 * one for its row.
	 */
	private OrderListCommodityAdapter orderListCommodityAdapter;

	public OrderListAdapter(final Context context,
			final List<OrderListItemBean> list,
			final View.OnClickListener onClickListener) {
		this.context = context;
		this.list = list;
		this.onClickListener = onClickListener;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		// The position doubles as the id, so ids do not follow an order when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View cView, ViewGroup parent) {
		ViewHolder v;
		// Only a new row is inflated and its views looked up; a recycled row reuses the holder
		// saved in its tag, so everything below must be set again on every call or it would show
		// the previous order's values.
		if (cView == null) {
			v = new ViewHolder();
			// Inflated with a null parent, so the inflater does not apply layout params from the
			// root of the row layout.
			cView = inflater.inflate(R.layout.lay_orderlist_item, null);
			v.orderListItemOrderReferenceHintText = (CustomFontTextView) cView
					.findViewById(R.id.orderListItemOrderReferenceHintText);
			v.orderListItemStatusHintText = (CustomFontTextView) cView
					.findViewById(R.id.orderListItemStatusHintText);
			v.orderListItemCommodityMyListView = (MyListView) cView
					.findViewById(R.id.orderListItemCommodityMyListView);

			v.orderListItemTotalHintText = (CustomFontTextView) cView
					.findViewById(R.id.orderListItemTotalHintText);

			v.orderListItemButtonAreaLay = (LinearLayout) cView
					.findViewById(R.id.ButtonAreaLay);
			v.orderListItemShowLogisticsHintText = (CustomFontTextView) cView
					.findViewById(R.id.ShowLogisticsHintText);
			v.orderListItemConfirmReceivingHintText = (CustomFontTextView) cView
					.findViewById(R.id.ConfirmReceivingHintText);
			v.orderListItemDeleteOrderHintText = (CustomFontTextView) cView
					.findViewById(R.id.DeleteOrderHintText);
			v.orderListItemCancelOrderHintText = (CustomFontTextView) cView
					.findViewById(R.id.CancelOrderHintText);
			v.orderListItemOtherPayHintText = (CustomFontTextView) cView
					.findViewById(R.id.OtherPayHintText);
			v.orderListItemFubiPayHintText = (CustomFontTextView) cView
					.findViewById(R.id.FubiPayHintText);

			cView.setTag(v);
		} else {
			v = (ViewHolder) cView.getTag();
		}
		final OrderListItemBean orderListItemBean = this.list.get(position);
		v.orderListItemOrderReferenceHintText.setText("订单编号："
				+ orderListItemBean.getOrderCode());
		// The tag carries the raw order code alongside the display text.
		v.orderListItemOrderReferenceHintText.setTag(orderListItemBean
				.getOrderCode());

		// 0：待付款、1：已付款、2：已发货、4：已完成、10：已取消
		switch (orderListItemBean.getOrderStatus()) {
		case 0:
			v.orderListItemStatusHintText.setText("待付款");
			break;
		case 1:
			v.orderListItemStatusHintText.setText("已付款");
			break;
		case 2:
			v.orderListItemStatusHintText.setText("已发货");
			break;
		case 4:
			v.orderListItemStatusHintText.setText("已完成");
			break;
		case 10:
			v.orderListItemStatusHintText.setText("已取消");
			break;
		}
		// A new adapter on every bind because the nested list must show this order's goods; the
		// coupon type is passed so the goods rows know whether to hide their prices.
		orderListCommodityAdapter = new OrderListCommodityAdapter(context,
				orderListItemBean.getGoodsList(), orderListItemBean
						.getCouponType());
		v.orderListItemCommodityMyListView
				.setAdapter(orderListCommodityAdapter);

		// 订单内总价
		// 0：商品购买、1：兑换券购买
		switch (orderListItemBean.getCouponType()) {
		case 1:
			v.orderListItemTotalHintText.setText("兑换券购买");
			break;
		// Any coupon type other than 1 shows count and amount, e.g. 3 goods gives "共3件商品", two
		// tabs, "合计：", a tab and the amount formatted by CurrencyUtil.
		default:
			v.orderListItemTotalHintText.setText("共"
					+ orderListItemBean.getGoodsAccount()
					+ "件商品\t\t合计：\t"
					+ CurrencyUtil.formatDoubleRmb(orderListItemBean
							.getOrderAmount()));
			break;
		}
		// The listener is set again on each bind because it captures this position's bean; a tap
		// on any goods row opens the details screen for the whole order, not for that item.
		v.orderListItemCommodityMyListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> itemParent, View view,
							int itemPosition, long id) {
						final Intent intent = new Intent(context,
								OrderDetailsActivity.class);
						// The details screen receives the order code under the key "OrderSn".
						intent.putExtra(
								"OrderSn",
								orderListItemBean.getOrderCode());
						context.startActivity(intent);
					}
				});
		// 是否显示按钮 0：取消和支付、1：只能取消、2：查看物流和确认收货、3：查看物流和删除、4：只能删除
		switch (orderListItemBean.getOperateStatus()) {
		// Every listed case sets all six buttons, so a recycled row never keeps a button from its
		// previous order; for example, operate status 2 shows only the logistics and
		// confirm-receipt buttons.
		case 0:
			v.orderListItemButtonAreaLay.setVisibility(View.VISIBLE);
			v.orderListItemShowLogisticsHintText.setVisibility(View.GONE);
			v.orderListItemConfirmReceivingHintText.setVisibility(View.GONE);
			v.orderListItemDeleteOrderHintText.setVisibility(View.GONE);
			v.orderListItemCancelOrderHintText.setVisibility(View.VISIBLE);
			v.orderListItemOtherPayHintText.setVisibility(View.VISIBLE);
			v.orderListItemFubiPayHintText.setVisibility(View.VISIBLE);
			break;
		case 1:
			v.orderListItemButtonAreaLay.setVisibility(View.VISIBLE);
			v.orderListItemShowLogisticsHintText.setVisibility(View.GONE);
			v.orderListItemConfirmReceivingHintText.setVisibility(View.GONE);
			v.orderListItemDeleteOrderHintText.setVisibility(View.GONE);
			v.orderListItemCancelOrderHintText.setVisibility(View.VISIBLE);
			v.orderListItemOtherPayHintText.setVisibility(View.GONE);
			v.orderListItemFubiPayHintText.setVisibility(View.GONE);
			break;
		case 2:
			v.orderListItemButtonAreaLay.setVisibility(View.VISIBLE);
			v.orderListItemShowLogisticsHintText.setVisibility(View.VISIBLE);
			v.orderListItemConfirmReceivingHintText.setVisibility(View.VISIBLE);
			v.orderListItemDeleteOrderHintText.setVisibility(View.GONE);
			v.orderListItemCancelOrderHintText.setVisibility(View.GONE);
			v.orderListItemOtherPayHintText.setVisibility(View.GONE);
			v.orderListItemFubiPayHintText.setVisibility(View.GONE);
			break;
		case 3:
			v.orderListItemButtonAreaLay.setVisibility(View.VISIBLE);
			v.orderListItemShowLogisticsHintText.setVisibility(View.VISIBLE);
			v.orderListItemConfirmReceivingHintText.setVisibility(View.GONE);
			v.orderListItemDeleteOrderHintText.setVisibility(View.VISIBLE);
			v.orderListItemCancelOrderHintText.setVisibility(View.GONE);
			v.orderListItemOtherPayHintText.setVisibility(View.GONE);
			v.orderListItemFubiPayHintText.setVisibility(View.GONE);
			break;
		case 4:
			v.orderListItemButtonAreaLay.setVisibility(View.VISIBLE);
			v.orderListItemShowLogisticsHintText.setVisibility(View.GONE);
			v.orderListItemConfirmReceivingHintText.setVisibility(View.GONE);
			v.orderListItemDeleteOrderHintText.setVisibility(View.VISIBLE);
			v.orderListItemCancelOrderHintText.setVisibility(View.GONE);
			v.orderListItemOtherPayHintText.setVisibility(View.GONE);
			v.orderListItemFubiPayHintText.setVisibility(View.GONE);
			break;
		// An unlisted operate status hides the whole button area, and the buttons inside keep
		// whatever visibility they had.
		default:
			v.orderListItemButtonAreaLay.setVisibility(View.GONE);
			break;
		}

		// 查看物流信息
		v.orderListItemShowLogisticsHintText.setTag(orderListItemBean);
		// 确认收货
		v.orderListItemConfirmReceivingHintText.setTag(orderListItemBean
				.getOrderCode());
		// 删除订单
		v.orderListItemDeleteOrderHintText.setTag(orderListItemBean
				.getOrderCode());
		// 取消订单
		v.orderListItemCancelOrderHintText.setTag(orderListItemBean
				.getOrderCode());
		// 用戶其他支付
		OrderUseFubiBean orderUseFubiBean = new OrderUseFubiBean();
		// The other-pay button needs both the order code and the useFubi value, so they are packed
		// into one OrderUseFubiBean tag; the logistics button is tagged with the whole order bean,
		// and the remaining buttons carry only the order code.
		orderUseFubiBean.setOrderSn(orderListItemBean
				.getOrderCode());
		orderUseFubiBean.setUseFubi(orderListItemBean.getUseFubi());
		v.orderListItemOtherPayHintText.setTag(orderUseFubiBean);
		// 福币账户支付
		v.orderListItemFubiPayHintText.setTag(orderListItemBean
				.getOrderCode());

		// 查看物流信息
		v.orderListItemShowLogisticsHintText
				.setOnClickListener(onClickListener);
		// 确认收货
		v.orderListItemConfirmReceivingHintText
				.setOnClickListener(onClickListener);
		// 删除订单
		v.orderListItemDeleteOrderHintText.setOnClickListener(onClickListener);
		// 取消订单
		v.orderListItemCancelOrderHintText.setOnClickListener(onClickListener);
		// 用戶其他支付
		v.orderListItemOtherPayHintText.setOnClickListener(onClickListener);
		// 福币账户支付
		v.orderListItemFubiPayHintText.setOnClickListener(onClickListener);

		return cView;
	}

	/**
	 * Caches the child views of one row so a recycled row skips the findViewById lookups; being a
	 * non-static inner class, each holder also keeps a reference to the adapter.
	 */
	public class ViewHolder {
		// 订单号的文本框
		private CustomFontTextView orderListItemOrderReferenceHintText;
		// 订单状态的文本框
		private CustomFontTextView orderListItemStatusHintText;
		// 每个订单里面商品的MyListView
		private MyListView orderListItemCommodityMyListView;

		// 订单内总共商品数和总价的文本框
		private CustomFontTextView orderListItemTotalHintText;
		// 按钮区域布局
		private LinearLayout orderListItemButtonAreaLay;
		// 查看物流信息
		private CustomFontTextView orderListItemShowLogisticsHintText;
		// 确认收货
		private CustomFontTextView orderListItemConfirmReceivingHintText;
		// 删除订单
		private CustomFontTextView orderListItemDeleteOrderHintText;
		//取消订单
		private CustomFontTextView orderListItemCancelOrderHintText;
		// 用戶其他支付
		private CustomFontTextView orderListItemOtherPayHintText;
		// 福币账户支付
		private CustomFontTextView orderListItemFubiPayHintText;
	}
}
