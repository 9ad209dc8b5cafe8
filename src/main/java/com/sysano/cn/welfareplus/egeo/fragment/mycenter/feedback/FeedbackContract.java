/*
 * Groups the three roles of the feedback screen. The view receives the parsed reply, and the model
 * sends the request and reports back through a listener. The presenter, typed on both, passes the
 * view's submit to the model.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter.feedback;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.fragment.mycenter.feedback.entity.FeedbackRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

public interface FeedbackContract {
    interface View extends BaseView {
        void Feedback(FeedbackRoot Data);
    }

    // Model层，处理数据逻辑，包括数据的获取，存储，访问
    interface Model extends BaseModel {
        /**
         * The listener here is raw-typed. The presenter supplies one typed on FeedbackRoot, and
         * the model parses the reply as FeedbackRoot, so the two agree.
         */
        void Feedback(Context context, String feedback, String UserToken, BaseHandler.OnPushDataListener onPushDataListener);
    }

    //连接M层和V层
    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * Empty, because all of this screen's work starts from Feedback.
         */
        @Override
        public void onStart() {
        }

        public abstract void Feedback(Context context, String feedback, String UserToken);
    }
}
