/*
 * Lets the user bind, rebind or change the account's mobile number by requesting an SMS code and
 * then submitting the number, the code and the stored user token through the presenter. The launch
 * extra JoinType picks the title, the hint, the back-key behaviour and what happens after success.
 * The presenter answers through getMobileAuthCode and bindingMobile. A per-day count of sent
 * codes, kept in SafetySharedPreferences, makes code requests go through an arithmetic popup once
 * five codes have been sent that day. After each send a countdown timer locks the code button for
 * 60 seconds, and every request path first checks the netConnect flag that onNetChange keeps
 * current.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.user.binding;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.user.binding.entity.BindingMobileRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.user.forgetpassword.entity.VerificationCodeRoot;
import com.sysano.cn.welfareplus.egeo.db.entity.UserInfoBean;
import com.sysano.cn.welfareplus.egeo.fragment.MyFragmentActivity;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.popupwindow.VerifyCodePopupWindow;
import com.sysano.cn.welfareplus.egeo.utils.DateUtil;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.PreferencesUtils;
import com.sysano.cn.welfareplus.egeo.utils.StringUtil;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.dialog.CustomImportantDialog;
import com.sysano.cn.welfareplus.egeo.widget.views.ClearEditText;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontButton;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

/**
 * 绑定手机Activity
 */
public class BindingMobileNoActivity extends BaseMvpActivity<BindingMobileNoPresenter, BindingMobileNoModel> implements View.OnClickListener, BindingMobileNoContract.View {
	private LinearLayout bindingMobileLay;
	private RelativeLayout TitleRay;
	private CustomFontTextView TitleTextView;
	private ImageButton BackImageButton;
	private CustomFontTextView titleSkipText;
	private ClearEditText bindingMobileEditText;
	private CustomFontButton bindingMobileCodeBtn;
	private ClearEditText bindingMobileCodeEditText;
	private CustomFontTextView bindingMobileHintInfoText;
	private CustomFontButton bindingMobileSubmitBtn;
	private InputMethodManager inputMethodManager;
	private VerifyCodePopupWindow verifyCodePopupWindow;
	private CustomImportantDialog customImportantDialog;
	private CustomImportantDialog BindingDialog;
	/**
	 * Countdown timer started after each successful code send; a new instance is created for every
	 * send.
	 */
	private TimeCount time;
	/**
	 * The number captured at submit time, so the success callback saves the number that was
	 * actually sent even if the field changes while the request runs.
	 */
	private String MobilePhone;
	/**
	 * The old number from the Mobile extra; it is read only when JoinType is 1 and is shown in the
	 * rebind hint.
	 */
	private String MobileNo;
	/**
	 * Launch mode from the JoinType extra, default 0; the case labels mark 0 as first binding, 1
	 * as rebinding and 2 as changing the binding.
	 */
	private int JoinType;
	/**
	 * Seeded from isNetConnect at start and then updated by onNetChange; when it is false, each
	 * request path shows the not_net toast instead of calling the presenter.
	 */
	private boolean netConnect = false;
	/**
	 * Codes sent today, restored in initViewBefore and incremented on each successful send; at 5
	 * or more, the code button opens the arithmetic popup instead of requesting directly.
	 */
	private int Count = 0;

	@Override
	public int setLayoutId() {
		return R.layout.activity_bindingmobile;
	}

	/**
	 * 读取启动参数和今日验证码发送次数
	 */
	@Override
	public void initViewBefore() {
		netConnect = isNetConnect();
		Bundle bundle = getIntent().getExtras();
		JoinType = bundle.getInt("JoinType", 0);
		if (JoinType == 1) {
			MobileNo = bundle.getString("Mobile");
		}
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The stored day defaults to today, so with nothing saved the count is read with its
		// default of 0. A saved day other than today resets Count to 0, so a count of 5 from
		// yesterday does not carry into today.
		if (DateUtil.getTodayDate().equals(MyApplication.SafetySharedPreferences.getString("SafetyVerificationBindingMobileCodeDay", DateUtil.getTodayDate()))) {
			Count = MyApplication.SafetySharedPreferences.getInt("SafetyVerificationBindingMobileCodeNub", 0);
		} else {
			Count = 0;
		}
	}

