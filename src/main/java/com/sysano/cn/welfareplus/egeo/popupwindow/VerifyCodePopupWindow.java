/*
 * Popup that asks an arithmetic question and leaves the checking to the caller. The question is
 * drawn once, in the constructor, and written to static fields on MyApplication. Building a second
 * popup therefore overwrites the first question, and only the latest one can be checked. The
 * answer field and hint text are public so the caller can read the input and show a result.
 */
package com.sysano.cn.welfareplus.egeo.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.MyApplication;

import java.util.Random;

/**
 * 计算验证码：随机出一道 Nub1 + Nub2 或 Nub1 × Nub2 的题，题目存入
 * MyApplication.Nub1 / Nub2 / Operator（0 加，1 乘），由调用者在确认时计算答案比对。
 * 确认按钮 confirmCalculationVerifyBtn 交给调用者的监听。
 */
public class VerifyCodePopupWindow extends PopupWindow {

	public EditText calculationVerifyCodeEditText;
	public TextView calculationVerifyHintText;
	private View MenuView;

	@SuppressLint("InflateParams")
	public VerifyCodePopupWindow(Context context, View.OnClickListener itemsOnClick) {
		MenuView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.pop_verifycode, null);
		calculationVerifyCodeEditText = (EditText) MenuView.findViewById(R.id.calculationVerifyCodeEditText);
		calculationVerifyHintText = (TextView) MenuView.findViewById(R.id.calculationVerifyHintText);
		TextView questionText = (TextView) MenuView.findViewById(R.id.calculationVerifyQuestionText);
		View confirmBtn = MenuView.findViewById(R.id.confirmCalculationVerifyBtn);

		// 出题：加法用 1~20，乘法用 1~9
		Random random = new Random();
		// Either 0 or 1, each with equal chance.
		MyApplication.Operator = random.nextInt(2);
		if (MyApplication.Operator == 0) {
			// nextInt(20) + 1 gives 1 to 20, so sums range from 2 to 40.
			MyApplication.Nub1 = random.nextInt(20) + 1;
			MyApplication.Nub2 = random.nextInt(20) + 1;
			questionText.setText(MyApplication.Nub1 + " + " + MyApplication.Nub2 + " = ?");
		} else {
			// Factors 1 to 9, so products range from 1 to 81.
			MyApplication.Nub1 = random.nextInt(9) + 1;
			MyApplication.Nub2 = random.nextInt(9) + 1;
			questionText.setText(MyApplication.Nub1 + " × " + MyApplication.Nub2 + " = ?");
		}

		// The caller reads calculationVerifyCodeEditText and compares it with the stored question.
		confirmBtn.setOnClickListener(itemsOnClick);

		this.setContentView(MenuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		this.setClippingEnabled(false);
		// ADJUST_RESIZE shrinks the window when the keyboard opens, so the panel and its input
		// field stay visible above it.
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		MenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 点击面板上方区域关闭
				int height = MenuView.findViewById(R.id.calculationVerifyPopLay).getTop();
				if (event.getAction() == MotionEvent.ACTION_UP && event.getY() < height) {
					dismiss();
				}
				// Consumes all backdrop touches so nothing reaches the screen behind.
				return true;
			}
		});
	}
}
