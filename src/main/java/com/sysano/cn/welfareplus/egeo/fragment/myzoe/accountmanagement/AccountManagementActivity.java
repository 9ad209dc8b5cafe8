/*
 * Shows the accounts linked to the signed-in user and lets the user switch to one, unbind several,
 * or sign out. Each action calls mPresenter, and the reply comes back to the callback here with
 * the same name: AccountList, SwitchLogin, getUserInfo, UnbundlingAccount or LoginOut. The static
 * UnbundlingState flag sets the mode. When it is false, tapping a row switches accounts and the
 * bottom button signs out. When it is true, the bottom button unbinds the selected rows. UserId
 * holds the current account id and is replaced after a successful switch, and the requests the
 * user starts check netConnect first.
 */
package com.sysano.cn.welfareplus.egeo.fragment.myzoe.accountmanagement;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.user.login.LoginActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.user.login.entity.LoginRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.user.login.entity.UserInfoRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.user.register.RegisterActivity;
import com.sysano.cn.welfareplus.egeo.db.entity.UserInfoBean;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.seting.entity.LoginOutRoot;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.accountmanagement.adapter.AccountAdapter;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.accountmanagement.entity.AccountBean;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.accountmanagement.entity.AccountRoot;
import com.sysano.cn.welfareplus.egeo.fragment.myzoe.accountmanagement.entity.UnbundlingAccountRoot;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.PreferencesUtils;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.dialog.CustomImportantDialog;
import com.sysano.cn.welfareplus.egeo.widget.dialog.CustomImportantHintDialog;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.sysano.cn.welfareplus.egeo.widget.views.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 账号管理
 */
public class AccountManagementActivity extends BaseMvpActivity<AccountManagementPresenter, AccountManagementModel> implements View.OnClickListener, AccountManagementContract.View {
    /**
     * Title bar; initViewAfter sets its height and top padding so it covers the status bar.
     */
    private RelativeLayout TitleRay;
    private CustomFontTextView TitleTextView;
    private ImageButton BackImageButton;
    private MyListView accountMyListView;//列表

    private CustomImportantDialog ExitLoginDialog; //提示框

    /**
     * Built again on every successful AccountList reply, so it stays null until the first list
     * arrives.
     */
    private AccountAdapter accountAdapter;

    /**
     * Id of the signed-in account as a string. It is read from the "UserId" extra, compared with
     * each row's int id, and overwritten with the new id after a switch.
     */
    private String UserId;

    private CustomFontTextView titleSkipText; //解绑
    private CustomFontTextView accountManagementHintInfoText; //解绑提示
    private CustomFontTextView accountManagementBtn;  //退出登录 、  确认解绑
    /**
     * Static, so all instances share it. AccountList sets it back to false whenever the list is
     * rebuilt.
     */
    public static boolean UnbundlingState = false;// false --》非解绑状态 true --》解绑状态

    /**
     * Starts from isNetConnect in initViewBefore, then onNetChange keeps it up to date.
     */
    private boolean netConnect = false; //网络状态
    private CustomImportantHintDialog customImportantHintDialog;
    /**
     * Mail of the unregistered row that was tapped. It is passed to the register screen on confirm
     * and cleared on cancel.
     */
    private String RegisteredEmail = null;

    @Override
    public int setLayoutId() {
        return R.layout.activity_accountmanagement;
    }

    @Override
    public void initViewBefore() {
        // Runs before the views are looked up, so the network state and UserId are set before any
        // listener can fire.
        netConnect = isNetConnect();
        UserId = getIntent().getStringExtra("UserId");
    }

    @Override
    public void initViews() {
        TitleRay = (RelativeLayout) getView(R.id.TitleRay);
        TitleTextView = (CustomFontTextView) getView(R.id.TitleTextView);
        BackImageButton = (ImageButton) getView(R.id.BackImageButton);
        titleSkipText = (CustomFontTextView) getView(R.id.titleSkipText);
        accountMyListView = (MyListView) getView(R.id.accountMyListView);
        accountManagementHintInfoText = (CustomFontTextView) getView(R.id.accountManagementHintInfoText);
        accountManagementBtn = (CustomFontTextView) getView(R.id.accountManagementBtn);
    }

