/*
 * Shows the details of one user message picked from a list. The message bean arrives as the intent
 * extra "UserMessageBean". On every onResume, if the cached network flag says connected, the
 * presenter requests details with the saved user token and that bean's userInformationId. The
 * presenter passes the parsed response back to UserMessageDetails, which fills in the title, time
 * and content. onNetChange keeps the network flag current, and the back button or back key closes
 * the screen.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter.usermessage.details;

import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.usermessage.details.entity.UserMessageDetailRoot;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.usermessage.entity.UserMessageListBean;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.utils.DateUtil;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.PreferencesUtils;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

public class UserMessageDetailsActivity extends BaseMvpActivity<UserMessageDetailsPresenter, UserMessageDetailsModel> implements View.OnClickListener, UserMessageDetailsContract.View {

    private RelativeLayout TitleRay;
    private CustomFontTextView TitleTextView;
    private ImageButton BackImageButton;

    private CustomFontTextView userMessageDetailsTitleTextView;
    private CustomFontTextView userMessageDetailsTimeTextView;
    private CustomFontTextView userMessageDetailsContentTextView;

    /**
     * Starts false and is first set in initViewBefore. onNetChange updates it, and onResume reads
     * it to choose between a request and a no-network toast.
     */
    private boolean netConnect = false;
    private UserMessageListBean userMessageListBean;

    @Override
    public int setLayoutId() {
        return R.layout.activity_usermessagedetails;
    }

    @Override
    public void initViewBefore() {
        netConnect = isNetConnect();
        // Only this bean's userInformationId is used, as the key for the detail request in
        // onResume.
        userMessageListBean = (UserMessageListBean) getIntent().getExtras().getSerializable("UserMessageBean");
    }

    @Override
    public void initViews() {
        TitleRay = (RelativeLayout) getView(R.id.TitleRay);
        TitleTextView = (CustomFontTextView) getView(R.id.TitleTextView);
        BackImageButton = (ImageButton) getView(R.id.BackImageButton);
        userMessageDetailsTitleTextView = (CustomFontTextView) getView(R.id.userMessageDetailsTitleTextView);
        userMessageDetailsTimeTextView = (CustomFontTextView) getView(R.id.userMessageDetailsTimeTextView);
        userMessageDetailsContentTextView = (CustomFontTextView) getView(R.id.userMessageDetailsContentTextView);
    }

    @Override
    public void initViewAfter() {
        // Both branches pad the top by the status bar height so the title sits below it. From
        // Android M on, the header is a fixed 58dp: at 2x density with a 48px status bar it is
        // 116px, leaving 68px for the title. Below M it is 38dp plus the status bar, 76+48=124px,
        // leaving 76px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(UserMessageDetailsActivity.this, 58)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(UserMessageDetailsActivity.this), 0, 0);
        } else {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(UserMessageDetailsActivity.this, 38) + ImmersedStatusbarUtils.getStatusBarHeight(UserMessageDetailsActivity.this)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(UserMessageDetailsActivity.this), 0, 0);
        }
        TitleTextView.setText("消息详情");
    }

    @Override
    public void initListeners() {
        BackImageButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.BackImageButton:
                this.finish();
                break;
        }
    }

    @Override
    public void UserMessageDetails(UserMessageDetailRoot Data) {
        // A null response or a nonzero code leaves the views as they were, so no message is shown.
        if (Data != null && Data.getCode() == 0) {
            userMessageDetailsTitleTextView.setText(Data.getData().getHeadline());
            userMessageDetailsTimeTextView.setText(DateUtil.getDateTimeFromMillis(Data.getData().getCreateTime()));
            userMessageDetailsContentTextView.setText(Data.getData().getHeadlineContent());
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        if (netMobile == -1) {   //当前无网络连接
            netConnect = false;
        } else {
            netConnect = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so returning to this screen fetches the details again.
        if (netConnect) {
            mPresenter.UserMessageDetails(UserMessageDetailsActivity.this, PreferencesUtils.getString(this, "UserToken"),userMessageListBean.getUserInformationId());
        } else
            ToastUtil.showShortToast(this, R.string.not_net);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeats of a held back key are ignored, so only the first press finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.finish();
        }
        return false;
    }
}
