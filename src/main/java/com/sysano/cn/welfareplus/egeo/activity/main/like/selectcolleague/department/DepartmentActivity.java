/*
 * Shows one department's sub-departments and members and lets the user drill down or pick a
 * colleague. The department arrives as a serializable extra. Once the views are set up, its name
 * is appended to the shared breadcrumb list in MyApplication and shown in a horizontal
 * RecyclerView, and the first page of members is requested through the presenter. Tapping a
 * department starts another instance of this activity for it. Tapping a member fetches that
 * person's info; on success the activity opens DotZanActivity, finishes itself, signals
 * SelectColleagueActivity to close and clears the breadcrumb. Back, by button or key, removes the
 * last breadcrumb entry before finishing, so the list stays in step with the open screens.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague.department;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.DotZanActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.entity.BePraisedPersonInfoRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague.SelectColleagueActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague.adapter.ColleagueAdapter;
import com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague.department.adapter.DepartmentHorizontalAdapter;
import com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague.entity.MemberBean;
import com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague.entity.SubdivisionMemberRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague.entity.SuperDepListBean;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.mvp.utils.ActivityStack;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.PreferencesUtils;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门页面
 */
public class DepartmentActivity extends BaseMvpActivity<DepartmentPresenter, DepartmentModel> implements
        View.OnClickListener, DepartmentContract.View {

    //是否有网
    private boolean netConnect=false;
    /**
     * Page number sent with the member request.
     */
    private int PageNo=1;
    //Top
    private RelativeLayout TitleRay;
    private CustomFontTextView TitleTextView;
    private ImageButton BackImageButton;
    //ListView
    private ListView DepartmentListView;
    //当前部门
    private SuperDepListBean bean;

    //Adapter对象
    private ColleagueAdapter colleagueAdapter;
    //数据列表
    private List<SuperDepListBean> deplist=new ArrayList<SuperDepListBean>();
    /**
     * Both lists are handed to ColleagueAdapter by reference, and the callbacks fill them in
     * place.
     */
    private List<MemberBean> memberList=new ArrayList<MemberBean>();

    private RecyclerView departmentHorizontalrecyclerview;
    private DepartmentHorizontalAdapter departmentHorizontalAdapter;


    @Override
    public int setLayoutId() {
        return R.layout.activity_department;
    }

    @Override
    public void initViewBefore() {
        // Connectivity is sampled once here and then kept current by onNetChange.
        netConnect=isNetConnect();
        //上一页面传过来的部门
        bean=(SuperDepListBean)getIntent().getExtras().getSerializable("SuperDepListBean");

    }

    @Override
    public void initViews() {
        TitleRay=getView(R.id.TitleRay);
        TitleTextView=getView(R.id.TitleTextView);
        BackImageButton=getView(R.id.BackImageButton);
        DepartmentListView=getView(R.id.DepartmentListView);
        departmentHorizontalrecyclerview=getView(R.id.departmentHorizontalrecyclerview);
        // Horizontal layout for the breadcrumb strip of department names.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        departmentHorizontalrecyclerview.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void initViewAfter() {
        //标题栏适配状态栏高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On M and above the title bar is 58dp tall with the status bar height as top padding
            // inside it; below M the height is 38dp plus the status bar height, with the same
            // padding.
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 58)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        } else {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 38) + ImmersedStatusbarUtils.getStatusBarHeight(this)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        }
        TitleTextView.setText("选择同事");

        // Appending here, paired with removal on back, makes the breadcrumb mirror the stack of
        // open department screens; for example, opening A then B gives [A, B], and backing out of
        // B leaves [A].
        MyApplication.HorizontalDepartmentList.add(bean.getDepartmentName());
        departmentHorizontalAdapter=new DepartmentHorizontalAdapter(this,MyApplication.HorizontalDepartmentList);
        departmentHorizontalrecyclerview.setAdapter(departmentHorizontalAdapter);
        // Scrolls so the newest entry, the current department, is visible.
        departmentHorizontalrecyclerview.scrollToPosition(MyApplication.HorizontalDepartmentList.size()-1);

        // The adapter is created before the request, so the callback only needs to call
        // notifyDataSetChanged.
        colleagueAdapter=new ColleagueAdapter(this,deplist,memberList);
        DepartmentListView.setAdapter(colleagueAdapter);

        if (netConnect) {
            // Requests page PageNo of this department's members, 10 per page.
            mPresenter.getSubdivisionMember(this, PreferencesUtils.getString(this, "UserToken"), bean.getId(), PageNo, 10);
        } else {
            ToastUtil.showShortToast(this,R.string.not_net);
        }

    }

    @Override
    public void initListeners() {
        BackImageButton.setOnClickListener(this);
        DepartmentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the same department/member split as the adapter's getItem.
                if (position<deplist.size()){
                    // The bean comes from the tag set in ColleagueAdapter.getView, not from the
                    // list.
                    SuperDepListBean superDepListBean=(SuperDepListBean)view.findViewById(R.id.superDepItemNameTextView).getTag();
                    Bundle bundle=new Bundle();
                    Intent intent=new Intent(DepartmentActivity.this,DepartmentActivity.class);
                    bundle.putSerializable("SuperDepListBean",superDepListBean);
                    intent.putExtras(bundle);
                    // Starts a new instance of this activity, which adds its own breadcrumb entry.
                    startActivity(intent);
                }else{
                    // The member is read from the head image tag; its id is the target of the info
                    // request.
                    MemberBean memberBean=(MemberBean)view.findViewById(R.id.ColleagueHeadPortraitItemImageView).getTag();

                    if (netConnect) {
                        mPresenter.getBePraisedPersonInfo(DepartmentActivity.this,PreferencesUtils.getString(DepartmentActivity.this,"UserToken"),memberBean.getId());
                    } else {
                        ToastUtil.showShortToast(DepartmentActivity.this,R.string.not_net);
                    }
                }

            }
        });
    }



    /**
     *  获取获取子公司/部门成员 回调
     * @param Data
     */
    @Override
    public void getSubdivisionMember(SubdivisionMemberRoot Data) {
        // Only a non-null response with code 0 counts as success; any other response leaves the
        // lists unchanged.
        if (Data!=null && Data.getCode() == 0) {
            // Departments are replaced on every response, but members are cleared only when the
            // response reports page 1, so a later page appends to the members already shown.
            deplist.clear();
            for (SuperDepListBean bean : Data.getData().getDepList()) {
                deplist.add(bean);
            }
            if (Data.getData().getMemPage().getPageNo()==1){
                memberList.clear();
            }
            for (MemberBean memberBean : Data.getData().getMemPage().getList()) {
                memberList.add(memberBean);
            }
            // Refreshes the ListView, because the adapter reads these same lists.
            colleagueAdapter.notifyDataSetChanged();
        }
    }

    /**
     *  获取受赞人信息 回调
     * @param bePraisedPersonInfoRoot
     */
    @Override
    public void getBePraisedPersonInfo(BePraisedPersonInfoRoot bePraisedPersonInfoRoot) {
        // Navigation happens only for a non-null response with code 0; otherwise this callback
        // does nothing.
        if (bePraisedPersonInfoRoot != null && bePraisedPersonInfoRoot.getCode() == 0) {
            Intent intent = new Intent(this, DotZanActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("UserInfo", bePraisedPersonInfoRoot.getData());
            // JoInType is passed to DotZanActivity as the string "0".
            bundle.putString("JoInType", String.valueOf(0));
            intent.putExtras(bundle);
            startActivity(intent);
            //关闭当前Activity
            ActivityStack.finishOne("com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague.department.DepartmentActivity");
            //发送消息通知关闭SelectColleagueActivity
            SelectColleagueActivity.finishHandler.sendMessage(new Message());

            // Clearing the breadcrumb ends the selection flow, so a later selection starts with an
            // empty list.
            MyApplication.HorizontalDepartmentList.clear();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.BackImageButton:
                // Needs at least one entry; initViewAfter added this screen's entry.
                MyApplication.HorizontalDepartmentList.remove(MyApplication.HorizontalDepartmentList.size()-1);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // A value of -1 means no network; any other value counts as connected.
        if(netMobile==-1){
            netConnect=false;
        }else{
            netConnect=true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //不是关闭所有Activity，只是当前Activity
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Back key pops the breadcrumb entry like the back button.
            MyApplication.HorizontalDepartmentList.remove(MyApplication.HorizontalDepartmentList.size()-1);
            // The repeat-count check ignores key repeats while the key is held, so one press
            // removes exactly one entry before finishing.
            finish();
        }
        return false;
    }

}
