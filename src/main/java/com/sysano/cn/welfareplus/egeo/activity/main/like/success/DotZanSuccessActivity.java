/*
 * Shows the result of a finished like. initViewBefore reads the CreateDotZanBean and the JoInType
 * string from the launching intent's extras. initViewAfter then fills the title bar, avatar, name,
 * mail, tag and comment views. initViewAfter relies on the fields set by initViewBefore and
 * initViews, so it must run after both. The buttons either open the liked user's page, or close
 * this screen and also signal LikeActivity, and for JoInType "1" UserPageActivity, through their
 * static finishHandler fields.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.success;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.like.LikeActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.entity.CreateDotZanBean;
import com.sysano.cn.welfareplus.egeo.activity.main.like.entity.MyInfoBean;
import com.sysano.cn.welfareplus.egeo.activity.main.like.userpage.UserPageActivity;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontButton;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.sysano.cn.welfareplus.egeo.widget.views.RoundImageView;

public class DotZanSuccessActivity extends BaseMvpActivity<DotZanSuccessPresenter, DotZanSuccessModel> implements View.OnClickListener, DotZanSuccessContract.View {
    /* 状态栏 */
    private RelativeLayout TitleRay;
    private CustomFontTextView TitleTextView;
    private ImageButton BackImageButton;

    private RoundImageView successHeadPortraitImageView;
    private CustomFontTextView successZanNameCustomFontTextView;
    private CustomFontTextView successZanEmailCustomFontTextView;
    private CustomFontTextView tagContentTextView;
    private CustomFontTextView successCommentCustomFontTextView;

    private CustomFontButton taHomePageCustomFontButton;

    private CustomFontButton homePageCustomFontButton;

    /**
     * Set from isNetConnect() at startup and then kept current by onNetChange.
     */
    private boolean netConnect = false;

    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    /**
     * The field has the same name as its type. In the cast in initViewBefore the name means the
     * type, while in member calls it means this field.
     */
    private CreateDotZanBean CreateDotZanBean;
    /**
     * Compared with "1" in onClick to decide whether UserPageActivity is also told to finish. If
     * the extra is missing, the value is null and that equals call throws.
     */
    private String JoInType;

    @Override
    public int setLayoutId() {
        return R.layout.activity_dotzansuccess;
    }

    @Override
    public void initViewBefore() {
        netConnect = isNetConnect();
        imageLoader = ImageLoader.getInstance();
        // While the avatar loads, the default head icon is shown as a stub, and loaded images are
        // cached both in memory and on disc.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.icon_head_default)
                .cacheInMemory()
                .cacheOnDisc()
                .build();

        // getExtras() returns null when the intent has no extras, so any caller must put
        // "CreateDotZanInfo" and "JoInType" into a bundle, or this line throws.
        CreateDotZanBean = (CreateDotZanBean) this.getIntent().getExtras().getSerializable("CreateDotZanInfo");
        JoInType = this.getIntent().getExtras().getString("JoInType");
    }

    @Override
    public void initViews() {
        TitleRay = (RelativeLayout) getView(R.id.TitleRay);
        TitleTextView = (CustomFontTextView) getView(R.id.TitleTextView);
        BackImageButton = (ImageButton) getView(R.id.BackImageButton);

        successHeadPortraitImageView = (RoundImageView) getView(R.id.successHeadPortraitImageView);
        successZanNameCustomFontTextView = (CustomFontTextView) getView(R.id.successZanNameCustomFontTextView);
        successZanEmailCustomFontTextView = (CustomFontTextView) getView(R.id.successZanEmailCustomFontTextView);
        tagContentTextView = (CustomFontTextView) getView(R.id.tagContentTextView);
        successCommentCustomFontTextView = (CustomFontTextView) getView(R.id.successCommentCustomFontTextView);

        taHomePageCustomFontButton = (CustomFontButton) getView(R.id.taHomePageCustomFontButton);
        homePageCustomFontButton = (CustomFontButton) getView(R.id.homePageCustomFontButton);
    }

    @Override
    public void initViewAfter() {
        /* 状态栏 */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(DotZanSuccessActivity.this, 58)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(DotZanSuccessActivity.this), 0, 0);
        } else {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(DotZanSuccessActivity.this, 38) + ImmersedStatusbarUtils.getStatusBarHeight(DotZanSuccessActivity.this)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(DotZanSuccessActivity.this), 0, 0);
        }
        TitleTextView.setText("点赞成功");

        // The face URL is skipped when it is null, empty, or the literal text "null", which leaves
        // the stub image in place.
        if (CreateDotZanBean.getFace() != null && !CreateDotZanBean.getFace().equals("") && !CreateDotZanBean.getFace().equals("null")) {
            imageLoader.displayImage(CreateDotZanBean.getFace(), successHeadPortraitImageView, options);
        }
        // The same three checks apply to the name here; if any fails, the anonymity string
        // resource is shown instead.
        if (CreateDotZanBean.getName() != null && !CreateDotZanBean.getName().equals("") && !CreateDotZanBean.getName().equals("null")) {
            successZanNameCustomFontTextView.setText(CreateDotZanBean.getName());
        } else {
            successZanNameCustomFontTextView.setText(R.string.anonymity);
        }
        // The mail and description are set without any check, so a null value simply clears the
        // view.
        successZanEmailCustomFontTextView.setText(CreateDotZanBean.getMail());
        // The text size shrinks as the tag gets longer so it fits the tag view. Lengths 0 to 2
        // give 12, length 3 gives 10, and anything longer gives 8, so a four-character tag is
        // drawn at 8. With a null tag the view keeps its layout defaults.
        if (CreateDotZanBean.getTagName() != null) {
            switch (CreateDotZanBean.getTagName().length()) {
                case 0:
                case 1:
                case 2:
                    tagContentTextView.setTextSize(12);
                    break;
                case 3:
                    tagContentTextView.setTextSize(10);
                    break;
                default:
                    tagContentTextView.setTextSize(8);
                    break;
            }
            tagContentTextView.setText(CreateDotZanBean.getTagName());
        }
        successCommentCustomFontTextView.setText(CreateDotZanBean.getDescr());
    }

    @Override
    public void initListeners() {
        BackImageButton.setOnClickListener(DotZanSuccessActivity.this);
        taHomePageCustomFontButton.setOnClickListener(DotZanSuccessActivity.this);
        homePageCustomFontButton.setOnClickListener(DotZanSuccessActivity.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.taHomePageCustomFontButton:
                // 查看Ta的首页
                MyInfoBean myInfoBean = new MyInfoBean();
                // The liked person's targetId becomes the userId, so UserPageActivity opens that
                // person's page rather than the current user's. finish() then removes this screen
                // so Back does not return here.
                myInfoBean.setUserId(CreateDotZanBean.getTargetId());
                myInfoBean.setFace(CreateDotZanBean.getFace());
                Intent intent = new Intent(DotZanSuccessActivity.this, UserPageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("UserInfo", myInfoBean);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                break;
            case R.id.homePageCustomFontButton:
                // 返回首页
                if (JoInType.equals("1")) {
                    UserPageActivity.finishHandler.sendMessage(new Message());
                }
                LikeActivity.finishHandler.sendMessage(new Message());
                finish();
                break;
            case R.id.BackImageButton: // 返回
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // Only -1 counts as no network; every other value counts as connected.
        if (netMobile == -1) {
            netConnect = false;
        } else {
            netConnect = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press closes the screen, because repeat events from a held key are
        // ignored. The method returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }
}
