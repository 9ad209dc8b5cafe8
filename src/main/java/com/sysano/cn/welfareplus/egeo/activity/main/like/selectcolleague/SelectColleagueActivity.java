/*
 * The view side of an MVP screen that lists top-level departments and opens one of them when its
 * row is tapped. One list is shared with DepartmentAdapter. Each time the screen resumes with a
 * network connection, the list is cleared and the presenter is asked for departments. The
 * presenter's result comes back in getSuperDepList, which adds the departments to the list and
 * refreshes the adapter. Pull-to-refresh and load-more do not fetch anything; they only stop their
 * indicator after three seconds. Tapping a row resets the shared
 * MyApplication.HorizontalDepartmentList and opens DepartmentActivity with that row's bean.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague.adapter.DepartmentAdapter;
import com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague.department.DepartmentActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague.entity.SuperDepListBean;
import com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague.entity.SuperDepListRoot;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.refresh.RefreshView;
import com.sysano.cn.welfareplus.egeo.refresh.layout.OnRefreshListener;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.PreferencesUtils;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

public class SelectColleagueActivity extends BaseMvpActivity<SelectColleaguePresenter, SelectColleagueModel> implements View.OnClickListener ,SelectColleagueContract.View {
    private RelativeLayout TitleRay;
    private CustomFontTextView TitleTextView;
    private ImageButton BackImageButton;
    private RefreshView selectColleagueRefreshView;
    private ListView ColleagueListView;
    private DepartmentAdapter departmentAdapter;
    /**
     * This flag is set from isNetConnect in initViewBefore and kept current by onNetChange.
     * onResume reads it to decide between reloading and showing a toast.
     */
    private boolean netConnect=false;
    /**
     * This handler only stops the refresh and load-more indicators; it never changes data.
     */
    private Handler handler;
    /**
     * Being public and static lets code outside this class close the screen by sending any
     * message. It is assigned again each time initViewAfter runs, so it always points at the most
     * recently set up instance.
     */
    public static Handler finishHandler;
    /**
     * The same list object is given to DepartmentAdapter, so clearing it or adding to it here must
     * be followed by notifyDataSetChanged.
     */
    private List<SuperDepListBean> list=new ArrayList<SuperDepListBean>();


    /*********************************MVP View layer  BEGIN**********************************************/


    @Override
    public int setLayoutId() {
        return R.layout.activity_selectcolleague;
    }

    @Override
    public void initViewBefore() {
        netConnect=isNetConnect();
    }

    @Override
    public void initViews() {
        TitleRay=(RelativeLayout) getView(R.id.TitleRay);
        TitleTextView=(CustomFontTextView) getView(R.id.TitleTextView);
        BackImageButton=(ImageButton) getView(R.id.BackImageButton);
        selectColleagueRefreshView=(RefreshView) getView(R.id.selectColleagueRefreshView);
        ColleagueListView=(ListView) getView(R.id.ColleagueListView);
        departmentAdapter=new DepartmentAdapter(this,list);
        ColleagueListView.setAdapter(departmentAdapter);
    }

    @Override
    public void initViewAfter() {
        // Both branches give the title bar a top padding equal to the status bar height, which
        // pushes the title content down. If the status bar is S pixels tall, on API 23 and later
        // the content gets 58dp minus S. On older versions the bar is made S taller, so the
        // content keeps the full 38dp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , DensityUtil.dip2px(this, 58)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        } else {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , DensityUtil.dip2px(this, 38) + ImmersedStatusbarUtils.getStatusBarHeight(this)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        }
        TitleTextView.setText("选择同事");
        // Message 0 stops the pull-to-refresh indicator and message 1 stops the load-more
        // indicator. Both are sent by the listeners in initListeners.
        handler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        selectColleagueRefreshView.stopRefresh(true);
                        break;
                    case 1:
                        selectColleagueRefreshView.stopLoadMore(true);
                        break;
                    default:
                        break;
                }
            }
        };
        // Any message finishes the activity, whatever its what value.
        finishHandler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                finish();
            }
        };
    }

    @Override
    public void initListeners() {
        BackImageButton.setOnClickListener(this);
        selectColleagueRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Removing a pending stop first restarts the three-second timer instead of queuing
                // several stops. For example, pulls at 0s and 2s lead to a single stop at 5s.
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, 3 * 1000);
            }

            @Override
            public void onLoadMore() {
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 3 * 1000);
            }
        });
        ColleagueListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The shared list is emptied and then given this screen's title as its only entry
                // before DepartmentActivity opens.
                MyApplication.HorizontalDepartmentList.clear();
                MyApplication.HorizontalDepartmentList.add("选择同事");
                // The bean is read from the tag of the row's superDepNameTextView, not from
                // list.get(position). This means the row layout must hold a SuperDepListBean in
                // that tag, or the cast fails.
                SuperDepListBean superDepListBean=(SuperDepListBean)view.findViewById(R.id.superDepNameTextView).getTag();
                Bundle bundle=new Bundle();
                Intent intent=new Intent(SelectColleagueActivity.this,DepartmentActivity.class);
                // The bean is passed as a Serializable extra under the key "SuperDepListBean", and
                // the receiving screen must read that same key.
                bundle.putSerializable("SuperDepListBean",superDepListBean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    @Override
    public void getSuperDepList(SuperDepListRoot Data) {
        // The result is used only when Data is not null and its code is 0. Any other result leaves
        // the list as it is, with no message to the user.
        if(Data!=null){
            if (Data.getCode()==0) {
                for(SuperDepListBean bean:Data.getData().getDepList()){
                    list.add(bean);
                }
                departmentAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.BackImageButton:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // Only -1 counts as having no network; every other value counts as connected.
        if (netMobile == -1) {
            netConnect=false;
        } else {
            netConnect = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded on every resume, including the return from DepartmentActivity. It
        // is cleared and the adapter notified first, so old rows disappear while the request runs.
        // The token is read from preferences under "UserToken".
        if (netConnect) {
            list.clear();
            departmentAdapter.notifyDataSetChanged();
            mPresenter.getSuperDepList(this, PreferencesUtils.getString(this, "UserToken"));
        } else {
            ToastUtil.showShortToast(this,R.string.not_net);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event, with a repeat count of 0, finishes the screen. The method
        // returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }
    /*********************************MVP View layer  END**********************************************/

}
