/*
 * Forwards three user requests to mModel: a verification code for an email, a registration and the
 * user info for a token. Each call passes an anonymous listener, and a successful result goes
 * unchanged to the matching mView method. An error string is only shown as a short toast, so the
 * view gets no callback when a request fails. The context parameter is final because the listeners
 * use it for that toast.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.user.register;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.user.forgetpassword.entity.VerificationCodeRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.user.login.entity.UserInfoRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.user.register.entity.RegisterRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

public class RegisterPresenter extends RegisterContract.Presenter
{
	@Override
	public void getVerificationCode(final Context context, String Email)
	{
		mModel.getVerificationCode(context, Email, new BaseHandler.OnPushDataListener<VerificationCodeRoot>()
		{
			@Override
			public void onPushDataEvent(VerificationCodeRoot data)
			{
				mView.getVerificationCode(data);
			}

			@Override
			public void onPushError(String err)
			{
				ToastUtil.showShortToast(context, err);
			}
		});
	}

	/**
	 * All four inputs go to the model as given, and Password and ConfirmPassword are not compared
	 * with each other here.
	 */
	@Override
	public void Register(final Context context, String Email, String Code, String Password, String ConfirmPassword)
	{
		mModel.Register(context, Email, Code, Password, ConfirmPassword, new BaseHandler.OnPushDataListener<RegisterRoot>()
		{
			@Override
			public void onPushDataEvent(RegisterRoot data)
			{
				mView.Register(data);
			}

			@Override
			public void onPushError(String err)
			{
				ToastUtil.showShortToast(context, err);
			}
		});
	}

	@Override
	public void getUserInfo(final Context context, String UserToken)
	{
		mModel.getUserInfo(context, UserToken, new BaseHandler.OnPushDataListener<UserInfoRoot>()
		{
			@Override
			public void onPushDataEvent(UserInfoRoot data)
			{
				mView.getUserInfo(data);
			}

			@Override
			public void onPushError(String err)
			{
				ToastUtil.showShortToast(context, err);
			}
		});
	}
}
