/*
 * Ties together the model, view and presenter for the user center screen in one interface,
 * declaring four requests on each layer under matching names. The presenter methods take only the
 * request inputs. The model methods add a BaseHandler.OnPushDataListener to pass results back. The
 * view methods receive the matching typed root object. BasePresenter is parameterised with Model
 * and View, which binds each presenter to both layers.
 */
package com.sysano.cn.welfareplus.egeo.fragment.mycenter;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.fragment.mycenter.entity.CallCenterRoot;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.entity.QiNiuTokenRoot;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.entity.UpdateHeadPicRoot;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.entity.UserMessageNubRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

public interface MyCenterContract {
    /**
     * Each model method takes a Context and reports through the listener instead of returning a
     * value.
     */
    interface Model extends BaseModel {
        /* 客服电话 */
        void CallCenter(Context context, int callType, BaseHandler.OnPushDataListener onPushDataListener);

        /* 用户中心消息数量  */
        void UserMessageNub(Context context, String userId, BaseHandler.OnPushDataListener onPushDataListener);

        /* 修改用户头像 */
        void UpdateHeadPic(Context context, String userId, String headPortraitUrl, BaseHandler.OnPushDataListener onPushDataListener);

        /* 获取七牛token */
        void getQiNiuToken(Context context, String headPortraitUrl, BaseHandler.OnPushDataListener onPushDataListener);
    }

    interface View extends BaseView {
        /* 客服电话成功*/
        void CallCenter(CallCenterRoot callCenterRoot);

        /* 用户中心消息数量 成功 */
        void UserMessageNub(UserMessageNubRoot userMessageNubRoot);

        /* 修改用户头像 */
        void UpdateHeadPic(UpdateHeadPicRoot updateHeadPicRoot);

        /* 获取七牛token */
        void getQiNiuToken(QiNiuTokenRoot qiNiuTokenRoot);
    }

    /**
     * onStart is overridden with an empty body, so subclasses only need to implement the four
     * request methods.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onStart() {
        }

        /* 客服电话 */
        public abstract void CallCenter(Context context, int callType);

        /* 用户中心消息数量  */
        public abstract void UserMessageNub(Context context, String userId);

        /* 修改用户头像 */
        public abstract void UpdateHeadPic(Context context, String userId,String headPortraitUrl);

        /* 获取七牛token */
        public abstract void getQiNiuToken(Context context, String headPortraitUrl);
    }
}
