/*
 * Shows a full-screen pay-password sheet whose digits come only from an in-popup numeric keypad,
 * shuffled on creation. Key presses come back through the keypad listener interface: they append
 * to or trim the password view, and the caller's TextWatcher sees each change. Closing is not done
 * here. A release above the sheet or a tap on the close image sends a Message to the static
 * handler of the screen chosen by JoinType, and that screen is left to react.
 */
package com.sysano.cn.welfareplus.egeo.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.order.OrderListActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.ConfirmOrderActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.order.details.OrderDetailsActivity;
import com.sysano.cn.welfareplus.egeo.widget.views.NumberKeyboardView;
import com.sysano.cn.welfareplus.egeo.widget.views.PasswordInputView;

/**
 * 支付密码弹窗
 */

public class PayPasswordPopupWindow extends PopupWindow implements NumberKeyboardView.IOnKeyboardListener{
	private Context context;
	/**
	 * Static, so every new popup overwrites it and it always points at the password view of the
	 * most recently built instance.
	 */
	public static PasswordInputView payPopPasswordInputView;
	private NumberKeyboardView payPopNumberKeyboardView;
	private ImageView payPassWordPopCloseImg;

	private View MenuView;

	public PayPasswordPopupWindow(Context context, final int JoinType, TextWatcher TextWatcher) {
		super();
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		MenuView = inflater.inflate(R.layout.pop_paypassword, null);
		payPassWordPopCloseImg = (ImageView) MenuView.findViewById(R.id.payPassWordPopCloseImg);
		payPopPasswordInputView = (PasswordInputView) MenuView.findViewById(R.id.payPopPasswordInputView);
		payPopNumberKeyboardView = (NumberKeyboardView) MenuView.findViewById(R.id.payPopNumberKeyboardView);

		// TYPE_NULL stops the system soft keyboard from opening, so the shuffled keypad is the
		// only input source.
		payPopPasswordInputView.setInputType(InputType.TYPE_NULL);

        this.setContentView(MenuView);
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.FILL_PARENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		this.setClippingEnabled(false);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);

		MenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int height = MenuView.findViewById(R.id.payPassWordPopLay).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {//按下松开的动作
					if (y < height) {//点击的地方范围是弹窗布局的位置除了以外的范围
						// JoinType 0 goes to the confirm-order screen, 1 to the order list and 2
						// to order details; any other value sends nothing, and the popup stays
						// open.
						switch (JoinType) {
							case 0:
								ConfirmOrderActivity.handler.sendMessage(new Message());
								break;
							case 1:
								Message msg = new Message();
								// Only the order-list case sets what; the other two send a fresh
								// Message whose what is 0.
								msg.what = 2;
								OrderListActivity.handler.sendMessage(msg);
								break;
							case 2:
								OrderDetailsActivity.handler.sendMessage(new Message());
								break;
							default:
								break;
						}
					}
				}
				return true;
			}
		});

		payPassWordPopCloseImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same dispatch as an outside tap, so both close paths reach the owning screen in
				// the same way.
				switch (JoinType) {
					case 0:
						ConfirmOrderActivity.handler.sendMessage(new Message());
						break;
					case 1:
						Message msg = new Message();
						msg.what = 2;
						OrderListActivity.handler.sendMessage(msg);
						break;
					case 2:
						OrderDetailsActivity.handler.sendMessage(new Message());
						break;
					default:
						break;
				}
			}
		});

		//密码输入框变化监听
		payPopPasswordInputView.addTextChangedListener(TextWatcher);
		//键盘乱序
		payPopNumberKeyboardView.shuffleKeyboard();
		//设置键盘点击监听
		payPopNumberKeyboardView.setIOnKeyboardListener(this);

	}

	/*
	 *
	 * 点击某个键
	 */
	@Override
	public void onInsertKeyEvent(String text) {
		// Appending fires the caller's TextWatcher, which is where a complete password can be
		// detected.
		payPopPasswordInputView.append(text);
	}

    /**
     * 点击删除键
     */
	@Override
	public void onDeleteKeyEvent() {
		// The index of the last character; on an empty field it is -1 and nothing is deleted. For
		// "123" it is 2, so delete(2, 3) leaves "12".
		int length = payPopPasswordInputView.length() - 1;
		if (length >= 0) {
			payPopPasswordInputView.getText().delete(length, length + 1);
		}
	}
}
