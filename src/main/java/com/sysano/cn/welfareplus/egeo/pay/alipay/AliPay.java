/*
 * Runs an Alipay payment from a signed order string and reports a success flag to
 * OrderPayActivity. Pay starts a worker thread that calls PayTask.payV2 and posts the result map
 * to a Handler. The handler wraps the map in a PayResult and sends OrderPayActivity.handler a
 * message whose what is 1 for status "9000" and 0 for any other status, null included. The context
 * must be an Activity, and the object must be built on a thread that has a Looper.
 */
package com.sysano.cn.welfareplus.egeo.pay.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.sysano.cn.welfareplus.egeo.pay.OrderPayActivity;

import java.util.Map;

public class AliPay {

    private Context context;
    private String SignResult;
    private static final int SDK_PAY_FLAG = 1;

    public AliPay(Context context, String SignResult) {
        this.context = context;
        this.SignResult = SignResult;
    }

    public void Pay(){
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // If the context is not an Activity, this cast throws ClassCastException on the
                // worker thread.
                PayTask alipay = new PayTask((Activity) context);
                Map<String, String> result = alipay.payV2(SignResult, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The handler is created while AliPay is constructed and binds to that thread's Looper, so
     * handleMessage runs there and not on the payment thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Message message = new Message();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        message.what = 1;
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        message.what = 0;
                    }
                    OrderPayActivity.handler.sendMessage(message);
                    break;
                }
                default:
                    break;
            }
        }
    };

}
