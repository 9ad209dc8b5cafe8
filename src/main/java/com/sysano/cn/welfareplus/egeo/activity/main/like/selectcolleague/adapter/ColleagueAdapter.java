/*
 * Backs a single ListView with two lists laid end to end: positions below deplist.size() are
 * departments, and the rest are members offset by that size. Every row inflates the same layout,
 * which holds both a department block and a colleague block, and getView shows one block and hides
 * the other. The bound bean is stored as a view tag so a click handler can read the item back from
 * the row view. The adapter keeps the caller's list references, so the caller fills those lists
 * and calls notifyDataSetChanged to refresh.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague.entity.MemberBean;
import com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague.entity.SuperDepListBean;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.sysano.cn.welfareplus.egeo.widget.views.RoundImageView;

import java.util.List;

/**
 * 同事列表
 */
public class ColleagueAdapter extends BaseAdapter {

    /**
     * Inflates colleague_item rows; it is obtained from the context in the constructor.
     */
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    private Context context;// 运行上下文
    /**
     * Department rows; they occupy positions 0 to deplist.size()-1.
     */
    private List<SuperDepListBean> deplist;
    /**
     * Member rows, shown after all departments.
     */
    private List<MemberBean> memberList;

    public ColleagueAdapter(Context context, List<SuperDepListBean> deplist, List<MemberBean> memberList) {
        this.context=context;
        this.deplist=deplist;
        this.memberList=memberList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 初始化异步加载图片类
        imageLoader = ImageLoader.getInstance();
        // The shared ImageLoader instance is initialised with a default configuration each time an
        // adapter is built; the options show the default head image as a stub and cache in memory
        // and on disc.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        // 配置图片显示参数
        options = new DisplayImageOptions.Builder().showStubImage(R.mipmap.icon_head_default).cacheInMemory().cacheOnDisc().build();
    }
    @Override
    public int getCount() {
        // Total rows; for example, 2 departments and 5 members give 7 rows.
        return deplist.size()+memberList.size();
    }

    @Override
    public Object getItem(int position) {
        if (position<deplist.size()){
            return deplist.get(position);
        }else{
            // Example: with 2 departments, position 4 maps to memberList index 2.
            return memberList.get(position-deplist.size());
        }
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row's place in the list and not a
        // particular bean.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // Rows are recycled; the holder caches child views so findViewById runs once per inflated
        // row.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.colleague_item, null);
            viewHolder.departmentItemLay=(LinearLayout)convertView.findViewById(R.id.departmentItemLay);
            viewHolder.superDepItemNameTextView=(CustomFontTextView)convertView.findViewById(R.id.superDepItemNameTextView);
            viewHolder.colleagueItemRay=(RelativeLayout)convertView.findViewById(R.id.colleagueItemRay);
            viewHolder.ColleagueHeadPortraitItemImageView=(RoundImageView)convertView.findViewById(R.id.ColleagueHeadPortraitItemImageView);
            viewHolder.ColleagueItemNameCFontTextView=(CustomFontTextView)convertView.findViewById(R.id.ColleagueItemNameCFontTextView);
            viewHolder.ColleagueItemEmailCFontTextView=(CustomFontTextView)convertView.findViewById(R.id.ColleagueItemEmailCFontTextView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Uses the same split as getItem; both branches set the visibility of both blocks because
        // a recycled view may have shown the other kind of row.
        if (position<deplist.size()){
            SuperDepListBean superDepListBean=deplist.get(position);
            viewHolder.superDepItemNameTextView.setText(superDepListBean.getDepartmentName());
            viewHolder.departmentItemLay.setVisibility(View.VISIBLE);
            viewHolder.colleagueItemRay.setVisibility(View.GONE);
            // The click listener reads this tag back to learn which department was tapped.
            viewHolder.superDepItemNameTextView.setTag(superDepListBean);

        }else{
            MemberBean memberBean=memberList.get(position-deplist.size());
            // Empty and the literal text "null" are treated as no picture; the row then shows the
            // default head image.
            if (memberBean.getFace()!=null && !memberBean.getFace().equals("") && !memberBean.getFace().equals("null")){
                imageLoader.displayImage(memberBean.getFace(), viewHolder.ColleagueHeadPortraitItemImageView,options);
            }else{
                // Cancelling stops a pending load, started when this recycled view showed another
                // member, from later overwriting the default image.
                imageLoader.cancelDisplayTask(viewHolder.ColleagueHeadPortraitItemImageView);
                viewHolder.ColleagueHeadPortraitItemImageView.setImageResource(R.mipmap.icon_head_default);
            }
            viewHolder.ColleagueItemNameCFontTextView.setText(memberBean.getName());
            viewHolder.ColleagueItemEmailCFontTextView.setText(memberBean.getMail());
            viewHolder.departmentItemLay.setVisibility(View.GONE);
            viewHolder.colleagueItemRay.setVisibility(View.VISIBLE);
            // The activity's item click handler reads this tag to get the member's id.
            viewHolder.ColleagueHeadPortraitItemImageView.setTag(memberBean);
        }


        return convertView;
    }

    /**
     * Holds the child view references for one row; it is attached to the row with setTag.
     */
    public class ViewHolder{
        private LinearLayout departmentItemLay;
        private CustomFontTextView superDepItemNameTextView;
        private RelativeLayout colleagueItemRay;
        private RoundImageView ColleagueHeadPortraitItemImageView;
        private CustomFontTextView ColleagueItemNameCFontTextView;
        private CustomFontTextView ColleagueItemEmailCFontTextView;
    }
}