	/**
	 * 初始化组件
	 */
	@Override
	public void initViews() {
		bindingMobileLay = (LinearLayout) getView(R.id.bindingMobileLay);
		TitleRay = (RelativeLayout) getView(R.id.TitleRay);
		TitleTextView = (CustomFontTextView) getView(R.id.TitleTextView);
		BackImageButton = (ImageButton) getView(R.id.BackImageButton);
		titleSkipText = (CustomFontTextView) getView(R.id.titleSkipText);
		bindingMobileEditText = (ClearEditText) getView(R.id.bindingMobileEditText);
		bindingMobileCodeBtn = (CustomFontButton) getView(R.id.bindingMobileCodeBtn);
		bindingMobileCodeEditText = (ClearEditText) getView(R.id.bindingMobileCodeEditText);
		bindingMobileHintInfoText = (CustomFontTextView) getView(R.id.bindingMobileHintInfoText);
		bindingMobileSubmitBtn = (CustomFontButton) getView(R.id.bindingMobileSubmitBtn);
	}

	/**
	 * 初始化数据
	 */
	@Override
	public void initViewAfter() {
		// On API 23 and above the bar is a fixed 58dp tall, with the status-bar height as top
		// padding. Below API 23 it is 38dp plus the status-bar height, with the same padding, so
		// 38dp stays for the title row.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 58)));
			TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
		} else {
			TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 38) + ImmersedStatusbarUtils.getStatusBarHeight(this)));
			TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
		}
		switch (JoinType) {
			case 0://首次绑定
				BackImageButton.setVisibility(View.GONE);
				titleSkipText.setVisibility(View.VISIBLE);
				TitleTextView.setText("绑定手机");
				break;
			case 1://换绑
				BackImageButton.setVisibility(View.VISIBLE);
				titleSkipText.setVisibility(View.GONE);
				TitleTextView.setText("绑定新手机");
				bindingMobileSubmitBtn.setText("确认绑定");
				bindingMobileHintInfoText.setText("所有绑定了" + MobileNo + "的账号均会更改绑定至新手机号");
				bindingMobileHintInfoText.setVisibility(View.VISIBLE);
				break;
			case 2://更改绑定
				BackImageButton.setVisibility(View.VISIBLE);
				titleSkipText.setVisibility(View.GONE);
				TitleTextView.setText("绑定手机");
				break;
		}
		// Starts disabled until the phone-field watcher sees at least one character; the code
		// field drives the submit button the same way.
		bindingMobileCodeBtn.setEnabled(false);
	}

	/**
	 * 设置监听器
	 */
	@Override
	public void initListeners() {
		titleSkipText.setOnClickListener(this);
		BackImageButton.setOnClickListener(this);
		bindingMobileEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only non-emptiness is checked here; onClick checks the number format later with
				// StringUtil.isMobileNumber.
				if (bindingMobileEditText.getText().toString().length() > 0) {
					bindingMobileCodeBtn.setEnabled(true);
					bindingMobileCodeBtn.setBackgroundResource(R.drawable.select_btn_bg);
				} else {
					bindingMobileCodeBtn.setEnabled(false);
					bindingMobileCodeBtn.setBackgroundResource(R.drawable.default_btn_bg);
				}
			}
		});
		bindingMobileCodeBtn.setOnClickListener(this);
		bindingMobileCodeEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (bindingMobileCodeEditText.getText().toString().length() > 0) {
					bindingMobileSubmitBtn.setEnabled(true);
					bindingMobileSubmitBtn.setBackgroundResource(R.drawable.select_btn_bg);
				} else {
					bindingMobileSubmitBtn.setEnabled(false);
					bindingMobileSubmitBtn.setBackgroundResource(R.drawable.default_btn_bg);
				}
			}
		});
		bindingMobileSubmitBtn.setOnClickListener(this);

	}

	/**
	 * 获取手机验证码
	 *
	 * @param Data
	 */
	@Override
	public void getMobileAuthCode(VerificationCodeRoot Data) {
		if (Data != null) {
			// Only code 0 counts as a send; a null response or any other code leaves Count, the
			// preferences and the button unchanged and shows nothing.
			if (Data.getCode() == 0) {
				Count = Count + 1;
				// Today's date and the new count are written together so that initViewBefore can
				// restore the count on a later launch the same day; commit writes synchronously.
				SharedPreferences.Editor editor = MyApplication.SafetySharedPreferences.edit();
				editor.putString("SafetyVerificationBindingMobileCodeDay", DateUtil.getTodayDate());
				editor.putInt("SafetyVerificationBindingMobileCodeNub", Count);
				editor.commit();
				ToastUtil.showShortToast(this, Data.getData());
				bindingMobileEditText.clearFocus();
				bindingMobileCodeBtn.setEnabled(false);
				bindingMobileCodeBtn.setBackgroundResource(R.drawable.default_btn_bg);
				bindingMobileCodeEditText.requestFocus();
				// A total of 60000 ms with 1000 ms ticks, so the label counts down from about 59
				// and the button is re-enabled in onFinish.
				time = new TimeCount(60000, 1000);
				time.start();
			}
		}
	}

	/**
	 * 绑定/换绑手机
	 *
	 * @param Data
	 */
	@Override
	public void bindingMobile(BindingMobileRoot Data) {
		if (Data != null) {
			if (Data.getCode() == 0) {
				switch (JoinType) {
					case 0://首次绑定
						ToastUtil.showShortToast(this, Data.getData());
						startActivity(new Intent(this, MyFragmentActivity.class));
						break;
					case 1://换绑
					case 2://更改绑定
						// For JoinType 1 and 2, the locally stored user row found by
						// MyApplication.getRec() gets the number captured in MobilePhone at submit
						// time.
						UserInfoBean userInfo = UserInfoBean.findById(UserInfoBean.class, Long.valueOf(MyApplication.getRec()));
						userInfo.setMobile(MobilePhone);
						userInfo.save();
						ToastUtil.showShortToast(this, "绑定成功");
						break;
				}
				// Every success path closes this screen, including the first-binding path after it
				// opens MyFragmentActivity.
				finish();
			} else if (Data.getCode() == 168) {
				BindingDialog = new CustomImportantDialog(BindingMobileNoActivity.this, R.style.mystyle, R.layout.customdialog,
						"该手机号已绑定其他账号。如果继续，原账号将自动解绑，确认绑定吗？", OnClick);
				BindingDialog.show();
			} else {
				// Any other nonzero code shows the server's error text and leaves the screen open.
				ToastUtil.showShortToast(this, Data.getError());
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bindingMobileCodeBtn://点击按钮
				// The format is checked before the daily limit, so an invalid number never reaches
				// the popup or the presenter.
				if (StringUtil.isMobileNumber(bindingMobileEditText.getText().toString())) {//验证格式
					// Once Count is already 5, the keyboard is hidden and the arithmetic popup
					// replaces the direct request; answering it correctly sends the same request.
					if (Count >= 5) {//弹计算框
						inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
						verifyCodePopupWindow = new VerifyCodePopupWindow(BindingMobileNoActivity.this, ClickListener);
						verifyCodePopupWindow.showAtLocation(bindingMobileLay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					} else {
						if (netConnect) {//直接发请求
							mPresenter.getMobileAuthCode(this, bindingMobileEditText.getText().toString(), 2);
						} else {
							ToastUtil.showShortToast(this, R.string.not_net);
						}
					}
				} else {
					ToastUtil.showShortToast(this, "手机号码输入有误");
				}
				break;
			case R.id.bindingMobileSubmitBtn://绑定
				if (StringUtil.isMobileNumber(bindingMobileEditText.getText().toString())) {//验证手机格式
					if (bindingMobileCodeEditText.getText().toString().length() > 0) {//验证码不能为空
						if (netConnect) {
							String Mobile = bindingMobileEditText.getText().toString();
							String MobileAuthCode = bindingMobileCodeEditText.getText().toString();
							MobilePhone = Mobile;
							// MobilePhone is set before the request so that the success branch of
							// bindingMobile saves this exact number; the OnClick confirmation path
							// sends the same request with 2 as its last argument.
							mPresenter.bindingMobile(this, Mobile, MobileAuthCode, PreferencesUtils.getString(this, "UserToken"), 1);
						} else {
							ToastUtil.showShortToast(this, R.string.not_net);
						}
					} else {
						ToastUtil.showShortToast(this, "请填写验证码");
					}
				} else {
					ToastUtil.showShortToast(this, "手机号码输入有误");
				}
				break;
			case R.id.BackImageButton://返回
				finish();
				break;
			case R.id.titleSkipText://跳过
				startActivity(new Intent(this, MyFragmentActivity.class));
				finish();
				break;
		}
	}

	/**
	 * Checks the popup's answer against MyApplication.Nub1 and Nub2: Operator 0 adds and 1
	 * multiplies. For example, 3 and 4 with Operator 1 expect 12; any other Operator leaves the
	 * expected answer at 0.
	 */
	private View.OnClickListener ClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.confirmCalculationVerifyBtn:
					if (verifyCodePopupWindow != null) {
						if (verifyCodePopupWindow.isShowing()) {
							if (verifyCodePopupWindow.calculationVerifyCodeEditText.getText().toString().length() > 0) {
								int result = 0;
								switch (MyApplication.Operator) {
									case 0:
										result = MyApplication.Nub1 + MyApplication.Nub2;
										break;
									case 1:
										result = MyApplication.Nub1 * MyApplication.Nub2;
										break;
								}
								// This is an exact string match, so spaces or leading zeros fail.
								// A wrong answer keeps the popup open with a red hint, while a
								// right one dismisses it even when offline.
								if (verifyCodePopupWindow.calculationVerifyCodeEditText.getText().toString().equals(String.valueOf(result))) {
									if (netConnect) {
										mPresenter.getMobileAuthCode(BindingMobileNoActivity.this, bindingMobileEditText.getText().toString(), 2);
									} else {
										ToastUtil.showShortToast(BindingMobileNoActivity.this, R.string.not_net);
									}
									verifyCodePopupWindow.dismiss();
								} else {
									verifyCodePopupWindow.calculationVerifyHintText.setText("验证码错误，请重新输入");
									verifyCodePopupWindow.calculationVerifyHintText.setTextColor(0xFFFF6462);
								}
							} else {
								ToastUtil.showShortToast(BindingMobileNoActivity.this, "验证码不能为空哦！");
							}
						}
					}
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Handles the abandon-binding dialog opened by onKeyDown for JoinType 0: cancel only closes
	 * it, and confirm opens MyFragmentActivity and finishes this screen.
	 */
	View.OnClickListener OnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.cancel_btn://取消
					if (customImportantDialog != null) {
						customImportantDialog.dismiss();
					}
					break;
				case R.id.confirm_btn://确认
					if (customImportantDialog != null) {
						customImportantDialog.dismiss();
					}
					startActivity(new Intent(BindingMobileNoActivity.this, MyFragmentActivity.class));
					finish();
					break;
			}
		}
	};

	/**
	 * Handles the dialog opened for response code 168: confirm checks both fields again and
	 * resends the binding with a final argument of 2, while cancel just closes the dialog.
	 */
	View.OnClickListener OnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.cancel_btn://取消
					if (BindingDialog != null) {
						if (BindingDialog.isShowing()) {
							BindingDialog.dismiss();
						}
					}
					break;
				case R.id.confirm_btn://确认
					if (BindingDialog != null) {
						if (BindingDialog.isShowing()) {
							BindingDialog.dismiss();
						}
					}
					if (StringUtil.isMobileNumber(bindingMobileEditText.getText().toString())) {
						if (bindingMobileCodeEditText.getText().toString().length() > 0) {
							if (netConnect) {
								String Mobile = bindingMobileEditText.getText().toString();
								String MobileAuthCode = bindingMobileCodeEditText.getText().toString();
								MobilePhone = Mobile;
								mPresenter.bindingMobile(BindingMobileNoActivity.this, Mobile, MobileAuthCode, PreferencesUtils.getString(BindingMobileNoActivity.this, "UserToken"), 2);
							} else {
								ToastUtil.showShortToast(BindingMobileNoActivity.this, R.string.not_net);
							}
						} else {
							ToastUtil.showShortToast(BindingMobileNoActivity.this, "请填写验证码");
						}
					} else {
						ToastUtil.showShortToast(BindingMobileNoActivity.this, "手机号码输入有误");
					}
					break;
			}
		}
	};

	/**
	 * Drives the code button's label and lock state for the countdown started in
	 * getMobileAuthCode.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Clickable is cleared on every tick so that the button stays inert even if the
			// phone-field watcher enables it again during the countdown.
			bindingMobileCodeBtn.setClickable(false);
			// Integer division of the remaining milliseconds, so 59400 ms shows as 59.
			bindingMobileCodeBtn.setText(millisUntilFinished / 1000 + "秒可重获");
		}

		@Override
		public void onFinish() {
			// Label, background, enabled state and clickable state are all restored here, because
			// the send path disabled the button and onTick cleared clickable.
			bindingMobileCodeBtn.setText("获取验证码");
			bindingMobileCodeBtn.setBackgroundResource(R.drawable.select_btn_bg);
			bindingMobileCodeBtn.setEnabled(true);
			bindingMobileCodeBtn.setClickable(true);
		}
	}

	@Override
	public void onNetChange(int netMobile) {
		super.onNetChange(netMobile);
		// Only -1 is treated as offline; any other value sets netConnect to true.
		if (netMobile == -1) {
			netConnect = false;
		} else {
			netConnect = true;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a back press is handled, so holding the key does not open a
		// stack of dialogs. For JoinType 0 back asks for confirmation, and for 1 and 2 it finishes
		// directly.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			switch (JoinType) {
				case 0://首次绑定
					customImportantDialog = new CustomImportantDialog(this, R.style.mystyle, R.layout.customdialog, "您确定要放弃绑定手机号码？\t放弃后将进入到首页", OnClickListener);
					customImportantDialog.show();
					break;
				case 1://换绑
				case 2://更改绑定
					finish();
					break;
			}
		}
		// Returns false in every case, including after the dialog is shown.
		return false;
	}
}
