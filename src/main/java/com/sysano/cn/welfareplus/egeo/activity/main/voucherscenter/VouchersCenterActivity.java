/*
 * Shows a paged list of coupons that can be received, loading each page through the presenter and
 * reacting to its results. Pull-to-refresh asks for page 1 and load-more asks for the next page,
 * and both share PageNo, TotalPage and netConnect with the result callbacks. The Handler stops
 * whichever spinner is active. A page-1 result replaces the list, or shows a placeholder layout
 * when it is empty, while later pages are appended through the adapter. Tapping a coupon either
 * asks to receive it, which reloads page 1 on success, or opens a product, product list or
 * exchange list screen chosen by the coupon's jump type and coupon type.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.voucherscenter;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.percent.PercentRelativeLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.exchangelist.ExchangeListActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.ProductListActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.ProductDetailActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.voucherscenter.entity.ToReceiveCouponRoot;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.coupon.MyCouponActivity;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.coupon.adapter.CouponAdapter;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.coupon.entity.CouponBean;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.coupon.entity.CouponRoot;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.refresh.RefreshView;
import com.sysano.cn.welfareplus.egeo.refresh.layout.OnRefreshListener;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.sysano.cn.welfareplus.egeo.widget.views.MyListView;

import java.util.ArrayList;
import java.util.List;

public class VouchersCenterActivity extends BaseMvpActivity<VouchersCenterPresenter, VouchersCenterModel> implements View.OnClickListener, VouchersCenterContract.View
{
	private RelativeLayout TitleRay;
	private CustomFontTextView TitleTextView;
	private ImageButton BackImageButton;
	private CustomFontTextView titleSkipText;
	private RefreshView vouchersCenterRefreshView;
	private MyListView vouchersCenterMyListView;
	private CouponAdapter couponAdapter;
	private PercentRelativeLayout defaultLayout;
	private ImageView defaultHintImg;
	private CustomFontTextView defaultHintText;
	/**
	 * Set from isNetConnect before the views exist and updated by onNetChange. Refresh, load-more
	 * and coupon taps check it and show a toast instead of sending a request when it is false.
	 */
	private boolean netConnect = false;
	private Handler handler;
	/**
	 * The page most recently asked for. It is raised before a load-more request and lowered again
	 * when that request is refused or fails.
	 */
	private int PageNo = 1;
	/**
	 * Taken only from page-1 responses. While it is 0, every load-more is refused, because PageNo
	 * 2 exceeds it.
	 */
	private int TotalPage = 0;
	/**
	 * Read from the launching Intent, and 0 when the extra is absent; it decides what the title's
	 * right-hand text does.
	 */
	private int JoinType;
	private final int Intype = 1;
	private List<CouponBean> datalist = new ArrayList<>();
	private int PageSize = 20;

	@Override
	public int setLayoutId()
	{
		return R.layout.activity_voucherscenter;
	}

	@Override
	public void initViewBefore()
	{
		netConnect = isNetConnect();
		JoinType = getIntent().getIntExtra("JoinType", 0);
	}

	@Override
	public void initViews()
	{
		TitleRay = (RelativeLayout) getView(R.id.TitleRay);
		TitleTextView = (CustomFontTextView) getView(R.id.TitleTextView);
		BackImageButton = (ImageButton) getView(R.id.BackImageButton);
		titleSkipText = (CustomFontTextView) getView(R.id.titleSkipText);
		vouchersCenterRefreshView = (RefreshView) getView(R.id.vouchersCenterRefreshView);
		vouchersCenterMyListView = (MyListView) getView(R.id.vouchersCenterMyListView);
		defaultLayout = (PercentRelativeLayout) getView(R.id.defaultLayout);
		defaultHintImg = (ImageView) getView(R.id.defaultHintImg);
		defaultHintText = (CustomFontTextView) getView(R.id.defaultHintText);
	}

	@Override
	public void initViewAfter()
	{
		// On API 23 and up the bar stays 58dp high with the status-bar height padded inside it.
		// Below that, the bar is 38dp plus the status-bar height, with the same top padding.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 58)));
			TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
		} else
		{
			TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,  DensityUtil.dip2px(this, 38) + ImmersedStatusbarUtils.getStatusBarHeight(this)));
			TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
		}
		TitleTextView.setText("领券中心");
		titleSkipText.setText("我的");
		titleSkipText.setTextColor(0xFF323232);
		titleSkipText.setVisibility(View.VISIBLE);
		defaultHintImg.setImageResource(R.mipmap.icon_default_coupon);
		defaultHintText.setText("来晚了 ~ 没有可领取的优惠券");
		// Message 0 stops the refresh spinner and message 1 stops the load-more spinner. Callers
		// remove any pending message of the same kind before posting, so at most one stop of each
		// kind is queued, and the zero delay runs the stop after the current callback returns.
		handler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				super.handleMessage(msg);
				switch (msg.what)
				{
					case 0:
						vouchersCenterRefreshView.stopRefresh(true);
						break;
					case 1:
						vouchersCenterRefreshView.stopLoadMore(true);
						break;
				}
			}
		};
		vouchersCenterRefreshView.setAutoRefresh(true);
		// The OnClickListener field already exists here, because field initializers run when the
		// activity is constructed.
		couponAdapter = new CouponAdapter(this, datalist, 1, OnClickListener);
		vouchersCenterMyListView.setAdapter(couponAdapter);
	}

	@Override
	public void initListeners()
	{
		BackImageButton.setOnClickListener(this);
		titleSkipText.setOnClickListener(this);
		vouchersCenterRefreshView.setOnRefreshListener(new OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				// An offline refresh leaves PageNo as it is, stops the spinner and shows a toast.
				if (netConnect)
				{
					PageNo = 1;
					mPresenter.VouchersCenterList(VouchersCenterActivity.this, PageNo, PageSize);
				} else
				{
					handler.removeMessages(0);
					handler.sendEmptyMessageDelayed(0, 0);
					ToastUtil.showShortToast(VouchersCenterActivity.this, R.string.not_net);
				}

			}

			@Override
			public void onLoadMore()
			{
				// PageNo is raised first and lowered again if the page is past TotalPage or the
				// device is offline. For example, with TotalPage 3 and PageNo 3 it becomes 4 and
				// fails the check, so it returns to 3 and only the spinner stops.
				PageNo++;
				if (PageNo <= TotalPage)
				{
					if (netConnect)
					{
						mPresenter.VouchersCenterList(VouchersCenterActivity.this, PageNo, PageSize);
					} else
					{
						PageNo--;
						handler.removeMessages(1);
						handler.sendEmptyMessageDelayed(1, 0);
						ToastUtil.showShortToast(VouchersCenterActivity.this, R.string.not_net);
					}
				} else
				{
					PageNo--;
					handler.removeMessages(1);
					handler.sendEmptyMessageDelayed(1, 0);
				}
			}
		});
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.BackImageButton:
				finish();
				break;
			case R.id.titleSkipText:
				// JoinType 0 closes this screen, 1 opens MyCouponActivity, and any other value
				// does nothing.
				switch (JoinType)
				{
					case 0:
						finish();
						break;
					case 1:
						startActivity(new Intent(VouchersCenterActivity.this, MyCouponActivity.class));
						break;

				}
				break;
		}
	}

	@Override
	public void VouchersCenterList(CouponRoot Root)
	{
		// Responses with a null root or a nonzero code change no data; they only stop the refresh
		// or load-more spinner and step a load-more page back.
		if (Root == null || Root.getCode() != 0)
		{
			// The spinner is chosen before PageNo is lowered. A failed page 2 posts message 1 to
			// stop load-more, and then PageNo drops to 1.
			handler.removeMessages(PageNo == 1 ? 0 : 1);
			handler.sendEmptyMessageDelayed(PageNo == 1 ? 0 : 1, 0);
			if (PageNo > 1) PageNo--;
		}
		if (Root != null)
		{
			if (Root.getCode() == 0)
			{
				// PageNo 1 means the response answers a refresh, so the list is replaced rather
				// than extended. TotalPage is updated only when the data block exists, and a
				// missing block or an empty list clears the list, hides the refresh view and shows
				// the placeholder layout.
				if (PageNo == 1)
				{
					handler.removeMessages(0);
					handler.sendEmptyMessageDelayed(0, 0);
					if (Root.getData() != null)
					{
						TotalPage = Root.getData().getTotalPage();
						if (Root.getData().getList() != null && Root.getData().getList().size() > 0)
						{
							datalist.clear();
							datalist.addAll(Root.getData().getList());
							couponAdapter.notifyDataSetChanged();
						} else
						{
							datalist.clear();
							couponAdapter.notifyDataSetChanged();
							vouchersCenterRefreshView.setVisibility(View.GONE);
							defaultLayout.setVisibility(View.VISIBLE);
						}
					} else
					{
						datalist.clear();
						couponAdapter.notifyDataSetChanged();
						vouchersCenterRefreshView.setVisibility(View.GONE);
						defaultLayout.setVisibility(View.VISIBLE);
					}
				} else
				{
					handler.removeMessages(1);
					handler.sendEmptyMessageDelayed(1, 0);
					// Later pages go through the adapter's addMyData, not datalist. A missing or
					// empty list changes nothing and only stops the load-more spinner.
					if (Root.getData() != null && Root.getData().getList() != null)
					{
						if (Root.getData().getList().size() > 0)
						{
							couponAdapter.addMyData(Root.getData().getList());
						}
					}
				}

			}
		}
	}

	@Override
	public void ToReceiveCoupon(ToReceiveCouponRoot Root)
	{
		if (Root != null)
		{
			if (Root.getCode() == 0)
			{
				// A successful receive asks for page 1 again without checking netConnect. A null
				// root or a nonzero code leaves the screen as it is.
				PageNo = 1;
				mPresenter.VouchersCenterList(VouchersCenterActivity.this, PageNo, PageSize);
			}
		}
	}

	/**
	 * 计算ListView完整显示所有条目所需的高度并设置
	 */
	public void setListViewHeight(MyListView CommentListView)
	{
		// 获取ListView对应的Adapter
		CouponAdapter listAdapter = (CouponAdapter) CommentListView.getAdapter();
		if (listAdapter != null)
		{
			int totalHeight = 0;
			int len = listAdapter.getCount();
			for (int i = 0; i < len; i++)
			{
				// listAdapter.getCount()返回数据项的数目
				// listAdapter.getView用来获取Listview的条目界面
				View listItem = listAdapter.getView(i, null, CommentListView);
				// listItem.measure测量子View的高、宽；通过getMeasuredWidth()、getMeasureHeight()方法可以获取到View的测量宽高
				listItem.measure(0, 0);
				// 获取子项的高度
				totalHeight += listItem.getMeasuredHeight();
			}

			ViewGroup.LayoutParams params = CommentListView.getLayoutParams();
			// Dividers fall only between items, so n items add n−1 divider heights. For example,
			// five items of 100px with 2px dividers give 500 + 4×2 = 508px.
			params.height = totalHeight + (CommentListView.getDividerHeight() * (listAdapter.getCount() - 1));
			// params.height最后得到整个ListView完整显示需要的高度
			CommentListView.setLayoutParams(params);
		}
	}

	/**
	 * Handles taps on list items by reading the CouponBean stored as the view's tag, and a view
	 * without one is ignored. Status 0 sends a receive request when online, status 2 navigates by
	 * jump type and coupon type, and other statuses or unlisted type values do nothing.
	 */
	View.OnClickListener OnClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			CouponBean couponBean = (CouponBean) v.getTag();
			if (couponBean != null)
			{
				switch (couponBean.getCouponBatchStatus())
				{
					case 0:
						if (netConnect)
							mPresenter.ToReceiveCoupon(VouchersCenterActivity.this, couponBean.getCouponBatchId());
						else
							ToastUtil.showShortToast(VouchersCenterActivity.this, R.string.not_net);
						break;
					case 2:
						switch (couponBean.getJumpType())
						{
							case 1:
								switch (couponBean.getCouponType())
								{
									case 0:
										// Coupon type 0 passes the coupon's commodity template id
										// as DetailType. Type 1 uses the fixed DetailType 4 and
										// adds the coupon id as a string under CouponUnitId.
										Intent intent = new Intent(VouchersCenterActivity.this, ProductDetailActivity.class);
										intent.putExtra("DetailType", couponBean.getCommodityTemplateId());
										intent.putExtra("SuID", couponBean.getGoodsId());
										startActivity(intent);
										break;
									case 1:
										Intent intent1 = new Intent(VouchersCenterActivity.this, ProductDetailActivity.class);
										intent1.putExtra("DetailType", 4);
										intent1.putExtra("SuID", couponBean.getGoodsId());
										intent1.putExtra("CouponUnitId", String.valueOf(couponBean.getId()));
										startActivity(intent1);
										break;
								}
								break;
							case 2:
								switch (couponBean.getCouponType())
								{
									case 0:
										// Jump type 2 hands the whole CouponBean over in a Bundle
										// as a Serializable. Coupon type 0 opens the product list
										// with Type 3, and type 1 opens the exchange list.
										Intent intent = new Intent(VouchersCenterActivity.this, ProductListActivity.class);
										intent.putExtra("Type", 3);
										Bundle bundle = new Bundle();
										bundle.putSerializable("CouponBean", couponBean);
										intent.putExtras(bundle);
										startActivity(intent);
										break;
									case 1:
										Intent intent1 = new Intent(VouchersCenterActivity.this, ExchangeListActivity.class);
										Bundle bundle1 = new Bundle();
										bundle1.putSerializable("CouponBean", couponBean);
										intent1.putExtras(bundle1);
										startActivity(intent1);
										break;
								}
								break;
						}
						break;
				}
			}

		}
	};

	@Override
	public void onNetChange(int netMobile)
	{
		super.onNetChange(netMobile);
		// Only -1 counts as offline, and any other value marks the network as connected.
		if (netMobile == -1)
		{
			netConnect = false;
		} else
		{
			netConnect = true;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The first back press finishes the activity and auto-repeats are ignored. Super is not
		// called, and false is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			finish();
		}

		return false;
	}
}
