/*
 * Shows a full-screen, dimmed popup where the user picks a province, then a city, then a district
 * from a single list. The three header tabs keep the chosen beans as view tags, and currIndex
 * records which level the list is showing. Picking an item at level 0 or 1 calls getAreaList with
 * that item's id; on a response with code 0 it refills AreaList in place and Selected moves the
 * indicator to the next level. Confirm needs all three tags. Depending on JoinType, it then writes
 * the result into static fields of one of two activities and messages that activity's handler.
 */
package com.sysano.cn.welfareplus.egeo.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.newlyincreased.NewlyIncreasedAddressActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.newlyincreased.adapter.AreaAdapter;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.release.ReleaseIdleActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.release.entity.AreaBean;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.release.entity.AreaListRoot;
import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler.OnPushDataListener;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.sysano.cn.welfareplus.egeo.widget.views.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class YourLocationPopupWindow extends PopupWindow
{
	public static final int REQUEST_CODE_SELECT_AREA = 1003;
	private Context mcontext;
	private View MenuView;
	/**
	 * The adapter is built on this same list object, so every refresh clears and refills it in
	 * place before notifyDataSetChanged; assigning a new list would leave the adapter showing the
	 * old one.
	 */
	private List<AreaBean> AreaList = new ArrayList<AreaBean>();
	
	private CustomFontTextView areaPopSelectHint_1,areaPopSelectHint_2,areaPopSelectHint_3;
	private ImageView areaPopLineImg;
	private CustomFontTextView areaPopConfirmHint;
	private MyListView areaPopMyListView;
	private AreaAdapter areaAdapter;
	
	/**
	 * Pixel distance between neighbouring tab positions, 62dp converted for the device; the
	 * indicator rests at 0, offset or 2 * offset.
	 */
	private int offset = 0;
	/**
	 * Level now shown: 0 province, 1 city, 2 district. Only Selected changes it, and the item
	 * click handler branches on it.
	 */
	private int currIndex = 0;
	
	@SuppressWarnings("deprecation")
	public YourLocationPopupWindow(final Context context,final List<AreaBean> list,final int JoinType)
	{
		mcontext = context;
		// The caller's beans are added by reference with their selected flag cleared; list is kept
		// so the first tab can restore this top level later.
		AreaList.clear();
		for (AreaBean areaBean : list) 
		{
			areaBean.setSelected(false);
			AreaList.add(areaBean);
		}
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		MenuView = inflater.inflate(R.layout.pop_yourlocation, null);
		
		areaPopSelectHint_1 = (CustomFontTextView)MenuView.findViewById(R.id.areaPopSelectHint_1);
		areaPopSelectHint_2 = (CustomFontTextView)MenuView.findViewById(R.id.areaPopSelectHint_2);
		areaPopSelectHint_3 = (CustomFontTextView)MenuView.findViewById(R.id.areaPopSelectHint_3);
		areaPopLineImg = (ImageView)MenuView.findViewById(R.id.areaPopLineImg);
		areaPopConfirmHint = (CustomFontTextView)MenuView.findViewById(R.id.areaPopConfirmHint);
		areaPopMyListView = (MyListView)MenuView.findViewById(R.id.areaPopMyListView);
		
		offset = DensityUtil.dip2px(context, 62);
		
		areaAdapter = new AreaAdapter(context, AreaList);
		areaPopMyListView.setAdapter(areaAdapter);
		
		// 设置弹出窗体的View
		this.setContentView(MenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// Lets the window be placed beyond the screen edges instead of being clipped to them.
		this.setClippingEnabled(false);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// MenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		MenuView.setOnTouchListener(new OnTouchListener()
		{

			@Override
			public boolean onTouch(View v, MotionEvent event)
			{

				// The content panel's top edge in MenuView coordinates; lifting a finger above it,
				// on the dimmed area, dismisses the popup.
				int height = MenuView.findViewById(R.id.yourLocationPopLay)
						.getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP)
				{
					if (y < height)
					{
						dismiss();
					}
				}
				return true;
			}
		});
		
		areaPopSelectHint_1.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Tapping the first tab starts over: every tab loses its colour and tag, the
				// constructor's list returns with nothing selected, and the indicator goes back to
				// the first tab.
				areaPopSelectHint_1.setText("请选择");
				areaPopSelectHint_1.setTextColor(0xff323232);
				areaPopSelectHint_1.setTag(null);
				
				areaPopSelectHint_2.setText("请选择");
				areaPopSelectHint_2.setTextColor(0xff323232);
				areaPopSelectHint_2.setTag(null);
				
				areaPopSelectHint_3.setText("请选择");
				areaPopSelectHint_3.setTextColor(0xff323232);
				areaPopSelectHint_3.setTag(null);
				
				AreaList.clear();
				for (AreaBean areaBean : list) 
				{
					areaBean.setSelected(false);
					AreaList.add(areaBean);
				}
				areaAdapter.notifyDataSetChanged();
				
				Selected(0);
			}
		});
		areaPopSelectHint_2.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				//得到省
				AreaBean ProvinceAreaBean = (AreaBean) areaPopSelectHint_1.getTag();
				
				// Works only once a province is chosen. The indicator moves at once without
				// waiting for the city list; on an error the toast shows and the list keeps its
				// old contents.
				if (ProvinceAreaBean != null)
				{
					areaPopSelectHint_2.setText("请选择");
					areaPopSelectHint_2.setTextColor(0xff323232);
					areaPopSelectHint_2.setTag(null);
					
					areaPopSelectHint_3.setText("请选择");
					areaPopSelectHint_3.setTextColor(0xff323232);
					areaPopSelectHint_3.setTag(null);
					
					getAreaList(mcontext, ProvinceAreaBean.getId(),new OnPushDataListener<AreaListRoot>()
					{
						@Override
						public void onPushDataEvent(AreaListRoot Root) 
						{
							if (Root != null && Root.getCode() == 0)
							{
								AreaList.clear();
								for (AreaBean areaBean : Root.getData()) 
								{
									AreaList.add(areaBean);
								}
								areaAdapter.notifyDataSetChanged();
							}
						}
						@Override
						public void onPushError(String err) 
						{
							ToastUtil.showShortToast(mcontext, err);
						}
					});
					
					Selected(1);
				}
				
			}
		});
		areaPopSelectHint_3.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				//得到省--市
				AreaBean ProvinceAreaBean = (AreaBean) areaPopSelectHint_1.getTag();
				AreaBean CityAreaBean = (AreaBean) areaPopSelectHint_2.getTag();
				
				// Needs province and city; it only moves the indicator and leaves the list as it
				// is.
				if (ProvinceAreaBean != null && CityAreaBean != null)
				{
					Selected(2);
				}
			}
		});
		areaPopConfirmHint.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				//得到省--市--县
				AreaBean ProvinceAreaBean = (AreaBean) areaPopSelectHint_1.getTag();
				AreaBean CityAreaBean = (AreaBean) areaPopSelectHint_2.getTag();
				AreaBean DistrictAreaBean = (AreaBean) areaPopSelectHint_3.getTag();
				
				// If any tag is missing, a toast asks for a selection and the popup stays open.
				if (ProvinceAreaBean != null && CityAreaBean != null && DistrictAreaBean != null)
				{
					// Only 0 and 1 are handled; any other JoinType does nothing and leaves the
					// popup open. The target's static handler must be non-null here.
					switch (JoinType)
					{
					case 0:
						//回调
						ReleaseIdleActivity.ProvinceID = ProvinceAreaBean.getId();
						ReleaseIdleActivity.Province = ProvinceAreaBean.getAreaname();
					
						ReleaseIdleActivity.CityID = CityAreaBean.getId();
						ReleaseIdleActivity.City = CityAreaBean.getAreaname();
						
						ReleaseIdleActivity.DistrictID = DistrictAreaBean.getId();
						ReleaseIdleActivity.District = DistrictAreaBean.getAreaname();
						
						Message message = new Message();
						message.what = 2;
						ReleaseIdleActivity.handler.sendMessage(message);
						
						dismiss();
						break;
					case 1:
						//回调
						NewlyIncreasedAddressActivity.ProvinceID = ProvinceAreaBean.getId();
						NewlyIncreasedAddressActivity.Province = ProvinceAreaBean.getAreaname();
						
						NewlyIncreasedAddressActivity.CityID = CityAreaBean.getId();
						NewlyIncreasedAddressActivity.City = CityAreaBean.getAreaname();
						
						NewlyIncreasedAddressActivity.DistrictID = DistrictAreaBean.getId();
						NewlyIncreasedAddressActivity.District = DistrictAreaBean.getAreaname();
						
						// The first target receives what = 2, while this fresh Message keeps what
						// at 0.
						NewlyIncreasedAddressActivity.handler.sendMessage(new Message());
						
						dismiss();
						break;
					}
				}
				else
				{
					ToastUtil.showShortToast(context, "请选择所在地区");
				}
			}
		});
		
		areaPopMyListView.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The row's bean is read from the tag on its areaItemHintText view rather than
				// from position; a row without a tag is ignored.
				AreaBean areaBean = (AreaBean) view.findViewById(R.id.areaItemHintText).getTag();
				
				if (areaBean != null)
				{
					// Example: after a province is tapped and its cities load, currIndex becomes
					// 1, so the next tap fills the second tab and loads that city's districts.
					switch (currIndex)
					{
					case 0:
						//选中省,加载市
						areaPopSelectHint_1.setText(areaBean.getAreaname());
						areaPopSelectHint_1.setTextColor(0xffff8546);
						areaPopSelectHint_1.setTag(areaBean);
						
						for (AreaBean bean : AreaList)
						{
							bean.setSelected(bean.getId() == areaBean.getId());
						}
						areaAdapter.notifyDataSetChanged();
						
						getAreaList(mcontext, areaBean.getId(),new OnPushDataListener<AreaListRoot>()
						{
							@Override
							public void onPushDataEvent(AreaListRoot Root) 
							{
								if (Root != null && Root.getCode() == 0)
								{
									// The level advances only on a successful response, so a
									// failed request leaves the province list and currIndex
									// unchanged and the user can tap again.
									Selected(1);
									AreaList.clear();
									for (AreaBean bean : Root.getData()) 
									{
										AreaList.add(bean);
									}
									areaAdapter.notifyDataSetChanged();
								}
							}
							@Override
							public void onPushError(String err) 
							{
								ToastUtil.showShortToast(mcontext, err);
							}
						});
						break;
					case 1:
						//选中市,加载区县
						areaPopSelectHint_2.setText(areaBean.getAreaname());
						areaPopSelectHint_2.setTextColor(0xffff8546);
						areaPopSelectHint_2.setTag(areaBean);
						
						for (AreaBean bean : AreaList)
						{
							bean.setSelected(bean.getId() == areaBean.getId());
						}
						areaAdapter.notifyDataSetChanged();
						
						getAreaList(mcontext, areaBean.getId(),new OnPushDataListener<AreaListRoot>()
						{
							@Override
							public void onPushDataEvent(AreaListRoot Root) 
							{
								if (Root != null && Root.getCode() == 0)
								{
									Selected(2);
									AreaList.clear();
									for (AreaBean bean : Root.getData()) 
									{
										AreaList.add(bean);
									}
									areaAdapter.notifyDataSetChanged();
								}
							}
							@Override
							public void onPushError(String err) 
							{
								ToastUtil.showShortToast(mcontext, err);
							}
						});
						break;
					// District is the last level: no request is made, and Confirm reads the tag
					// set here.
					case 2:
						//选中区县
						areaPopSelectHint_3.setText(areaBean.getAreaname());
						areaPopSelectHint_3.setTextColor(0xffff8546);
						areaPopSelectHint_3.setTag(areaBean);
						
						for (AreaBean bean : AreaList)
						{
							bean.setSelected(bean.getId() == areaBean.getId());
						}
						areaAdapter.notifyDataSetChanged();
						break;
					}
				}
			}
		});
	}
	
	/**
	 * 获取下一级地区数据
	 */
	public void getAreaList(Context context,int ID,OnPushDataListener onPushDataListener)
	{
		// The parent area's id is the single "id" parameter to the Code_AreaList request;
		// BaseHandler parses the reply as AreaListRoot and reports to the listener.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("id", String.valueOf(ID)));

		BaseHandler<AreaListRoot> handle = new BaseHandler<AreaListRoot>(
				context, ApiInfo.Code_AreaList, params, AreaListRoot.class);

		handle.setOnPushDataListener(onPushDataListener);

		handle.Start();
	}
	
	// 将指示线从当前标签平移到pageId对应的标签
	private void Selected(int pageId)
	{
		// Slides the indicator from currIndex's position to pageId's. For example, at density 2
		// offset is 124 px, so going from 0 to 2 animates from 0 to 248. When pageId equals
		// currIndex no animation is built and currIndex stays.
		Animation animation = null;
		switch (pageId)
		{
		case 0:
			if (currIndex == 1)
			{
				animation = new TranslateAnimation(offset, 0, 0, 0);
				
			} else if (currIndex == 2)
			{
				animation = new TranslateAnimation(offset*2, 0, 0, 0);
			}
			break;
		case 1:
			if (currIndex == 0)
			{
				animation = new TranslateAnimation(0, offset, 0, 0);
				
			} else if (currIndex == 2)
			{
				animation = new TranslateAnimation(offset*2, offset, 0, 0);
			}
			break;
		case 2:
			if (currIndex == 0)
			{
				animation = new TranslateAnimation(0, offset*2, 0, 0);
				
			} else if (currIndex == 1)
			{
				animation = new TranslateAnimation(offset, offset*2, 0, 0);
			}
			break;
		}
		
		if (animation != null)
		{
			currIndex = pageId;
			// The animation doesn't move the view's layout, so fillAfter keeps the line drawn
			// under the new tab; each new animation starts from the position computed for
			// currIndex.
			animation.setFillAfter(true);// True:图片停在动画结束位置
			animation.setDuration(300);
			
			areaPopLineImg.startAnimation(animation);
		}
	}
}
