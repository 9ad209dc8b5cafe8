/*
 * Shows the signed-in user's profile form (name, department, sex and birthday) and lets the user
 * fill in fields the server has not set yet. initViewBefore requests the department tree and the
 * user info, and onResume requests the user info again on every resume. The getUserInfo and
 * AllDepartment callbacks copy server data into the local UserInfoBean row, fill the form and
 * cache the department list. Three popup windows write the user's picks into DepartmentID, Sex and
 * Birthday. The save text checks those fields before calling PerfectUserInfo, whose success
 * callback saves the bean and closes the screen. netConnect, updated by onNetChange, decides
 * whether any request is sent.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.user.info;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.like.selectcolleague.entity.SuperDepListBean;
import com.sysano.cn.welfareplus.egeo.activity.main.user.info.entity.AllDepartmentRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.user.login.entity.UserInfoRoot;
import com.sysano.cn.welfareplus.egeo.db.entity.UserInfoBean;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.popupwindow.BirthdayPopupWindow;
import com.sysano.cn.welfareplus.egeo.popupwindow.SelectDepartmentPopupWindow;
import com.sysano.cn.welfareplus.egeo.popupwindow.SexPopwindow;
import com.sysano.cn.welfareplus.egeo.utils.DateUtil;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.PreferencesUtils;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.ClearEditText;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

import java.util.List;

public class UserInfoActivity extends BaseMvpActivity<UserInfoPresenter, UserInfoModel> implements View.OnClickListener, UserInfoContract.View {

    //隐藏软件盘
    private InputMethodManager inputMethodManager;
    //网络连接状态
    private boolean netConnect = false;
    //引用用户个人信息数据库
    private UserInfoBean userInfo;
    //引用布局ID
    private ImageButton BackImageButton;
    private CustomFontTextView TitleTextView;
    private ClearEditText userInfoNameClearEditText;
    private LinearLayout userInfoDepartmentLay;
    private CustomFontTextView userInfoDepartmentHintText;
    private LinearLayout userInfoSexLay;
    private CustomFontTextView userInfoSexHintText;
    private LinearLayout userInfoBirthdayLay;
    private CustomFontTextView userInfoBirthdayHintText;
    private CustomFontTextView userInfoHint;
    private RelativeLayout TitleRay;
    private CustomFontTextView titleSkipText;
    /**
     * The popups are kept in fields so the anonymous listeners below can read their selection and
     * dismiss them. A new instance is built each time one opens.
     */
    private SelectDepartmentPopupWindow selectDepartmentPopupWindow;
    private SexPopwindow sexPopwindow;
    private BirthdayPopupWindow birthdayPopupWindow;
    /**
     * Entries of the department tree. Their select flags are rewritten each time the picker opens,
     * so only the current DepartmentID is marked.
     */
    private List<SuperDepListBean> list;
    /**
     * Department chosen for saving; 0 means none, which the save check rejects. It is set from the
     * server in getUserInfo or from the picker's confirm button.
     */
    private int DepartmentID = 0;
    /**
     * -1 means not chosen, 0 is female (女) and 1 is male (男). The same mapping is used by
     * getUserInfo's switch and by the sex popup.
     */
    private int Sex = -1;
    /**
     * 0 means not chosen. A server value is copied in unchanged, and DateUtil.getDateFromMillis
     * formats that same value for display.
     */
    private long Birthday = 0;

    @Override
    public int setLayoutId() {
        return R.layout.activity_userinfo;
    }

    @Override
    public void initViewBefore() {
        netConnect = isNetConnect();
        // May be null when no row matches the stored id; getUserInfo and PerfectUserInfo create a
        // new bean in that case, and onClick treats it as having no fields set until then.
        userInfo = UserInfoBean.findById(UserInfoBean.class, MyApplication.getRec());
        //虚拟键盘管理类
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Departments must be loaded before the department picker opens; until then onClick
        // does not open it.
        if (netConnect) {
            mPresenter.AllDepartment(this, PreferencesUtils.getString(this,"UserToken"));
            mPresenter.getUserInfo(this, PreferencesUtils.getString(this, "UserToken"));
        } else {
            ToastUtil.showShortToast(this, R.string.not_net);
        }
    }

    @Override
    public void initViews() {
        TitleRay = (RelativeLayout) getView(R.id.TitleRay);
        TitleTextView = (CustomFontTextView) getView(R.id.TitleTextView);
        BackImageButton = (ImageButton) getView(R.id.BackImageButton);
        titleSkipText = (CustomFontTextView) getView(R.id.titleSkipText);
        userInfoNameClearEditText = (ClearEditText) getView(R.id.userInfoNameClearEditText);
        userInfoDepartmentLay = (LinearLayout) getView(R.id.userInfoDepartmentLay);
        userInfoDepartmentHintText = (CustomFontTextView) getView(R.id.userInfoDepartmentHintText);
        userInfoSexLay = (LinearLayout) getView(R.id.userInfoSexLay);
        userInfoSexHintText = (CustomFontTextView) getView(R.id.userInfoSexHintText);
        userInfoBirthdayLay = (LinearLayout) getView(R.id.userInfoBirthdayLay);
        userInfoBirthdayHintText = (CustomFontTextView) getView(R.id.userInfoBirthdayHintText);
        userInfoHint = (CustomFontTextView) getView(R.id.userInfoHint);
    }

    @Override
    public void initViewAfter() {
        // From Android M on, the title bar is a fixed 58dp tall, with the status bar height as top
        // padding inside it. On older versions the bar is 38dp plus the status bar height, with
        // the same padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 58)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this),0,0);
        } else {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 38)+ImmersedStatusbarUtils.getStatusBarHeight(this)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this),0,0);
        }
        TitleTextView.setText("个人信息");
    }

    @Override
    public void initListeners() {
        BackImageButton.setOnClickListener(this);
        userInfoDepartmentLay.setOnClickListener(this);
        userInfoSexLay.setOnClickListener(this);
        userInfoBirthdayLay.setOnClickListener(this);
        titleSkipText.setOnClickListener(this);
    }

    /**
     * 函数名:PerfectUserInfo
     * 函数作用:完善用户信息
     */
    @Override
    public void PerfectUserInfo(UserInfoRoot userInfoRoot) {
        // Only a non-null reply with code 0 counts as success. Any other reply does nothing here
        // and leaves the form open for another try.
        if (userInfoRoot!=null&&userInfoRoot.getCode() == 0) {
            MyApplication.setCompanyID(userInfoRoot.getData().getCompanyId());
            UserInfoBean userInfoBean = userInfoRoot.getData();
            if (userInfo ==null){
                userInfo = new UserInfoBean();
            }
            // Copies each server field onto the cached row, creating the row if the id lookup
            // found none, then saves it so the stored profile matches the server.
            userInfo.setDepartmentName(userInfoBean.getDepartmentName());
            userInfo.setBirthday(userInfoBean.getBirthday());
            userInfo.setIsNullBirthday(userInfoBean.getIsNullBirthday());
            userInfo.setMail(userInfoBean.getMail());
            userInfo.setCompanyName(userInfoBean.getCompanyName());
            userInfo.setDepartmentId(userInfoBean.getDepartmentId());
            userInfo.setSex(userInfoBean.getSex());
            userInfo.setMobile(userInfoBean.getMobile());
            userInfo.setUserId(userInfoBean.getUserId());
            userInfo.setCompanyId(userInfoBean.getCompanyId());
            userInfo.setEntryTime(userInfoBean.getEntryTime());
            userInfo.setIsNotPerfect(userInfoBean.getIsNotPerfect());
            userInfo.setHeadPicUrl(userInfoBean.getHeadPicUrl());
            userInfo.setIsPaymentCode(userInfoBean.getIsPaymentCode());
            userInfo.setName(userInfoBean.getName());
            userInfo.save();
            // Locks the name field and greys out and disables the save text, then finish() closes
            // the screen.
            userInfoNameClearEditText.setFocusable(false);
            if (userInfoNameClearEditText.hasFocus()) {
                userInfoNameClearEditText.clearFocus();
            }
            titleSkipText.setTextColor(0xFF969696);
            titleSkipText.setText("保存");
            titleSkipText.setVisibility(View.VISIBLE);
            titleSkipText.setEnabled(false);
            userInfoHint.setText(R.string.Hint_Userinfo_2);
            ToastUtil.showShortToast(this, "完善个人信息成功");
            finish();
        }
    }

    /**
     * 函数名:AllDepartment
     * 函数作用:获取全部部门
     */
    @Override
    public void AllDepartment(AllDepartmentRoot allDepartmentRoot) {
        if (allDepartmentRoot!=null&&allDepartmentRoot.getCode() == 0) {
            // Until this arrives, list stays null and tapping the department row opens no picker.
            list = allDepartmentRoot.getData().getTree();
        }
    }

    /**
     * 函数名:getUserInfo
     * 函数作用:获取用户信息
     */
    @Override
    public void getUserInfo(UserInfoRoot Data) {
        // Reads Data.getData() without checking the reply code, so this expects a non-null reply
        // that carries data.
        MyApplication.setCompanyID(Data.getData().getCompanyId());
        UserInfoBean userInfoBean = Data.getData();
        if (userInfo ==null){
            userInfo = new UserInfoBean();
        }
        userInfo.setDepartmentName(userInfoBean.getDepartmentName());
        userInfo.setBirthday(userInfoBean.getBirthday());
        userInfo.setIsNullBirthday(userInfoBean.getIsNullBirthday());
        userInfo.setMail(userInfoBean.getMail());
        userInfo.setCompanyName(userInfoBean.getCompanyName());
        userInfo.setDepartmentId(userInfoBean.getDepartmentId());
        userInfo.setSex(userInfoBean.getSex());
        userInfo.setMobile(userInfoBean.getMobile());
        userInfo.setUserId(userInfoBean.getUserId());
        userInfo.setCompanyId(userInfoBean.getCompanyId());
        userInfo.setEntryTime(userInfoBean.getEntryTime());
        userInfo.setIsNotPerfect(userInfoBean.getIsNotPerfect());
        userInfo.setHeadPicUrl(userInfoBean.getHeadPicUrl());
        userInfo.setIsPaymentCode(userInfoBean.getIsPaymentCode());
        userInfo.setName(userInfoBean.getName());
        // save() returns the row id. Storing it through MyApplication.setRec lets initViewBefore's
        // findById load this same row next time.
        MyApplication.setRec(userInfo.save());
        // A name counts as set only if it is non-null, non-empty and not the literal text "null".
        // A set name is shown and the field is made unfocusable, so it can no longer be typed
        // into.
        if (userInfo.getName() != null && !userInfo.getName().equals("") && !userInfo.getName().equals("null")) {
            userInfoNameClearEditText.setText(userInfo.getName());
            userInfoNameClearEditText.setFocusable(false);
            if (userInfoNameClearEditText.hasFocus()) {
                userInfoNameClearEditText.clearFocus();
            }
        }
        // A server id of 0 means no department. DepartmentID then returns to 0, so each refresh
        // replaces any unsaved department pick with the server's value.
        if (userInfo.getDepartmentId() != 0) {
            userInfoDepartmentHintText.setText(userInfo.getDepartmentName());
            DepartmentID = userInfo.getDepartmentId();
        } else {
            DepartmentID = 0;
        }
        // Only 0 and 1 are handled. Any other server value leaves Sex and its label as they were,
        // and likewise a birthday of 0 below keeps the current Birthday.
        switch (userInfo.getSex()) {
            case 0:
                userInfoSexHintText.setText("女");
                Sex = 0;
                break;
            case 1:
                userInfoSexHintText.setText("男");
                Sex = 1;
                break;
        }
        if (userInfo.getBirthday() != 0) {
            userInfoBirthdayHintText.setText(DateUtil.getDateFromMillis(userInfo.getBirthday()));
            Birthday = userInfo.getBirthday();
        }
        // If all four fields are already set on the server, the save text is grey and disabled and
        // the second hint is shown. Otherwise it is orange and enabled with the first hint. For
        // example, a user with a name, department 5, sex 1 and a birthday of 0 still gets the
        // enabled save.
        if (userInfo.getName() != null && !userInfo.getName().equals("") && !userInfo.getName().equals("null") && userInfo.getDepartmentId() != 0 && userInfo.getSex() != -1 && userInfo.getBirthday() != 0) {
            userInfoHint.setText(R.string.Hint_Userinfo_2);
            titleSkipText.setTextColor(0xFF969696);
            titleSkipText.setText("保存");
            titleSkipText.setVisibility(View.VISIBLE);
            titleSkipText.setEnabled(false);
        } else {
            titleSkipText.setTextColor(0xFFFF8546);
            titleSkipText.setText("保存");
            titleSkipText.setVisibility(View.VISIBLE);
            titleSkipText.setEnabled(true);
            userInfoHint.setText(R.string.Hint_Userinfo_1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.BackImageButton:
                finish();
                break;
            case R.id.userInfoDepartmentLay:
                // With no department list yet, a tap re-requests it when online instead of opening
                // the picker. The user has to tap again once the reply has filled the list.
                if (list == null) {
                    if (netConnect) {
                        mPresenter.AllDepartment(this, PreferencesUtils.getString(this, "UserToken"));
                    } else {
                        ToastUtil.showShortToast(this, R.string.not_net);
                    }
                    break;
                }
                // The picker opens only while the stored row has no department, or no row exists.
                // The loop marks just the entry whose id equals DepartmentID: DepartmentID 12
                // selects the entry with id 12 and clears all the others.
                if (userInfo == null || userInfo.getDepartmentId() == 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (DepartmentID == list.get(i).getId()) {
                            list.get(i).setSelectDepartment(true);
                        } else {
                            list.get(i).setSelectDepartment(false);
                        }
                    }
                    // Hides the soft keyboard for this window before showing the popup at the
                    // bottom of the userInfo root view.
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    selectDepartmentPopupWindow = new SelectDepartmentPopupWindow(UserInfoActivity.this, list, ClickListener);
                    selectDepartmentPopupWindow.showAtLocation((View) findViewById(R.id.userInfo), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    ToastUtil.showShortToast(UserInfoActivity.this, R.string.Hint_Info);
                }
                break;
            case R.id.userInfoSexLay:
                // Sex is editable only while the stored row has no 0 or 1; otherwise the Hint_Info
                // toast is shown. The check uses the stored bean, not the local Sex, so an unsaved
                // pick can be changed again.
                if (userInfo != null && (userInfo.getSex() == 0 || userInfo.getSex() == 1)) {
                    ToastUtil.showShortToast(UserInfoActivity.this, R.string.Hint_Info);
                } else {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    sexPopwindow = new SexPopwindow(UserInfoActivity.this, OnClick);
                    sexPopwindow.showAtLocation((View) findViewById(R.id.userInfo), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.userInfoBirthdayLay:
                // As with department and sex, the birthday picker opens only while the stored
                // birthday is 0 or no row exists.
                if (userInfo == null || userInfo.getBirthday() == 0) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    birthdayPopupWindow = new BirthdayPopupWindow(UserInfoActivity.this, Click);
                    birthdayPopupWindow.showAtLocation((View) findViewById(R.id.userInfo), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    ToastUtil.showShortToast(UserInfoActivity.this, R.string.Hint_Info);
                }
                break;
            case R.id.titleSkipText:
                // Checks name, department, sex and birthday in that order and toasts about the
                // first one that is missing. The update is sent only when all four pass and the
                // device is online. One character of any kind, whitespace included, satisfies the
                // name check.
                if (userInfoNameClearEditText.getText().toString().length() > 0) {
                    if (DepartmentID != 0) {
                        if (Sex != -1) {
                            if (Birthday != 0) {
                                if (netConnect) {
                                    mPresenter.PerfectUserInfo(this,  userInfoNameClearEditText.getText().toString(), DepartmentID, Sex, Birthday);
                                } else {
                                    ToastUtil.showShortToast(this, R.string.not_net);
                                }
                            } else {
                                ToastUtil.showShortToast(this, "请选择出生日期");
                            }
                        } else {
                            ToastUtil.showShortToast(this, "请选择性别");
                        }
                    } else {
                        ToastUtil.showShortToast(this, "请选择所在部门");
                    }
                } else {
                    ToastUtil.showShortToast(this, "请输入真实姓名");
                }
                break;
        }
    }

    /**
     * Confirm handler for the department picker. It needs the popup's SelectDepartment to be set;
     * it then takes that entry's id and name and closes the popup. Without a selection the popup
     * stays open and a prompt is shown.
     */
    View.OnClickListener ClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.popConfirmBtn:
                    if (selectDepartmentPopupWindow.SelectDepartment != null) {
                        DepartmentID = selectDepartmentPopupWindow.SelectDepartment.getId();
                        userInfoDepartmentHintText.setText(selectDepartmentPopupWindow.SelectDepartment.getDepartmentName());
                        if (selectDepartmentPopupWindow != null && selectDepartmentPopupWindow.isShowing()) {
                            selectDepartmentPopupWindow.dismiss();
                        }
                    } else {
                        ToastUtil.showShortToast(UserInfoActivity.this, "请选择所在部门");
                    }
                    break;
            }
        }
    };

    /**
     * Sex popup handler. headPopPhotographText sets male (1) and headPopPhotoText sets female (0).
     * A click on any other view that reaches this listener only closes the popup.
     */
    View.OnClickListener OnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.headPopPhotographText:
                    userInfoSexHintText.setText("男");
                    Sex = 1;
                    break;
                case R.id.headPopPhotoText:
                    userInfoSexHintText.setText("女");
                    Sex = 0;
                    break;
            }
            if (sexPopwindow != null && sexPopwindow.isShowing()) {
                sexPopwindow.dismiss();
            }
        }
    };

    /**
     * Birthday popup handler. The confirm button looks up each wheel's current index in its year,
     * month and day string lists and joins the results: year "1990", month "5" and day "12" become
     * "1990-5-12". That text is shown and converted by DateUtil.StringFrom into Birthday. Any
     * other click only closes the popup.
     */
    View.OnClickListener Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.popSelectRegionConfirmBtn:
                    String Year = birthdayPopupWindow.arry_years.get(birthdayPopupWindow.oneWheelView.getCurrentItem());
                    String Month = birthdayPopupWindow.arry_months.get(birthdayPopupWindow.twoWheelView.getCurrentItem());
                    String Day = birthdayPopupWindow.arry_days.get(birthdayPopupWindow.threeWheelView.getCurrentItem());
                    userInfoBirthdayHintText.setText(Year + "-" + Month + "-" + Day);
                    Birthday = DateUtil.StringFrom(Year + "-" + Month + "-" + Day);
                    break;
            }
            if (birthdayPopupWindow != null && birthdayPopupWindow.isShowing()) {
                birthdayPopupWindow.dismiss();
            }
        }
    };

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // The base class reports -1 for no connection; any other value counts as connected. A
        // change only affects later clicks and resumes, and requests that were skipped earlier are
        // not retried.
        if (netMobile == -1) {
            netConnect = false;
        } else {
            netConnect = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including right after the first start, so returning to this screen
        // reloads the server's values through getUserInfo.
        if (netConnect) {
            mPresenter.getUserInfo(this, PreferencesUtils.getString(this, "UserToken"));
        } else {
            ToastUtil.showShortToast(this, R.string.not_net);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with a repeat count of 0 finishes the activity. The method returns false for every
        // key, Back included, so the event is reported as not handled here.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
        }
        return false;
    }
}