    @Override
    public void initViewAfter() {
        // From Android M the bar is a fixed 58dp tall and holds the status bar inside its top
        // padding. Below M it is 38dp plus the status bar height, with the same padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 58)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        } else {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 38) + ImmersedStatusbarUtils.getStatusBarHeight(this)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        }
        TitleTextView.setText("账号管理");
        titleSkipText.setText("解绑");
        titleSkipText.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListeners() {
        BackImageButton.setOnClickListener(this);
        titleSkipText.setOnClickListener(this);
        accountMyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored here while in unbind mode.
                if (!UnbundlingState) {
                    // The row's AccountBean comes from the tag on its head image view, not from
                    // position.
                    AccountBean accountBean = (AccountBean) view.findViewById(R.id.accountItemHeadImageView).getTag();
                    if (accountBean != null) {
                        // UserId is parsed so it can be compared with the row's int id. Tapping
                        // the current account does nothing.
                        if (Integer.parseInt(UserId) != accountBean.getId()) {
                            switch (accountBean.getStatus()) {
                                case 0: //未注册
                                    RegisteredEmail = accountBean.getMail();
                                    // A prompt that is still showing is dismissed before a new one
                                    // replaces the reference.
                                    if (customImportantHintDialog != null && customImportantHintDialog.isShowing()) {
                                        customImportantHintDialog.dismiss();
                                    }
                                    customImportantHintDialog = new CustomImportantHintDialog(AccountManagementActivity.this, R.style.mystyle, R.layout.customimportantdialog, "账号未注册，确定现在去注册？", "暂不注册", "确定", onClickListener);
                                    // The prompt can only be closed through its two buttons, which
                                    // onClickListener handles.
                                    customImportantHintDialog.setCanceledOnTouchOutside(false);
                                    customImportantHintDialog.setCancelable(false);
                                    customImportantHintDialog.show();
                                    break;
                                default:
                                    // Any status other than 0 starts a switch to that account's
                                    // id.
                                    if (netConnect) {
                                        mPresenter.SwitchLogin(AccountManagementActivity.this, accountBean.getId());
                                    } else {
                                        ToastUtil.showShortToast(AccountManagementActivity.this, R.string.not_net);
                                    }
                                    break;
                            }
                        }
                    }
                }
            }
        });
        accountManagementBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.BackImageButton:
                finish();
                break;
            case R.id.titleSkipText: //解绑
                // Flips the mode and swaps the header, hint and button texts to match.
                if (UnbundlingState) {
                    UnbundlingState = false;
                    titleSkipText.setText("解绑");
                    accountManagementHintInfoText.setText("绑定了相同手机号的账号支持切换登录");
                    accountManagementBtn.setText("退出登录");
                } else {
                    UnbundlingState = true;
                    titleSkipText.setText("取消");
                    accountManagementHintInfoText.setText("解绑的账号将与当前账号失去联系");
                    accountManagementBtn.setText("确认解绑");
                }
                // The rows are redrawn so they reflect the new mode. The adapter is null if no
                // list reply has arrived yet.
                if (accountAdapter != null) {
                    accountAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.accountManagementBtn:  // 退出登录 、 确认解绑
                if (UnbundlingState) {
                    if (accountAdapter != null) {
                        // Joins the ids of the selected rows with commas. For example, selected
                        // ids 12 and 15 give "12,15,", and the trailing comma is trimmed below to
                        // "12,15".
                        List<AccountBean> list = accountAdapter.getAllList();
                        String Ids = "";
                        for (AccountBean bean : list) {
                            if (bean.isSelect()) {
                                Ids = Ids + bean.getId() + ",";
                            }
                        }
                        // An empty string means no row is selected, so a toast asks the user to
                        // choose one.
                        if (!Ids.equals("")) {
                            Log.d("解绑账号：", Ids);
                            Ids = Ids.substring(0, Ids.length() - 1);
                            if (netConnect) {
                                mPresenter.UnbundlingAccount(this, Ids);
                            } else {
                                ToastUtil.showShortToast(this, R.string.not_net);
                            }
                        } else {
                            ToastUtil.showShortToast(this, "请选择账号");
                        }
                    }
                } else {
                    // A new sign-out dialog is made on each tap, and its buttons go to OnClick.
                    ExitLoginDialog = new CustomImportantDialog(this, R.style.mystyle, R.layout.customdialog, "确定要退出当前账号吗？", OnClick);
                    ExitLoginDialog.show();
                }
                break;
        }
    }

    /**
     * Handles the buttons of the registration prompt, matched by the button ids in the dialog
     * layout.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel_btn:
                    RegisteredEmail = null;
                    if (customImportantHintDialog != null && customImportantHintDialog.isShowing()) {
                        customImportantHintDialog.dismiss();
                    }
                    break;
                case R.id.confirm_btn:
                    if (customImportantHintDialog != null && customImportantHintDialog.isShowing()) {
                        customImportantHintDialog.dismiss();
                    }
                    Intent intent = new Intent(AccountManagementActivity.this, RegisterActivity.class);
                    // Opens the register screen with JoinType 1 and the tapped row's mail.
                    intent.putExtra("JoinType", 1);
                    intent.putExtra("Email", RegisteredEmail);
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * Handles the buttons of the sign-out dialog. Confirm only sends the request; clearing local
     * data waits for the LoginOut reply.
     */
    View.OnClickListener OnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel_btn://取消
                    if (ExitLoginDialog != null)
                        ExitLoginDialog.dismiss();
                    break;
                case R.id.confirm_btn://确定
                    if (ExitLoginDialog != null)
                        ExitLoginDialog.dismiss();
                    if (netConnect) {
                        //清除登陆信息
                        mPresenter.LoginOut(AccountManagementActivity.this);
                    } else {
                        ToastUtil.showShortToast(AccountManagementActivity.this, R.string.not_net);
                    }
                    break;
            }
        }
    };

    @Override
    public void AccountList(AccountRoot Root) {
        // Replies with code 0 or 106 leave unbind mode and rebuild the list. Other codes keep the
        // current list.
        if (Root != null && (Root.getCode() == 0 || Root.getCode() == 106)) {
            UnbundlingState = false;
            titleSkipText.setText("解绑");
            accountManagementHintInfoText.setText("绑定了相同手机号的账号支持切换登录");
            accountManagementBtn.setText("退出登录");
            // A new adapter gets the reply data and the current UserId.
            accountAdapter = new AccountAdapter(AccountManagementActivity.this, Root.getData(), UserId);
            accountMyListView.setAdapter(accountAdapter);
        }
    }

    @Override
    public void LoginOut(LoginOutRoot Root) {
        // Accepts code 0 or 106. It then clears all preferences, signs out the analytics profile,
        // opens the login screen and closes this one.
        if (Root != null && (Root.getCode() == 0 || Root.getCode() == 106)) {
            PreferencesUtils.clearAll(this);
            MobclickAgent.onProfileSignOff();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    public void SwitchLogin(LoginRoot Root) {
        // Only code 0 is handled. The new token, id and name are stored before anything else uses
        // them.
        if (Root != null && Root.getCode() == 0) {
            MyApplication.setRefreshEShop(true);
            MyApplication.setRefreshApplication(true);
            PreferencesUtils.putString(this, "UserToken", Root.getData().getCookieValue());
            PreferencesUtils.putInt(this, "UserID", Root.getData().getId());
            PreferencesUtils.putString(this, "UerName", Root.getData().getName());
            // UserId is updated before the list is reloaded, so the rebuilt adapter gets the new
            // account's id.
            UserId = String.valueOf(Root.getData().getId());
            mPresenter.AccountList(AccountManagementActivity.this);

            // Fetches the profile with the new token so the stored user record matches the new
            // account.
            mPresenter.getUserInfo(this, Root.getData().getCookieValue());
        }
    }


    @Override
    public void getUserInfo(UserInfoRoot Data) {
        // A reply without a payload is ignored.
        if (Data == null || Data.getData() == null) {
            return;
        }
        MyApplication.setCompanyID(Data.getData().getCompanyId());//公司Id
        UserInfoBean userInfoBean = Data.getData();

        // Deletes every stored UserInfoBean first, so after save only the new account's record is
        // left.
        UserInfoBean.deleteAll(UserInfoBean.class);
        UserInfoBean user = new UserInfoBean();
        user.setDepartmentName(userInfoBean.getDepartmentName());//部门
        user.setBirthday(userInfoBean.getBirthday());//生日
        user.setIsNullBirthday(userInfoBean.getIsNullBirthday());//是否有生日
        user.setMail(userInfoBean.getMail());//邮箱
        user.setCompanyName(userInfoBean.getCompanyName());//公司名称
        user.setDepartmentId(userInfoBean.getDepartmentId());//部门Id
        user.setSex(userInfoBean.getSex());//性别
        user.setMobile(userInfoBean.getMobile());//手机号
        user.setUserId(userInfoBean.getUserId());
        user.setCompanyId(userInfoBean.getCompanyId());//公司Id
        user.setEntryTime(userInfoBean.getEntryTime());
        user.setIsNotPerfect(userInfoBean.getIsNotPerfect());
        user.setHeadPicUrl(userInfoBean.getHeadPicUrl());
        user.setIsPaymentCode(userInfoBean.getIsPaymentCode());
        user.setName(userInfoBean.getName());
        user.setCompanyLogo(userInfoBean.getCompanyLogo());//公司logo
        user.setBackgrondImg(userInfoBean.getBackgrondImg());//背景图片
        user.setShowOrder(userInfoBean.isShowOrder());  //是否显示订单
        user.setShowInsurance(userInfoBean.isShowInsurance());// 是否显示保险
        user.setShowPhysicalExam(userInfoBean.isShowPhysicalExam()); //是否显示体检

        // The value returned by save is handed to MyApplication.setRec.
        MyApplication.setRec(user.save());

        // commit writes the mail synchronously to the separate email preferences.
        SharedPreferences.Editor editor = MyApplication.EmailSharedPreferences.edit();
        editor.putString("Email", userInfoBean.getMail());
        editor.commit();
        MyApplication.setPartnerLogo(userInfoBean.getCompanyLogo());//公司logo
        MyApplication.setIsAvailable(userInfoBean.getIsAvailable());
    }

    @Override
    public void UnbundlingAccount(UnbundlingAccountRoot Root) {
        // On code 0 the labels go back to normal mode. The list reload follows, and its
        // AccountList reply also sets UnbundlingState to false.
        if (Root != null && Root.getCode() == 0) {
            titleSkipText.setText("解绑");
            accountManagementHintInfoText.setText("绑定了相同手机号的账号支持切换登录");
            accountManagementBtn.setText("退出登录");
            mPresenter.AccountList(AccountManagementActivity.this);
        }
    }

    @Override
    protected void onResume() {
        // Reloads on every return to the screen, for example after coming back from registering.
        // Without a connection it only shows a toast.
        if (netConnect) {
            mPresenter.AccountList(AccountManagementActivity.this);
        } else {
            ToastUtil.showShortToast(AccountManagementActivity.this, R.string.not_net);
        }
        super.onResume();
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // -1 clears netConnect, and any other value sets it.
        if (netMobile == -1) {
            netConnect = false;
        } else {
            netConnect = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press closes the screen; repeated key events are skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }
}
