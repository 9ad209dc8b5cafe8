/*
 * Builds a full-screen, non-focusable update prompt from a VersionsBean. The constructor first
 * closes any download dialog still showing from MyApplication. It then labels the prompt as forced
 * or optional according to isNeedUpdate and wires two buttons. The left button either closes every
 * activity on the stack (forced) or saves the postponed version code and, when opened from
 * SplashActivity, posts what = 1 to its static handler. The right button replaces
 * MyApplication.downLoadDialog with a new DownLoadDialog and shows it, so later prompts can find
 * and close it.
 */
package com.sysano.cn.welfareplus.egeo.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.activity.main.SplashActivity;
import com.sysano.cn.welfareplus.egeo.fragment.home.entity.VersionsBean;
import com.sysano.cn.welfareplus.egeo.mvp.utils.ActivityStack;
import com.sysano.cn.welfareplus.egeo.widget.dialog.DownLoadDialog;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

public class CheckVersionsPopwindow extends PopupWindow {

	private CustomFontTextView checkVersionsTitleText, updateContentText, checkVersionsLeftText,
			checkVersionsRightText;

	@SuppressLint("InflateParams")
	public CheckVersionsPopwindow(final Context context, final VersionsBean versionsBean) {
		View MenuView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.pop_checkversion, null);

		checkVersionsTitleText = (CustomFontTextView) MenuView.findViewById(R.id.checkVersionsTitleText);
		updateContentText = (CustomFontTextView) MenuView.findViewById(R.id.updateContentText);
		checkVersionsLeftText = (CustomFontTextView) MenuView.findViewById(R.id.checkVersionsLeftText);
		checkVersionsRightText = (CustomFontTextView) MenuView.findViewById(R.id.checkVersionsRightText);

		// A dialog left visible from an earlier upgrade attempt is dismissed first, so it does not
		// stay open beneath this prompt.
		if (MyApplication.downLoadDialog != null && MyApplication.downLoadDialog.isShowing()) {
			MyApplication.downLoadDialog.dismiss();
		}

		// The forced case takes away the postpone option: its left button exits the app rather
		// than deferring the update.
		if (versionsBean.isNeedUpdate()) {
			checkVersionsTitleText.setText("强制更新");
			checkVersionsLeftText.setText("退出");
			checkVersionsRightText.setText("立即升级");
		} else {
			checkVersionsTitleText.setText("版本更新");
			checkVersionsLeftText.setText("以后再说");
			checkVersionsRightText.setText("现在升级");
		}
		updateContentText.setText(versionsBean.getResume());

		checkVersionsLeftText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// This reads the same captured bean as the labels above, so the branch taken
				// always matches the text the user saw.
				if (versionsBean.isNeedUpdate()) {
					dismiss();
					// Refusing a forced update closes every activity via ActivityStack rather than
					// only this popup.
					ActivityStack.popAllActivity();
				} else {
					// 记录稍后再更新的版本号，并通知启动页继续
					SharedPreferences.Editor editor = MyApplication.sharedPreferences.edit();
					// commit writes synchronously, so the stored version code is already saved
					// when the message below is posted.
					editor.putInt("LaterVCode", versionsBean.getvCode());
					editor.commit();
					// what = 1 tells the splash to continue; opened elsewhere (About us) there is
					// no splash to tell.
					if (context instanceof SplashActivity) {
						Message message = new Message();
						message.what = 1;
						SplashActivity.handler.sendMessage(message);
					}
					dismiss();
				}
			}
		});
		checkVersionsRightText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The prompt is closed before the download dialog opens, and the new dialog's
				// reference replaces the shared one that the check above dismisses on a later
				// prompt.
				dismiss();
				MyApplication.downLoadDialog = new DownLoadDialog(context, R.style.mystyle, R.layout.dialog_download,
						versionsBean);
				MyApplication.downLoadDialog.show();
			}
		});

		// 监听键盘 返回键
		MenuView.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the first back press, with repeat count 0, is consumed and ignored; repeats
				// from a held key return false and are not consumed here.
				if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
					return true;
				}
				return false;
			}
		});
		// 设置弹窗的View
		this.setContentView(MenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.MATCH_PARENT);
		// 设置是否可聚焦
		this.setFocusable(false);
		// 设置弹出的动画
		this.setAnimationStyle(R.style.AnimSwitchLive);
		// 禁止弹窗被压缩
		this.setClippingEnabled(false);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
	}
}
