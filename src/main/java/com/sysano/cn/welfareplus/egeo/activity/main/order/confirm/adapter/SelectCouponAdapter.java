/*
 * Shows the coupons on the coupon-selection screen and lets the user tick one of them. The
 * selection lives in each CouponBean's selectCoupon flag. A checkbox click rewrites those flags
 * across the whole list and calls notifyDataSetChanged, and the redraw in getView then records the
 * flagged usable coupon in selectBean, which getSelectCoupon hands back to the caller. Usable
 * coupons (status 0) get a checkbox and a red or grey block, depending on whether any coupon is
 * flagged. Statuses 1 to 4 are grey and have no checkbox.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.coupon.entity.CouponBean;
import com.sysano.cn.welfareplus.egeo.utils.DateUtil;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.sysano.cn.welfareplus.egeo.widget.views.FoldTextView;

import java.util.List;

/**
 * 应用APP优惠卷选择界面优惠卷列表的数据适配器类
 */

public class SelectCouponAdapter extends BaseAdapter {

    private Context context;
    private List<CouponBean> list;
    private LayoutInflater inflater;
    /**
     * Set again at the start of every getView call and used only within that call.
     */
    private ViewHolder holder = null;

    /**
     * Set only by getView when it draws a usable coupon that is flagged, and cleared by the untick
     * click. Null means nothing is ticked yet, or the list has not been redrawn since a tick.
     */
    private CouponBean selectBean = null; //传回给外部调用的选中的卡券对象

