/*
 * Shows a list of image URLs as an auto-advancing banner: a ViewPager filling this RelativeLayout
 * with a row of dot indicators at the bottom, plus a full-screen PopupWindow holding a second
 * ViewPager and dot row over the same URL list. Both adapters read the shared imageUrls list. The
 * two page-change listeners mirror each other, so selecting a page in one pager repaints that
 * pager's dots, stores the page in index and moves the other pager there. A daemon Timer advances
 * index on its own thread and posts a Message to myHandler, which moves both pagers on the
 * handler's thread. setImageUrls replaces the list, rebuilds both dot rows and restarts at page 0.
 */
package com.sysano.cn.welfareplus.egeo.widget.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AdvertisementComponent extends RelativeLayout {
	ViewPager viewPager;
	MyViewPagerAdapter myViewPagerAdapter = null;
	MyViewPagerAdapter1 myViewPagerAdapter1 = null;
	ViewPager viewPager1=null;
	private Context context;
	ArrayList<String> imageUrls = new ArrayList<String>();
	LinearLayout circleLayout = null;
	LinearLayout circleLayout1 = null;
	/**
	 * Indicator dot size and spacing in pixels; the constructor replaces both defaults with styled
	 * attribute values, falling back to 10dp each.
	 */
	int circleSize = 18, circleMargin =8;
	PopupWindows popupWindows = null;
	boolean isCanClick = false;
	Handler myHandler = null;
	/**
	 * Page currently shown, shared by the timer task (which advances it) and both page listeners
	 * (which set it on selection); the handler moves both pagers to it.
	 */
	int index = 0;
	/**
	 * Auto-advance period in milliseconds; zero or less means no timer, and values from 1 to 999
	 * are raised to 1000 in the constructor.
	 */
	private int interval = 5000;
	private Timer timer = null;

	public AdvertisementComponent(Context context) {
		this(context, null);
	}

	public AdvertisementComponent(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@SuppressLint({ "Recycle", "HandlerLeak" })
	public AdvertisementComponent(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		// In the layout editor nothing is built and myHandler stays null, which also keeps
		// onAttachedToWindow from starting a timer.
		if (!isInEditMode()) {
			TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
					R.styleable.AdvertisementComponent);
			this.context = context;
			// attribute indices: circle size, circle margin, clickable, interval
			circleSize = (int) mTypedArray.getDimension(
					R.styleable.AdvertisementComponent_adCircleSize, DensityUtil.dip2px(context, 10));
			circleMargin = (int) mTypedArray.getDimension(
					R.styleable.AdvertisementComponent_adCircleSpacing,
					DensityUtil.dip2px(context, 10));
			isCanClick = mTypedArray.getBoolean(
					R.styleable.AdvertisementComponent_adClickable, false);
			interval = mTypedArray.getInt(
					R.styleable.AdvertisementComponent_adInterval, 5000);
			circleLayout = new LinearLayout(getContext());
			circleLayout1 = new LinearLayout(getContext());

			viewPager = new ViewPager(getContext());

			myViewPagerAdapter = new MyViewPagerAdapter();
			viewPager.setAdapter(myViewPagerAdapter);
			viewPager.setOnPageChangeListener(myOnPageChangeListener);
			viewPager.setCurrentItem(0);
			// ViewPagerScroller is given 1500 as the scroll duration and is handed the main pager.
			ViewPagerScroller scroller = new ViewPagerScroller(
					context);
			scroller.setScrollDuration(1500);
			scroller.initViewPagerScroll(viewPager);
			// Must come before the handler or setImageUrls is used: building the popup assigns
			// viewPager1 and myViewPagerAdapter1, which both of them touch.
			popupWindows = new PopupWindows(getContext(), this);

			RelativeLayout.LayoutParams viewPagerLayoutParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			addView(viewPager, viewPagerLayoutParams);

			RelativeLayout.LayoutParams circleLayoutParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// The dot row is pinned to the bottom edge and centred, with 15 px of right margin.
			circleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
					1);
			circleLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,
					1);
			circleLayoutParams.setMargins(0, 0, 15, 0);
			addView(circleLayout, circleLayoutParams);
			// Created on the constructing thread, so handleMessage runs on that thread's looper;
			// timer ticks arrive here from the Timer thread and move both pagers to index,
			// whatever the message's what value is.
			myHandler = new Handler() {
				public void handleMessage(Message msg) {
					viewPager.setCurrentItem(index);
					viewPager1.setCurrentItem(index);
					super.handleMessage(msg);
				}
			};
			// Example: an attribute value of 300 becomes 1000, while 0 leaves timer null and the
			// banner never advances by itself.
			if (interval > 0) {
				if (interval < 1000)
					interval = 1000;
				MyTimerTask timerTask = new MyTimerTask();
				// This is a daemon timer, cancelled when the view is detached and started again
				// when it is attached. It starts immediately with a delay of 0.
				timer = new Timer(true);
				timer.schedule(timerTask, 0, interval);
			}
		}
	}

	/**
	 * Copies url's items into the shared list, gives the main pager a fresh adapter so it drops
	 * its old pages, notifies the popup adapter, rebuilds both dot rows from the new count, and
	 * sends a message that returns both pagers to page 0.
	 */
	public void setImageUrls(List<String> url) {
		imageUrls.clear();
		imageUrls.addAll(url);
		myViewPagerAdapter = new MyViewPagerAdapter();
		viewPager.setAdapter(myViewPagerAdapter);
		myViewPagerAdapter1.notifyDataSetChanged();
		myOnPageChangeListener.reSet();
		myOnPageChangeListener1.reSet();
		// Reset before the message is sent, because the handler reads index when the message is
		// handled.
		index = 0;

		Message message = new Message();
		message.what = 2;
		myHandler.sendMessage(message);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The null check keeps a second timer from starting while the constructor's timer is still
		// running; myHandler is null only in edit mode.
		if (timer == null && myHandler != null && interval > 0) {
			timer = new Timer(true);
			timer.schedule(new MyTimerTask(), 0, interval);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (timer != null) {
			// A cancelled Timer cannot take new tasks, so the field is cleared and
			// onAttachedToWindow builds a fresh one.
			timer.cancel();
			timer = null;
		}
		super.onDetachedFromWindow();
	}

	/**
	 * Receives the position of the tapped page in the main pager.
	 */
	public interface OnItemClickLister {
		public void onClick(int position);
	}

	private OnItemClickLister onItemClickLister;

	public void setOnItemClick(OnItemClickLister l) {
		onItemClickLister = l;
	}

	/**
	 * Renders drawable into a new bitmap scaled by one factor on both axes so it fits inside the
	 * view and keeps its aspect ratio. Example: a 1200x600 image in a 600x400 view gives factors 2
	 * and 1.5; the larger, 2, is used and the bitmap is 600x300. A 300x200 image in the same view
	 * gives 0.5 for both and is scaled up to 600x400.
	 */
	public Bitmap drawableToBitmap(Drawable drawable) {
		int w = drawable.getIntrinsicWidth();
		int h = drawable.getIntrinsicHeight();
		
		
		// reqW is taken from the view's width and reqH from its height.
		int reqW = getWidth();
		int reqH = getHeight();

		// Before layout the width is 0, and the intrinsic size is used unscaled.
		if(reqW!=0){
			float widthMultiple = w*1f/reqW;
			float heithMultiple = h*1f/reqH;
			float multiple = Math.max(widthMultiple, heithMultiple);
			w= (int) (w/multiple);
			h = (int) (h/multiple);
		}
		// Drawables that are not fully opaque get ARGB_8888 to keep alpha; opaque ones use the
		// smaller RGB_565.
		Bitmap bitmap = Bitmap.createBitmap(w, h,
				drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
						: Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * Adapter for the embedded banner: one inflated item per URL, loaded through Universal Image
	 * Loader with the shared options; a tap reports the page position to onItemClickLister when
	 * one is set.
	 */
	private class MyViewPagerAdapter extends PagerAdapter {

		private LayoutInflater inflater;
		private ImageLoader imageLoader;

		public MyViewPagerAdapter() {
			inflater = LayoutInflater.from(getContext());
			imageLoader = ImageLoader.getInstance();
			// The image loader's init runs with a default configuration each time an adapter is
			// built, including on every setImageUrls call.
			imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup view, final int position) {
			View imageLayout = inflater.inflate(
					R.layout.advertisement_component_item, view, false);
			assert imageLayout != null;
			final ImageView imageView = (ImageView) imageLayout
					.findViewById(R.id.image);
			imageView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (onItemClickLister != null) {
						onItemClickLister.onClick(position);
					}
				}
			});
			Target<GlideDrawable> target = new SimpleTarget<GlideDrawable>() {
				@Override
				public void onStop() {
				}

				@Override
				public void onDestroy() {
				}

				@Override
				public void onLoadStarted(Drawable placeholder) {
				}

				@Override
				public void onLoadFailed(Exception e, Drawable errorDrawable) {
					imageView.setImageDrawable(errorDrawable);
				}

				@Override
				public void onResourceReady(GlideDrawable resource,
						GlideAnimation<? super GlideDrawable> glideAnimation) {
					imageView.setImageBitmap(drawableToBitmap(resource));
				}

				@Override
				public void onLoadCleared(Drawable placeholder) {
					imageView.setImageDrawable(placeholder);
				}
			};

			// position must be below the list size; the stub image from options shows until the
			// load finishes, and the listener callbacks do nothing.
			imageLoader.getInstance().displayImage(imageUrls.get(position),
					imageView, options, new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
						}

						@Override
						public void onLoadingFailed(String imageUri,
								View view, FailReason failReason) {
						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {

						}

					});

			view.addView(imageLayout, 0);
			return imageLayout;
		}

		@Override
		public int getCount() {
			return imageUrls.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the inflated root view itself as the page key, so an
			// identity comparison is enough.
			return view == object;
		}
	}

	/**
	 * Adapter for the popup pager over the same URL list; tapping an image shrinks the popup pager
	 * to zero on both axes over 200 ms and then dismisses the popup.
	 */
	private class MyViewPagerAdapter1 extends PagerAdapter {

		private LayoutInflater inflater;
		private ImageLoader imageLoader;

		public MyViewPagerAdapter1() {
			inflater = LayoutInflater.from(getContext());
			imageLoader = ImageLoader.getInstance();
			imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup view, final int position) {
			View imageLayout = inflater.inflate(
					R.layout.advertisement_component_item, view, false);
			assert imageLayout != null;
			final ImageView imageView = (ImageView) imageLayout
					.findViewById(R.id.image);
			imageView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					AnimatorSet set = new AnimatorSet();
					set.addListener(new Animator.AnimatorListener() {
						@Override
						public void onAnimationStart(Animator animation) {

						}

						@Override
						public void onAnimationEnd(Animator animation) {
							// Dismissal waits for the animation end, so the shrink is seen before
							// the popup closes.
							popupWindows.dismiss();
						}

						@Override
						public void onAnimationCancel(Animator animation) {
						}

						@Override
						public void onAnimationRepeat(Animator animation) {
						}
					});
					set.playTogether(
							ObjectAnimator.ofFloat(viewPager1, "scaleX", 0),
							ObjectAnimator.ofFloat(viewPager1, "scaleY", 0));
					set.setDuration(200);
					set.start();
				}
			});
			Target<GlideDrawable> target = new SimpleTarget<GlideDrawable>() {
				@Override
				public void onStop() {
				}

				@Override
				public void onDestroy() {
				}

				@Override
				public void onLoadStarted(Drawable placeholder) {
				}

				@Override
				public void onLoadFailed(Exception e, Drawable errorDrawable) {
					imageView.setImageDrawable(errorDrawable);
				}

				@Override
				public void onResourceReady(GlideDrawable resource,
						GlideAnimation<? super GlideDrawable> glideAnimation) {
					imageView.setImageDrawable(resource);
				}

				@Override
				public void onLoadCleared(Drawable placeholder) {
					imageView.setImageDrawable(placeholder);
				}
			};

			imageLoader.getInstance().displayImage(imageUrls.get(position),
					imageView, options, new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
						}

						@Override
						public void onLoadingFailed(String imageUri,
								View view, FailReason failReason) {
						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
						}
					});

			view.addView(imageLayout, 0);
			return imageLayout;
		}

		@Override
		public int getCount() {
			return imageUrls.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	/**
	 * Owns the main dot row: one ImageView per URL, solid for the selected page and hollow for the
	 * rest.
	 */
	private class MyOnPageChangeListener implements
			ViewPager.OnPageChangeListener {
		/**
		 * Holds the same ImageViews that are children of circleLayout, in page order, so
		 * onPageSelected can find a page's dot by index.
		 */
		ArrayList<ImageView> circles = new ArrayList<ImageView>();

		/**
		 * Runs as a field initializer before the constructor body, while imageUrls is still empty,
		 * so it adds no dots; reSet builds them once URLs are set.
		 */
		public MyOnPageChangeListener() {
			circles.clear();

			for (int i = 0; i < imageUrls.size(); ++i) {
				ImageView img = new ImageView(getContext());
				img.setScaleType(ScaleType.MATRIX);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						circleSize, circleSize);
				// Each dot gets right and bottom margins of circleMargin, except the last, which
				// has no right margin; with a single URL the first branch wins, so the one dot is
				// solid and keeps its right margin.
				if (i == 0) {
					layoutParams.setMargins(0, 0, circleMargin, circleMargin);
					img.setImageResource(R.mipmap.white_solid_circle);
				} else if (i == imageUrls.size() - 1) {
					layoutParams.setMargins(0, 0, 0, circleMargin);
					img.setImageResource(R.mipmap.white_hollow_circle);
				} else {
					layoutParams.setMargins(0, 0, circleMargin, circleMargin);
					img.setImageResource(R.mipmap.white_hollow_circle);
				}
				img.setLayoutParams(layoutParams);
				circleLayout.addView(img);
				circles.add(img);
			}
		}

		/**
		 * Clears both the list and the layout before rebuilding, so dots from an earlier list
		 * don't remain; page 0 is drawn as selected.
		 */
		public void reSet() {
			circles.clear();
			circleLayout.removeAllViews();
			for (int i = 0; i < imageUrls.size(); ++i) {
				ImageView img = new ImageView(getContext());
				img.setScaleType(ScaleType.MATRIX);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						circleSize, circleSize);
				if (i == 0) {
					layoutParams.setMargins(0, 0, circleMargin, circleMargin);
					img.setImageResource(R.mipmap.white_solid_circle);
				} else if (i == imageUrls.size() - 1) {
					layoutParams.setMargins(0, 0, 0, circleMargin);
					img.setImageResource(R.mipmap.white_hollow_circle);
				} else {
					layoutParams.setMargins(0, 0, circleMargin, circleMargin);
					img.setImageResource(R.mipmap.white_hollow_circle);
				}
				img.setLayoutParams(layoutParams);
				circleLayout.addView(img);
				circles.add(img);
			}
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		/**
		 * Repaints every dot, records the page in index for the timer, and moves the popup pager
		 * to the same page; the popup listener does the reverse, which keeps the two pagers in
		 * step.
		 */
		@Override
		public void onPageSelected(int arg0) {
			for (int i = 0; i < circles.size(); ++i) {
				ImageView img = circles.get(i);
				if (i == arg0)
					img.setImageResource(R.mipmap.white_solid_circle);
				else
					img.setImageResource(R.mipmap.white_hollow_circle);
			}
			index = arg0;
			viewPager1.setCurrentItem(arg0);
		}
	}

	/**
	 * Mirror of MyOnPageChangeListener for the popup: it fills circleLayout1 and, on selection,
	 * moves the main pager instead of the popup one.
	 */
	private class MyOnPageChangeListener1 implements
			ViewPager.OnPageChangeListener {
		ArrayList<ImageView> circles = new ArrayList<ImageView>();

		public MyOnPageChangeListener1() {
			circles.clear();

			for (int i = 0; i < imageUrls.size(); ++i) {
				ImageView img = new ImageView(getContext());
				img.setScaleType(ScaleType.MATRIX);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						circleSize, circleSize);
				if (i == 0) {
					layoutParams.setMargins(0, 0, circleMargin, circleMargin);
					img.setImageResource(R.mipmap.white_solid_circle);
				} else if (i == imageUrls.size() - 1) {
					layoutParams.setMargins(0, 0, 0, circleMargin);
					img.setImageResource(R.mipmap.white_hollow_circle);
				} else {
					layoutParams.setMargins(0, 0, circleMargin, circleMargin);
					img.setImageResource(R.mipmap.white_hollow_circle);
				}
				img.setLayoutParams(layoutParams);
				circleLayout1.addView(img);
				circles.add(img);
			}
		}

		public void reSet() {
			circles.clear();
			circleLayout1.removeAllViews();
			for (int i = 0; i < imageUrls.size(); ++i) {
				ImageView img = new ImageView(getContext());
				img.setScaleType(ScaleType.MATRIX);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						circleSize, circleSize);
				if (i == 0) {
					layoutParams.setMargins(0, 0, circleMargin, circleMargin);
					img.setImageResource(R.mipmap.white_solid_circle);
				} else if (i == imageUrls.size() - 1) {
					layoutParams.setMargins(0, 0, 0, circleMargin);
					img.setImageResource(R.mipmap.white_hollow_circle);
				} else {
					layoutParams.setMargins(0, 0, circleMargin, circleMargin);
					img.setImageResource(R.mipmap.white_hollow_circle);
				}
				img.setLayoutParams(layoutParams);
				circleLayout1.addView(img);
				circles.add(img);
			}
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			for (int i = 0; i < circles.size(); ++i) {
				ImageView img = circles.get(i);
				if (i == arg0)
					img.setImageResource(R.mipmap.white_solid_circle);
				else
					img.setImageResource(R.mipmap.white_hollow_circle);
			}
			// Shared with the main listener, so the timer continues from whichever pager was moved
			// last.
			index = arg0;
			viewPager.setCurrentItem(arg0);
		}
	}

	/**
	 * Shared by both adapters: a stub image while loading, plus memory and disk caching.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(R.mipmap.icon_banner_default).cacheInMemory()
			.cacheOnDisc().build();
	MyOnPageChangeListener myOnPageChangeListener = new MyOnPageChangeListener();
	MyOnPageChangeListener1 myOnPageChangeListener1 = new MyOnPageChangeListener1();

	/**
	 * Full-screen popup holding the second pager and its dot row; its constructor assigns
	 * viewPager1 and myViewPagerAdapter1 in the outer component.
	 */
	private class PopupWindows extends PopupWindow {

		public PopupWindows(Context mContext, final View parent) {
			RelativeLayout view = (RelativeLayout) View.inflate(mContext,
					R.layout.advertisement_component_popup, null);
			RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			l.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
			l.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
			// circleLayout1 is added to the popup layout, centred along its bottom edge.
			view.addView(circleLayout1, l);
			// The popup layout must contain a ViewPager with id viewpager, or the calls below
			// fail.
			viewPager1=(ViewPager)view.findViewById(R.id.viewpager);
			myViewPagerAdapter1 = new MyViewPagerAdapter1();
			viewPager1.setAdapter(myViewPagerAdapter1);
			viewPager1.setOnPageChangeListener(myOnPageChangeListener1);
			viewPager1.setCurrentItem(0);

			this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);


			// 设置背景
			this.setBackgroundDrawable(new BitmapDrawable());

			// 设置popupwindow界面以外的区域是否可点击
			this.setFocusable(true);
			// Together with the non-null background set above, focus and outside touch let a tap
			// outside the popup or the back key close it.
			this.setOutsideTouchable(true);

			this.setContentView(view);
			this
					.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		}

		/**
		 * Shown in parent's window at the bottom with zero offsets, then refreshed.
		 */
		void show(View parent) {
			this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			this.update();
		}
	}

	/**
	 * Runs on the Timer thread, which may not touch views, so it only advances index and posts to
	 * myHandler. The index wraps: with three URLs it goes 0, 1, 2, 0; with an empty list size
	 * minus one is -1, so index stays 0. The first tick has no delay, so the banner advances as
	 * soon as a timer starts.
	 */
	private class MyTimerTask extends TimerTask {
		@Override
		public void run() {
			if (index < imageUrls.size() - 1) {
				++index;
			} else {
				index = 0;
			}

			Message message = new Message();
			message.what = 2;
			myHandler.sendMessage(message);
		}
	}
}
