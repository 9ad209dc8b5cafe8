/*
 * Sends a feedback submission as form parameters through BaseHandler and leaves the reply to the
 * listener the caller gave.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter.feedback;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.config.ApiInfo;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.feedback.entity.FeedbackRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FeedbackModel implements FeedbackContract.Model {
    @Override
    public void Feedback(Context context, String feedback, String UserToken, BaseHandler.OnPushDataListener onPushDataListener) {
        // Adds four parameters in order: ut carries the user token, followed by the feedback text,
        // the system version and the device model from SystemUtil.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("ut", UserToken));
        params.add(new BasicNameValuePair("feedback", feedback));
        params.add(new BasicNameValuePair("systemVersion", SystemUtil.getSystemVersion()));
        params.add(new BasicNameValuePair("deviceModel", SystemUtil.getModelType()));
        // Targets the Code_Feedback API, parses the reply as FeedbackRoot and passes a status
        // text. The listener is set before Start so the reply has a receiver.
        BaseHandler baseHandler = new BaseHandler(context, ApiInfo.Code_Feedback, params, FeedbackRoot.class, "提交中 ...");
        baseHandler.setOnPushDataListener(onPushDataListener);
        baseHandler.Start();
    }
}
