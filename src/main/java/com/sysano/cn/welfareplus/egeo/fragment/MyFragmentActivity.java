/*
 * Hosts six bottom tabs in a single container. Each tab's fragment is created the first time the
 * tab is selected; after that it is only hidden or shown. The tab index links four things: the
 * tabIds order, the tabTexts and fragments arrays, the "tab"+index fragment tag, and the newTab
 * switch. currentTab sends activity and permission results to the visible tab. A network receiver
 * registered in onCreate forwards connectivity changes to every tab already created. The back key
 * asks for confirmation before ending all activities and the process.
 */
package com.sysano.cn.welfareplus.egeo.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.fragment.application.ApplicationFragment;
import com.sysano.cn.welfareplus.egeo.fragment.eshop.EshopFragment;
import com.sysano.cn.welfareplus.egeo.fragment.fucurrency.FuCurrencyFragment;
import com.sysano.cn.welfareplus.egeo.fragment.home.HomeFragment;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.MyCenterFragment;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.MyZoeFragment;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpFragment;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseActivity;
import com.sysano.cn.welfareplus.egeo.mvp.utils.ActivityStack;
import com.sysano.cn.welfareplus.egeo.widget.dialog.CustomImportantDialog;

/**
 * 主界面：底部标签切换商城（默认）、应用、首页、福币、我的、个人中心
 */
public class MyFragmentActivity extends FragmentActivity {

    /**
     * The order here defines each tab's index: position 0 is the shop tab. newTab, the fragment
     * tags and both arrays below all depend on this order.
     */
    private int[] tabIds = {R.id.tabEshopText, R.id.tabApplicationText, R.id.tabHomeText,
            R.id.tabFuCurrencyText, R.id.tabMyZoeText, R.id.tabMyCenterText};
    /**
     * Parallel to tabIds. A slot in fragments stays null until that tab is first selected.
     */
    private TextView[] tabTexts = new TextView[tabIds.length];
    private Fragment[] fragments = new Fragment[tabIds.length];
    /**
     * -1 matches no tab, so the same-tab check does not skip the first selectTab(0).
     */
    private int currentTab = -1;

    private CustomImportantDialog exitDialog;
    private BroadcastReceiver netReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.addActivity(this);
        setContentView(R.layout.activity_myfragment);

        for (int i = 0; i < tabIds.length; i++) {
            tabTexts[i] = (TextView) findViewById(tabIds[i]);
            //重建时取回已有的标签页
            fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            // Anonymous listeners can only capture a final variable, so each label gets a final
            // copy of its own index.
            final int index = i;
            tabTexts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
        // The activity always opens on tab 0. After recreation, every restored fragment is hidden
        // and the restored shop fragment is shown again rather than added a second time.
        selectTab(0);

        //网络变化交给各标签页
        netReceiver = BaseActivity.registerNetReceiver(this, new BaseActivity.NetListener() {
            @Override
            public void onNetChange(int netMobile) {
                // Only tabs that already exist receive the change. Null slots fail the instanceof
                // check, and tabs that are not BaseMvpFragment are skipped.
                for (Fragment fragment : fragments) {
                    if (fragment instanceof BaseMvpFragment) {
                        ((BaseMvpFragment) fragment).onNetChange(netMobile);
                    }
                }
            }
        });
    }

    /**
     * 第一次选中时创建标签页，之后只显示/隐藏
     */
    private void selectTab(int index) {
        // Tapping the tab that is already visible does nothing.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every existing fragment is hidden first, so at most one tab is visible after the commit.
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // On the first visit the fragment is added under the tag "tab"+index. onCreate searches
        // for that same tag, so a recreated activity finds the fragment instead of adding a
        // duplicate.
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            transaction.add(R.id.myFragmentContentLay, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        // This commit is allowed even after state has been saved. The cost is that the switch can
        // be lost if the activity is then recreated.
        transaction.commitAllowingStateLoss();
        currentTab = index;
        // Only the label at index is marked selected.
        for (int i = 0; i < tabTexts.length; i++) {
            tabTexts[i].setSelected(i == index);
        }
    }

    private Fragment newTab(int index) {
        // Index 0, and any index outside 1 to 5, falls to the default and creates the shop
        // fragment.
        switch (index) {
            case 1:
                return new ApplicationFragment();
            case 2:
                return new HomeFragment();
            case 3:
                return new FuCurrencyFragment();
            case 4:
                return new MyZoeFragment();
            case 5:
                return new MyCenterFragment();
            default:
                return new EshopFragment();
        }
    }

    /**
     * 标签页用 getActivity() 启动的界面（拍照、相册、裁剪）和申请的权限，结果交给发起的（当前）标签页
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onCreate always runs selectTab(0), so after creation currentTab is valid and its slot
        // holds a fragment.
        fragments[currentTab].onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results use the same routing as activity results: they go to the fragment at
        // currentTab.
        fragments[currentTab].onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 返回键：确认后退出（同 LoginActivity）
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled, so holding the key does not stack dialogs. A new
        // dialog is created on each separate press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exitDialog = new CustomImportantDialog(MyFragmentActivity.this, R.style.mystyle, R.layout.customdialog, "您确定要退出\t福管+\t吗？", OnClickListener);
            exitDialog.show();
            // super.onKeyDown is skipped for this key, so the default back behaviour never
            // finishes the activity. Only the dialog buttons decide what happens.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    View.OnClickListener OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.confirm_btn:
                    if (exitDialog != null) {
                        exitDialog.dismiss();
                    }
                    //清空所有在任务栈的activity，强制退出
                    ActivityStack.popAllActivity();
                    // The activity stack is cleared first; after that the process is ended.
                    Process.killProcess(Process.myPid());
                    System.exit(1);
                    break;
                // Cancel only closes the dialog, and the current tab stays as it was.
                case R.id.cancel_btn:
                    if (exitDialog != null) {
                        exitDialog.dismiss();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Pairs with the registerNetReceiver call in onCreate, which supplied this receiver.
        // popActivity removes the entry that onCreate added to ActivityStack.
        unregisterReceiver(netReceiver);
        ActivityStack.popActivity(this);
        super.onDestroy();
    }
}
