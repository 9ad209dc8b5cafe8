/*
 * Declares the three MVP roles of the user page. The Model makes the requests and reports back
 * through an OnPushDataListener. The Presenter takes the same arguments without a listener and is
 * what the activity calls, and the View receives each parsed reply in a method of the same name.
 * Requests and replies pair by name, so a new request needs a member in all three.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.like.userpage;

import android.content.Context;

import com.sysano.cn.welfareplus.egeo.activity.main.like.dotzan.entity.BePraisedPersonInfoRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.like.userpage.entity.UserInfoRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.like.userpage.entity.ZanRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseModel;
import com.sysano.cn.welfareplus.egeo.mvp.base.BasePresenter;
import com.sysano.cn.welfareplus.egeo.mvp.base.BaseView;

public interface UserPageContract {
    interface Model extends BaseModel{
        /** 获取用户点赞信息*/
        void getUserZanInfo(Context context, int UserId, String token, BaseHandler.OnPushDataListener onPush);
        /** 获取用户收到的点赞条目*/
        void getReceiveZanList(Context context, int UserId,int PageNo,int PageSize,String token, BaseHandler.OnPushDataListener onPush);
        /** 获取用户点出的点赞条目*/
        void getSendOutZanList(Context context, int UserId,int PageNo,int PageSize,String token, BaseHandler.OnPushDataListener onPush);
        /** 获取被点赞用户的信息*/
        void getBePraisedPersonInfo(Context context,String userToken,int userId, BaseHandler.OnPushDataListener onPush);
    }
    interface View extends BaseView{
        void getUserZanInfo(UserInfoRoot Data);
        void getReceiveZanList(ZanRoot Data);
        void getSendOutZanList(ZanRoot Data);
        void getBePraisedPersonInfo(BePraisedPersonInfoRoot Data);
    }

    /**
     * onStart is left empty, so nothing is requested until the view asks.
     */
    abstract class Presenter extends BasePresenter<Model,View>{
        public abstract void getUserZanInfo(Context context,int UserId,String token);
        public abstract void getReceiveZanList(Context context,int UserId,int PageNo,int PageSize,String token);
        public abstract void getSendOutZanList(Context context,int UserId,int PageNo,int PageSize,String token);
        public abstract void getBePraisedPersonInfo(Context context,String userToken,int userId);
        @Override
        public void onStart() {

        }
    }
}
