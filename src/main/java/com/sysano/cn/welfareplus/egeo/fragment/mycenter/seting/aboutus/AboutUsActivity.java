/*
 * Shows the about page: a title bar sized for the status bar, the installed version name, and
 * whether the server has a newer build. On each resume with a connection it asks AboutUsPresenter
 * for a version check. The reply comes back through CheckVersions, which keeps the server's
 * VersionsBean and shows or hides the upgrade text. Tapping that text opens a
 * CheckVersionsPopwindow built from the kept bean and stored in a static field of MyApplication.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.aboutus;

import android.os.Build;
import android.support.percent.PercentRelativeLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.fragment.home.entity.CheckVersionsRoot;
import com.sysano.cn.welfareplus.egeo.fragment.home.entity.VersionsBean;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.popupwindow.CheckVersionsPopwindow;
import com.sysano.cn.welfareplus.egeo.utils.AppInfoUtil;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

public class AboutUsActivity extends BaseMvpActivity<AboutUsPresenter,AboutUsModel> implements View.OnClickListener,AboutUsContract.View{
    private PercentRelativeLayout aboutUsPRay;//PopWindow依赖布局
    private RelativeLayout TitleRay;
    private CustomFontTextView TitleTextView , aboutUsVersionNumber , revisionControlHintText , revisionControlUpgradeText;
    private ImageButton BackImageButton;
    /**
     * Decides in onResume whether to request a version check; it starts from isNetConnect and is
     * then updated by onNetChange.
     */
    private boolean netConnect = false;
    /**
     * Last server version taken from CheckVersions; null until a reply with a version arrives, and
     * handed to the upgrade popup as is.
     */
    private VersionsBean versionsBean;

    public AboutUsActivity() {
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_aboutus;
    }

    @Override
    public void initViewBefore() {
        netConnect = isNetConnect();
    }

    @Override
    public void initViews() {
        aboutUsPRay = (PercentRelativeLayout) getView(R.id.aboutUsPRay);
        TitleRay = (RelativeLayout) getView(R.id.TitleRay);
        TitleTextView = (CustomFontTextView) getView(R.id.TitleTextView);
        BackImageButton = (ImageButton) getView(R.id.BackImageButton);
        aboutUsVersionNumber = (CustomFontTextView) getView(R.id.aboutUsVersionNumber);
        revisionControlHintText = (CustomFontTextView) getView(R.id.revisionControlHintText);
        revisionControlUpgradeText = (CustomFontTextView) getView(R.id.revisionControlUpgradeText);
    }

    @Override
    public void initViewAfter() {
        // Both branches pad the top by the status bar height; on 6.0 and above the bar is a fixed
        // 58dp, below that it is 38dp plus the status bar. For example, a 50px status bar with
        // 38dp at 76px gives a 126px bar with 76px below the padding.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//安卓6.0及以上 系统适配
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this,58)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this),0,0);
        }else {//小于安卓6.0 系统适配
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this,38)+ImmersedStatusbarUtils.getStatusBarHeight(this)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this),0,0);
        }
        TitleTextView.setText("关于我们");
        aboutUsVersionNumber.setText("版本号：" + AppInfoUtil.getLoactionAPkVersionName());
    }

    /**
     * 检查版本
     * @param Root
     */
    @Override
    public void CheckVersions(CheckVersionsRoot Root) {
        // A null root, a non-zero code or null data leaves both texts as they were.
        if (Root != null && Root.getCode() == 0){
            if (Root.getData() != null){
                /**
                 * 获取服务器版本
                 */
                versionsBean = Root.getData().getVersion(); // 获取到version 对象
                if (versionsBean != null){
                    // Compares integer codes, not version names: a server vCode of 12 against a
                    // local 11 shows the new-version text and the upgrade link, while 11 against
                    // 11 hides the link.
                    if (versionsBean.getvCode() > AppInfoUtil.getLoactionAPkVersionCode()){//如果现在服务器版本比本地要高
                        revisionControlHintText.setText("发现新版本");
                        revisionControlUpgradeText.setVisibility(View.VISIBLE);
                    }else {
                        revisionControlHintText.setText("当前是最新版本");
                        revisionControlUpgradeText.setVisibility(View.GONE);
                    }
                }else {
                    // A reply that carries no version is shown as up to date.
                    revisionControlHintText.setText("当前是最新版本");
                    revisionControlUpgradeText.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void initListeners() {
        BackImageButton.setOnClickListener(this);
        revisionControlUpgradeText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.revisionControlUpgradeText://立即升级
                // Every tap builds a new popup and overwrites the static reference; the popup is
                // anchored to aboutUsPRay at bottom centre.
                MyApplication.checkVersionsPopwindow = new CheckVersionsPopwindow(this,versionsBean);
                MyApplication.checkVersionsPopwindow.showAtLocation(aboutUsPRay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
                break;
            case R.id.BackImageButton:
                finish();
                break;
        }
    }

    /**
     * 网络状态变化监听
     * @param netMobile
     */
    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // -1 is the only value counted as offline.
        if (netMobile == -1){
            netConnect = false;
        }else {
            netConnect = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the page checks again; when offline, only a
        // toast is shown.
        if (netConnect){
            mPresenter.CheckVersions(this);
        }else {
            ToastUtil.showShortToast(this,R.string.not_net);
        }
    }

    /**
     * 按键处理事件
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes only on its first key event (repeat count 0), so repeats from a held key
        // are ignored; false is returned for every key, reporting the event as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }
}
