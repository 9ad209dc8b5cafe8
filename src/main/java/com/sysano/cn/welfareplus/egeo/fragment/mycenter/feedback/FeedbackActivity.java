/*
 * Screen where a user types feedback and sends it, using the title bar's right-hand text as the
 * submit button. Connectivity lives in netConnect, which is seeded once before the views are built
 * and later updated by onNetChange. A submit goes out only when the text has at least five
 * characters and netConnect is true. A live counter shows the typed length against 200. A reply
 * with code 0 shows its message and closes the screen, and any other reply leaves it open.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter.feedback;

import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.feedback.entity.FeedbackRoot;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.PreferencesUtils;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.ClearEditText;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

public class FeedbackActivity extends BaseMvpActivity<FeedbackPresenter, FeedbackModel> implements View.OnClickListener, FeedbackContract.View {

    //定义控件
    private RelativeLayout TitleRay;
    private CustomFontTextView TitleTextView;
    private ImageButton BackImageButton;
    private CustomFontTextView titleSkipText;
    private ClearEditText feedbackContentClearEditText;
    private CustomFontTextView feedbackContentNubText;

    /**
     * Read only when the user submits. Its value comes from initViewBefore and onNetChange.
     */
    private boolean netConnect = false;

    @Override
    public int setLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initViewBefore() {
        // Seeds the flag with the connectivity at start-up, so a submit made before any network
        // change event still has a value to check.
        netConnect = isNetConnect();
    }

    @Override
    public void initViews() {
        TitleRay = getView(R.id.TitleRay);
        TitleTextView = getView(R.id.TitleTextView);
        BackImageButton = getView(R.id.BackImageButton);
        titleSkipText = getView(R.id.titleSkipText);
        feedbackContentClearEditText = getView(R.id.feedbackContentClearEditText);
        feedbackContentNubText = getView(R.id.feedbackContentNubText);
    }

    @Override
    public void initViewAfter() {
        // From API 23 on, the bar is 58dp tall with the status bar height as top padding. Below
        // that, the height is 38dp plus the status bar height, with the same padding. With a 24px
        // status bar at density 1, that gives 58px against 62px, leaving 34px against 38px under
        // the padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(this, 58)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        } else {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(this, 38) + ImmersedStatusbarUtils.getStatusBarHeight(this)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        }

        TitleTextView.setText("意见反馈");
        titleSkipText.setTextColor(0xFFFF8546);
        titleSkipText.setText("提交");
        titleSkipText.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListeners() {
        BackImageButton.setOnClickListener(this);
        titleSkipText.setOnClickListener(this);
        feedbackContentClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field's whole text rather than s. With 37 characters typed, the
                // counter reads "37/200".
                int length = feedbackContentClearEditText.getText().length();
                feedbackContentNubText.setText(length + "/200");
            }
        });
    }

    @Override
    public void Feedback(FeedbackRoot Data) {
        // A null reply or a non-zero code does nothing here. The screen stays open with the text
        // kept, and getData() supplies the message shown on success.
        if (Data != null && Data.getCode() == 0) {
            ToastUtil.showShortToast(this, Data.getData());
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.BackImageButton:
                finish();
                break;
            case R.id.titleSkipText:
                // The length counts UTF-16 chars of the untrimmed text. Five Chinese characters or
                // five spaces pass, while four characters of any kind bring up the too-short
                // toast.
                if (feedbackContentClearEditText.getText().toString().length() >= 5) {
                    if (netConnect) {
                        // The user token is read from preferences on each tap, not cached when the
                        // screen opens.
                        mPresenter.Feedback(this, feedbackContentClearEditText.getText().toString(), PreferencesUtils.getString(this, "UserToken"));
                    } else {
                        ToastUtil.showShortToast(this, R.string.not_net);
                    }
                }
                else {
                    ToastUtil.showShortToast(this,"反馈内容不少于5个字");
                }
                break;
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // Only -1 counts as no network, and every other value sets the flag to connected.
        if (netMobile == -1) {
            netConnect = false;
        } else {
            netConnect = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back event with a repeat count of 0 finishes the screen, so auto-repeats are
        // ignored. Returning false for every key reports each one as unhandled here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }
}