    public SelectCouponAdapter(Context context, List<CouponBean> list) {
        this.context = context;
        this.list = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);// 获取LayoutInflater服务
    }

    /**
     * 获取待处理数据源中的元素数量
     *
     * @return int
     */
    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * 按索引获取对应数据源中的元素
     *
     * @return Object
     */
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.lay_selectcoupon_item, null);
            holder.selectCouponItemColorBlockRay = (RelativeLayout) convertView.findViewById(R.id.selectCouponItemColorBlockRay);
            holder.selectCouponItemFullReductionMoneyText = (CustomFontTextView) convertView.findViewById(R.id.selectCouponItemFullReductionMoneyText);
            holder.selectCouponItemFullReductionConditionsText = (CustomFontTextView) convertView.findViewById(R.id.selectCouponItemFullReductionConditionsText);
            holder.selectCouponItemMyCheckBox = (CheckBox) convertView.findViewById(R.id.selectCouponItemMyCheckBox);
            holder.selectCouponItemUseYourTimeText = (CustomFontTextView) convertView.findViewById(R.id.selectCouponItemUseYourTimeText);
            holder.selectCouponItemTitleText = (CustomFontTextView) convertView.findViewById(R.id.selectCouponItemTitleText);
            holder.selectCouponItemDetailsFoldTextView = (FoldTextView) convertView.findViewById(R.id.selectCouponItemDetailsFoldTextView);

            holder.selectCouponItemMyCheckBox.setChecked(false);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CouponBean couponBean = list.get(position);
        // Status 1 is shown greyed out with no checkbox, like the other unusable statuses.
        switch (couponBean.getCouponUnitStatus()) {
            case 0: //可用
                // Counts flagged coupons across the whole list on each row draw, so a row's colour
                // depends on the state of the whole list.
                int Nub = 0;
                for (CouponBean bean : list){
                    if(bean.isSelectCoupon()){
                        Nub++;
                    }
                }
                // Example: with three usable coupons and only row 1 flagged, Nub is 1, so row 1 is
                // red and becomes selectBean while rows 0 and 2 turn grey. With none flagged, Nub
                // is 0 and all three stay red.
                if(Nub != 0){
                    if(couponBean.isSelectCoupon()){
                        holder.selectCouponItemColorBlockRay.setBackgroundResource(R.drawable.coupon_highlight_bg);//红色代表可用
                        selectBean = couponBean;
                    }else{
                        holder.selectCouponItemColorBlockRay.setBackgroundResource(R.drawable.coupon_gray_bg);
                    }
                }else{
                    holder.selectCouponItemColorBlockRay.setBackgroundResource(R.drawable.coupon_highlight_bg);//红色代表可用
                }
                holder.selectCouponItemMyCheckBox.setVisibility(View.VISIBLE);
                break;
            case 1: //待生效
                holder.selectCouponItemColorBlockRay.setBackgroundResource(R.drawable.coupon_gray_bg);// 灰色代表不可用
                holder.selectCouponItemMyCheckBox.setVisibility(View.GONE);
                break;
            case 2: //已使用
            case 3: //已过期
            case 4: //被下架
                holder.selectCouponItemColorBlockRay.setBackgroundResource(R.drawable.coupon_gray_bg);// 灰色代表不可用
                holder.selectCouponItemMyCheckBox.setVisibility(View.GONE);
                break;
        }
        // Only type 0 fills the amount and condition texts; other types show them empty.
        holder.selectCouponItemFullReductionMoneyText.setText("");
        holder.selectCouponItemFullReductionConditionsText.setText("");
        switch (couponBean.getCouponType()) {
            case 0: //满减卷
                // Only the full-reduction type shows an amount and a condition. The condition is
                // the trigger amount placed between two fixed text parts.
                holder.selectCouponItemFullReductionMoneyText.setText(String.valueOf(couponBean.getDiscountAmount()));
                holder.selectCouponItemFullReductionConditionsText.setText("满" + couponBean.getTriggerAmount() + "元可用");
                break;
            case 1: //立减卷
                break;
            case 2: //天数卷
                break;
            case 3: //体验卷
                break;
        }
        holder.selectCouponItemTitleText.setText(couponBean.getTitle());
        // The validity period is the two effect times, each formatted by DateUtil and joined with
        // " - ".
        holder.selectCouponItemUseYourTimeText.setText(DateUtil.getDateFromPointMillis(couponBean.getEffectStartTime()) + " - " + DateUtil.getDateFromPointMillis(couponBean.getEffectEndTime()));
        holder.selectCouponItemDetailsFoldTextView.setText(couponBean.getDetail());

        // A new listener is made on every bind and captures this row's couponBean and position, so
        // a recycled checkbox always acts on the item it is showing now.
        holder.selectCouponItemMyCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unticking clears every flag and selectBean, so the redraw turns all usable
                // coupons red again.
                if(couponBean.isSelectCoupon()){
                    for (CouponBean bean : list){
                        bean.setSelectCoupon(false);
                    }
                    selectBean = null;
                }else{
                    // While another coupon is ticked, a short toast asks the user to untick it
                    // first and no flag changes.
                    if(selectBean != null){
                        ToastUtil.showShortToast(context ,"请先取消已勾选优惠券再进行选择！");
                    }else{
                        // Ticking flags only the clicked position and clears all others, so the
                        // redraw sees exactly one flagged coupon.
                        for (int i = 0; i < list.size(); i++) {
                            if(i == position){
                                list.get(i).setSelectCoupon(true);
                            }else{
                                list.get(i).setSelectCoupon(false);
                            }
                        }
                    }
                }
                // The redraw is what updates selectBean and the backgrounds. Without it,
                // getSelectCoupon would return a stale coupon.
                notifyDataSetChanged();
            }
        });
        // Syncing from the flag after every bind also undoes the checkbox's own toggle when a
        // click was refused by the toast.
        holder.selectCouponItemMyCheckBox.setChecked(couponBean.isSelectCoupon());
        return convertView;
    }

    /*
     * 外界调用 返回当前选中的卡券对象
     * */
    public CouponBean getSelectCoupon() {
        // Returns the coupon recorded by the last redraw, or null if none.
        return selectBean;
    }


    /**
     * 自定义控件集合类
     **/
    public class ViewHolder {
        /**
         * Each field is looked up once, when the row is inflated.
         */
        private RelativeLayout selectCouponItemColorBlockRay;
        private CustomFontTextView selectCouponItemFullReductionMoneyText;
        private CustomFontTextView selectCouponItemFullReductionConditionsText;
        private CheckBox selectCouponItemMyCheckBox;
        private CustomFontTextView selectCouponItemUseYourTimeText;
        private CustomFontTextView selectCouponItemTitleText;
        private FoldTextView selectCouponItemDetailsFoldTextView;
    }
}
