/*
 * Binds a list of coupon records to list rows, each showing either a discount amount with its
 * spending threshold or a coupon image, plus a status-dependent background, action button and
 * stamp. The constructor sets up the shared image loader and display options once. getView then
 * inflates or recycles a row, caches its child views in a ViewHolder, and restyles every part from
 * the record at that position. The display mode given at construction decides whether unit status
 * or batch status drives the styling. The adapter keeps the caller's list itself, so the helper
 * methods at the end change that same list and refresh the rows.
 */
package com.sysano.cn.welfareplus.egeo.fragment.myzoe.coupon.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.coupon.entity.CouponBean;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontButton;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.sysano.cn.welfareplus.egeo.widget.views.FoldTextView;

import java.util.List;

public class CouponAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Held by reference, not copied, so the caller's list, getDataList, removeList and addMyData
	 * all act on one and the same list.
	 */
	private List<CouponBean> list;
	private int InType;// 0：按券状态显示，1：按批次状态显示
	/**
	 * One matrix is reused for every grayed-out row; setSaturation(0) rewrites it each time into a
	 * grayscale matrix.
	 */
	private ColorMatrix matrix;
	/**
	 * Replaced with a new filter each time a row is grayed; rows that are not grayed get a null
	 * filter instead.
	 */
	private ColorMatrixColorFilter filter;
	private View.OnClickListener onClickListener;// 点击事件监听回调
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public CouponAdapter(Context context, List<CouponBean> list, int InTye, View.OnClickListener onClickListener) {
		this.context = context;
		this.list = list;
		this.InType = InTye;
		this.onClickListener = onClickListener;
		imageLoader = ImageLoader.getInstance();
		// The loader is a process-wide singleton, so it gets the default configuration only if
		// nothing has initialized it yet.
		if (!imageLoader.isInited())
			imageLoader.init(ImageLoaderConfiguration.createDefault(this.context));
		// Rows with an icon URL show icon_a_voucher while loading, and loaded images are cached in
		// memory and on disk.
		options = new DisplayImageOptions.Builder().showStubImage(R.mipmap.icon_a_voucher).cacheInMemory().cacheOnDisc().build();
		matrix = new ColorMatrix();
		inflater = (LayoutInflater) this.context.getSystemService(this.context.LAYOUT_INFLATER_SERVICE);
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
		// The position doubles as the id, so an id does not follow its record when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a new row is inflated and searched for its views; a recycled row reuses the holder
		// kept in its tag, so every view must be reset below or it keeps the previous record's
		// state.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.lay_coupon_item, null);
			holder.couponItemColorBlockRay = (RelativeLayout) convertView.findViewById(R.id.couponItemColorBlockRay);
			holder.couponItemColorBlockFullReductionInfoLay = (LinearLayout) convertView.findViewById(R.id.couponItemColorBlockFullReductionInfoLay);
			holder.couponItemColorBlockFullReductionMoneyText = (CustomFontTextView) convertView.findViewById(R.id.couponItemColorBlockFullReductionMoneyText);
			holder.couponItemColorBlockFullReductionConditionsText = (CustomFontTextView) convertView.findViewById(R.id.couponItemColorBlockFullReductionConditionsText);
			holder.couponItemColorBlockFullConversionImg = (ImageView) convertView.findViewById(R.id.couponItemColorBlockFullConversionImg);
			holder.couponItemTitleText = (CustomFontTextView) convertView.findViewById(R.id.couponItemTitleText);
			holder.couponItemUseYourTimeText = (CustomFontTextView) convertView.findViewById(R.id.couponItemUseYourTimeText);
			holder.couponItemStatusBtn = (CustomFontButton) convertView.findViewById(R.id.couponItemStatusBtn);
			holder.couponItemLabelImg = (ImageView) convertView.findViewById(R.id.couponItemLabelImg);
			holder.couponItemStampImg = (ImageView) convertView.findViewById(R.id.couponItemStampImg);
			holder.couponItemDetailsFoldTextView = (FoldTextView) convertView.findViewById(R.id.couponItemDetailsFoldTextView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}


		CouponBean couponBean = list.get(position);
		// Every row's button shares one listener; the record is put in the button's tag so the
		// listener can tell which coupon was tapped.
		holder.couponItemStatusBtn.setOnClickListener(onClickListener);
		holder.couponItemStatusBtn.setTag(couponBean);
		// Type 0 shows the discount amount and its threshold; type 1 shows an image instead. Any
		// other type matches neither case and keeps whatever the recycled row showed.
		switch (couponBean.getCouponType()) {
			case 0:
				holder.couponItemColorBlockFullConversionImg.setVisibility(View.GONE);
				holder.couponItemColorBlockFullReductionInfoLay.setVisibility(View.VISIBLE);
				holder.couponItemColorBlockFullReductionMoneyText.setText(String.valueOf(couponBean.getDiscountAmount()));
				// With a trigger amount of 100, the text reads 满100元可用.
				holder.couponItemColorBlockFullReductionConditionsText.setText("满" + couponBean.getTriggerAmount() + "元可用");
				break;
			case 1:
				holder.couponItemColorBlockFullReductionInfoLay.setVisibility(View.GONE);
				holder.couponItemColorBlockFullConversionImg.setVisibility(View.VISIBLE);
				// A null URL, an empty one or the literal text "null" counts as no image. Any
				// pending load is cancelled first, so a slow load started for the row's previous
				// record cannot overwrite the placeholder.
				if (couponBean.getIconUrl() == null || couponBean.getIconUrl().equals("") || couponBean.getIconUrl().equals("null")) {
					imageLoader.cancelDisplayTask(holder.couponItemColorBlockFullConversionImg);
					holder.couponItemColorBlockFullConversionImg.setImageResource(R.mipmap.icon_a_voucher);
				} else {
					imageLoader.displayImage(couponBean.getIconUrl(), holder.couponItemColorBlockFullConversionImg, options);
				}
				break;
		}

		// InType 0 styles by unit status (codes 0 to 4), InType 1 by batch status (codes 0 to 3);
		// a code outside these ranges leaves the recycled row's styling unchanged.
		switch (InType) {
			case 0:
				switch (couponBean.getCouponUnitStatus()) {
					// Usable coupon: full color, and the solid 立即使用 button is restyled, re-enabled
					// and shown, since a recycled row may have had it grayed, disabled or hidden.
					case 0:
						switch (couponBean.getCouponType()) {
							case 0:
								holder.couponItemColorBlockRay.setBackgroundResource(R.drawable.coupon_highlight_bg);
								break;
							case 1:
								// An image coupon with a real icon sits on white; one showing the
								// placeholder gets the highlight background, like an amount
								// coupon.
								if (couponBean.getIconUrl() == null || couponBean.getIconUrl().equals("") || couponBean.getIconUrl().equals("null"))
									holder.couponItemColorBlockRay.setBackgroundResource(R.drawable.coupon_highlight_bg);
								else
									holder.couponItemColorBlockRay.setBackgroundResource(R.color.white);
								break;
						}
						// Clears any grayscale filter left over from a recycled grayed row.
						holder.couponItemColorBlockFullConversionImg.setColorFilter(null);
						holder.couponItemStatusBtn.setBackgroundResource(R.drawable.coupon_btn_bg_solid);
						holder.couponItemStatusBtn.setTextColor(0xFFFFFFFF);
						holder.couponItemStatusBtn.setText("立即使用");
						holder.couponItemStatusBtn.setEnabled(true);
						holder.couponItemStatusBtn.setVisibility(View.VISIBLE);
						// The stamp is set here but hidden on the next line, so rows in this state
						// show no stamp.
						holder.couponItemStampImg.setImageResource(R.mipmap.icon_already_received);
						holder.couponItemStampImg.setVisibility(View.GONE);
						break;
					// Codes 1 and 2 render identically as used: gray background, grayscale image,
					// hidden button and the used stamp.
					case 1:
						holder.couponItemColorBlockRay.setBackgroundResource(R.drawable.coupon_gray_bg);
						// Saturation 0 turns only the conversion image gray; amount coupons are
						// grayed only by their background.
						matrix.setSaturation(0);
						filter = new ColorMatrixColorFilter(matrix);
						holder.couponItemColorBlockFullConversionImg.setColorFilter(filter);
						holder.couponItemStatusBtn.setVisibility(View.GONE);
						holder.couponItemStampImg.setImageResource(R.mipmap.icon_has_been_used);
						holder.couponItemStampImg.setVisibility(View.VISIBLE);
						break;
					case 2:
						holder.couponItemColorBlockRay.setBackgroundResource(R.drawable.coupon_gray_bg);
						matrix.setSaturation(0);
						filter = new ColorMatrixColorFilter(matrix);
						holder.couponItemColorBlockFullConversionImg.setColorFilter(filter);
						holder.couponItemStatusBtn.setVisibility(View.GONE);
						holder.couponItemStampImg.setImageResource(R.mipmap.icon_has_been_used);
						holder.couponItemStampImg.setVisibility(View.VISIBLE);
						break;
					// Codes 3 and 4 render as expired and differ from codes 1 and 2 only in the
					// stamp image.
					case 3:
						holder.couponItemColorBlockRay.setBackgroundResource(R.drawable.coupon_gray_bg);
						matrix.setSaturation(0);
						filter = new ColorMatrixColorFilter(matrix);
						holder.couponItemColorBlockFullConversionImg.setColorFilter(filter);
						holder.couponItemStatusBtn.setVisibility(View.GONE);
						holder.couponItemStampImg.setImageResource(R.mipmap.icon_expired);
						holder.couponItemStampImg.setVisibility(View.VISIBLE);
						break;
					case 4:
						holder.couponItemColorBlockRay.setBackgroundResource(R.drawable.coupon_gray_bg);
						matrix.setSaturation(0);
						filter = new ColorMatrixColorFilter(matrix);
						holder.couponItemColorBlockFullConversionImg.setColorFilter(filter);
						holder.couponItemStatusBtn.setVisibility(View.GONE);
						holder.couponItemStampImg.setImageResource(R.mipmap.icon_expired);
						holder.couponItemStampImg.setVisibility(View.VISIBLE);
						break;
				}
				break;
			case 1:
				switch (couponBean.getCouponBatchStatus()) {
					// Claimable batch: outlined button with 0xFFE24167 text and the 立即领取 label,
					// and no stamp.
					case 0:
						switch (couponBean.getCouponType()) {
							case 0:
								holder.couponItemColorBlockRay.setBackgroundResource(R.drawable.coupon_highlight_bg);
								break;
							case 1:
								if (couponBean.getIconUrl() == null || couponBean.getIconUrl().equals("") || couponBean.getIconUrl().equals("null"))
									holder.couponItemColorBlockRay.setBackgroundResource(R.drawable.coupon_highlight_bg);
								else
									holder.couponItemColorBlockRay.setBackgroundResource(R.color.white);
								break;
						}
						holder.couponItemColorBlockFullConversionImg.setColorFilter(null);
						holder.couponItemStatusBtn.setBackgroundResource(R.drawable.coupon_btn_bg);
						holder.couponItemStatusBtn.setTextColor(0xFFE24167);
						holder.couponItemStatusBtn.setText("立即领取");
						holder.couponItemStatusBtn.setEnabled(true);
						holder.couponItemStatusBtn.setVisibility(View.VISIBLE);

						//领取无此标记
						holder.couponItemStampImg.setVisibility(View.GONE);
						break;
					// The button gets a disabled gray 已使用 style but is then hidden, so only the
					// used stamp shows.
					case 1:
						holder.couponItemColorBlockRay.setBackgroundResource(R.drawable.coupon_gray_bg);
						matrix.setSaturation(0);
						filter = new ColorMatrixColorFilter(matrix);
						holder.couponItemColorBlockFullConversionImg.setColorFilter(filter);
						holder.couponItemStatusBtn.setBackgroundResource(R.drawable.coupon_btn_gray_bg);
						holder.couponItemStatusBtn.setTextColor(0xFFFFFFFF);
						holder.couponItemStatusBtn.setText("已使用");
						holder.couponItemStatusBtn.setEnabled(false);
						holder.couponItemStatusBtn.setVisibility(View.GONE);
						holder.couponItemStampImg.setImageResource(R.mipmap.icon_has_been_used);
						holder.couponItemStampImg.setVisibility(View.VISIBLE);

						break;
					// Looks like a usable unit coupon, with the solid 立即使用 button, but also shows
					// the already-received stamp.
					case 2:
						switch (couponBean.getCouponType()) {
							case 0:
								holder.couponItemColorBlockRay.setBackgroundResource(R.drawable.coupon_highlight_bg);
								break;
							case 1:
								if (couponBean.getIconUrl() == null || couponBean.getIconUrl().equals("") || couponBean.getIconUrl().equals("null"))
									holder.couponItemColorBlockRay.setBackgroundResource(R.drawable.coupon_highlight_bg);
								else
									holder.couponItemColorBlockRay.setBackgroundResource(R.color.white);
								break;
						}
						holder.couponItemColorBlockFullConversionImg.setColorFilter(null);
						holder.couponItemStatusBtn.setBackgroundResource(R.drawable.coupon_btn_bg_solid);
						holder.couponItemStatusBtn.setTextColor(0xFFFFFFFF);
						holder.couponItemStatusBtn.setText("立即使用");
						holder.couponItemStatusBtn.setEnabled(true);
						holder.couponItemStatusBtn.setVisibility(View.VISIBLE);
						holder.couponItemStampImg.setImageResource(R.mipmap.icon_already_received);
						holder.couponItemStampImg.setVisibility(View.VISIBLE);
						break;
					// Grayed like the used state, but the disabled gray button stays visible with
					// 已领完 text and no stamp is shown.
					case 3:
						holder.couponItemColorBlockRay.setBackgroundResource(R.drawable.coupon_gray_bg);
						matrix.setSaturation(0);
						filter = new ColorMatrixColorFilter(matrix);
						holder.couponItemColorBlockFullConversionImg.setColorFilter(filter);
						holder.couponItemStatusBtn.setBackgroundResource(R.drawable.coupon_btn_gray_bg);
						holder.couponItemStatusBtn.setTextColor(0xFFFFFFFF);
						holder.couponItemStatusBtn.setText("已领完");
						holder.couponItemStatusBtn.setEnabled(false);
						holder.couponItemStatusBtn.setVisibility(View.VISIBLE);
						//领取无此标记
						holder.couponItemStampImg.setVisibility(View.GONE);
						break;
				}
				break;
		}


		// The soon-to-expire label is set both ways, so a recycled row never keeps it from its
		// previous record.
		if (couponBean.isSoonExpire())
			holder.couponItemLabelImg.setVisibility(View.VISIBLE);
		else
			holder.couponItemLabelImg.setVisibility(View.GONE);
		// Title, time range and detail are set for every row, whatever its type or status.
		holder.couponItemTitleText.setText(couponBean.getTitle());
		holder.couponItemUseYourTimeText.setText(couponBean.getEffectTimeRange());
		holder.couponItemDetailsFoldTextView.setText(couponBean.getDetail());
		return convertView;
	}

	/**
	 * Returns the live backing list; changing it without calling notifyDataSetChanged leaves the
	 * rows out of date.
	 */
	public List<CouponBean> getDataList() {
		return list;
	}

	/**
	 * Empties the shared list in place, which also empties the list the caller passed in, then
	 * redraws.
	 */
	public void removeList() {
		list.clear();
		notifyDataSetChanged();
	}

	/**
	 * Appends the records in order without checking for duplicates and refreshes once after all
	 * are added; a null argument throws.
	 */
	public void addMyData(List<CouponBean> addList) {
		for (CouponBean couponBean : addList) {
			list.add(couponBean);
		}
		notifyDataSetChanged();
	}

	/**
	 * Caches a row's child views so findViewById runs only when the row is first inflated; one
	 * instance lives in each row's tag.
	 */
	public class ViewHolder {
		private RelativeLayout couponItemColorBlockRay;

		private LinearLayout couponItemColorBlockFullReductionInfoLay;
		private CustomFontTextView couponItemColorBlockFullReductionMoneyText;
		private CustomFontTextView couponItemColorBlockFullReductionConditionsText;
		private ImageView couponItemColorBlockFullConversionImg;

		private CustomFontTextView couponItemTitleText;
		private CustomFontTextView couponItemUseYourTimeText;

		private CustomFontButton couponItemStatusBtn;
		private ImageView couponItemLabelImg;
		private ImageView couponItemStampImg;

		private FoldTextView couponItemDetailsFoldTextView;
	}

}
