/*
 * Screen that shows the reward rules text. It records the network state at creation and on each
 * change. On every resume it either asks the presenter to fetch the rules or shows a no-network
 * toast. The result comes back through RegulationInfo, which fills the text view only for a
 * successful response. The back button and the back key both close the screen.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.reading.regulation;

import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.reading.regulation.entity.RegulationInfoRoot;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

/**
 * 奖励规则
 */
public class RegulationActivity extends BaseMvpActivity<RegulationPresenter, RegulationModel> implements View.OnClickListener, RegulationContract.View {

    private RelativeLayout TitleRay;
    private CustomFontTextView TitleTextView;
    private ImageButton BackImageButton;
    private CustomFontTextView regulationInfoCustomFontTextView;

    //是否有网络
    private boolean netConnect = false;

    @Override
    public int setLayoutId() {
        return R.layout.activity_regulation;
    }

    @Override
    public void initViewBefore() {
        // Sets the flag before any view work, so the first onResume already knows whether to
        // fetch.
        netConnect = isNetConnect();
    }

    @Override
    public void initViews() {
        TitleRay = (RelativeLayout) getView(R.id.TitleRay);
        TitleTextView = (CustomFontTextView) getView(R.id.TitleTextView);
        BackImageButton = (ImageButton) getView(R.id.BackImageButton);
        regulationInfoCustomFontTextView = (CustomFontTextView) getView(R.id.regulationInfoCustomFontTextView);
    }

    @Override
    public void initViewAfter() {
        // On M and above the bar keeps a fixed 58 dip height and the status-bar height is taken
        // out of it as top padding. Below M the status-bar height is added to 38 dip instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 58)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        } else {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 38) + ImmersedStatusbarUtils.getStatusBarHeight(this)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        }
        TitleTextView.setText("奖励规则");
    }

    @Override
    public void initListeners() {
        BackImageButton.setOnClickListener(this);
    }

    @Override
    public void RegulationInfo(RegulationInfoRoot root) {
        // Only a non-null response with code 0 updates the text. Any other code leaves the earlier
        // text in place.
        if (root != null && root.getCode() == 0) {
            regulationInfoCustomFontTextView.setText(root.getData().getContent());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.BackImageButton:
                finish();
                break;
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // -1 is the only value treated as offline; any other value counts as connected.
        if (netMobile == -1) {
            netConnect = false;
        } else {
            netConnect = true;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the rules are fetched again each time the screen comes back to
        // the foreground.
        if (netConnect) {
            mPresenter.RegulationInfo(this);
        } else {
            ToastUtil.showShortToast(this, R.string.not_net);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0) {
                    finish();
                }
                break;
        }
        // Returns false for every key, including back after finishing.
        return false;
    }
}
