/*
 * Connects the home screen's view to its model: each call hands the model a callback that forwards
 * the parsed result to the matching view method. The user-info check differs from the other three
 * requests. On failure it opens a two-button dialog instead of showing a toast, and it keeps the
 * dialog and the context in fields so that the shared click listener can close the dialog or open
 * the profile screen. The other three requests pass null to the view on error, so each view method
 * must accept null.
 */
package com.sysano.cn.welfareplus.egeo.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.user.info.UserInfoActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.user.login.entity.UserInfoRoot;
import com.sysano.cn.welfareplus.egeo.fragment.home.entity.BannerRoot;
import com.sysano.cn.welfareplus.egeo.fragment.home.entity.CardCatalogueRoot;
import com.sysano.cn.welfareplus.egeo.fragment.home.entity.InspectUserInfoRoot;
import com.sysano.cn.welfareplus.egeo.handler.BaseHandler;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.dialog.CustomImportantDialog;

public class HomePresenter extends HomeContract.Presenter {
    /**
     * Reassigned each time the user-info check fails, so the listener only ever closes the most
     * recent dialog.
     */
    private CustomImportantDialog PerfectInfoDialog;
    /**
     * Set only by inspectUserInfo and read by the confirm button to launch UserInfoActivity, so
     * the confirm path relies on inspectUserInfo having run first.
     */
    private Context context;

    @Override
    public void inspectUserInfo(final Context context,String UserToken) {
        // Saved before the request starts so that the dialog's confirm button, which runs later,
        // still has a context for startActivity.
        this.context = context;
        mModel.inspectUserInfo(context, UserToken, new BaseHandler.OnPushDataListener<InspectUserInfoRoot>() {
            @Override
            public void onPushDataEvent(InspectUserInfoRoot data) {
                mView.inspectUserInfo(data);
            }

            @Override
            public void onPushError(String err) {
                // The server's error text becomes the dialog message, and OnClickListener handles
                // both of its buttons.
                PerfectInfoDialog = new CustomImportantDialog(context, R.style.mystyle,
                        R.layout.customdialog, err,
                        OnClickListener);
                PerfectInfoDialog.show();
            }
        });
    }

    /**
     * Handles the buttons of the dialog built in inspectUserInfo; clicks from any other view id
     * fall through the switch and do nothing.
     */
    View.OnClickListener OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel_btn:
                    // Cancel only closes the dialog and stays on the home screen; the isShowing
                    // check skips the dismiss when the dialog is already closed.
                    if (PerfectInfoDialog != null && PerfectInfoDialog.isShowing()) {
                        PerfectInfoDialog.dismiss();
                    }
                    break;
                case R.id.confirm_btn:
                    // Confirm always launches the profile screen, even when no dialog reference
                    // exists.
                    if (PerfectInfoDialog != null) {
                        PerfectInfoDialog.dismiss();
                    }
                    context.startActivity(new Intent(context, UserInfoActivity.class));
                    break;

            }
        }
    };


    @Override
    public void getUserInfo(final Context context, String UserToken) {
        mModel.getUserInfo(context, UserToken, new BaseHandler.OnPushDataListener<UserInfoRoot>() {
            @Override
            public void onPushDataEvent(UserInfoRoot data) {
                mView.getUserInfo(data);
            }

            @Override
            public void onPushError(String err) {
                // Failures show a short toast and pass null to the view, which stops the refresh.
                ToastUtil.showShortToast(context, err);
                mView.getUserInfo(null);
            }
        });
    }

    @Override
    public void getBanner(final Context context) {
        mModel.getBanner(context, new BaseHandler.OnPushDataListener<BannerRoot>() {
            @Override
            public void onPushDataEvent(BannerRoot data) {
                mView.getBanner(data);
            }

            @Override
            public void onPushError(String err) {
                // Follows the same failure handling as getUserInfo, so mView.getBanner must accept
                // null.
                ToastUtil.showShortToast(context, err);
                mView.getBanner(null);
            }
        });
    }

    @Override
    public void getCardCatalogue(final Context context, int PageNo, int PageSize) {
        // PageNo and PageSize go to the model unchanged, so any paging rule lives there or on the
        // server.
        mModel.getCardCatalogue(context, PageNo, PageSize, new BaseHandler.OnPushDataListener<CardCatalogueRoot>() {
            @Override
            public void onPushDataEvent(CardCatalogueRoot cardCatalogueRoot) {
                mView.getCardCatalogue(cardCatalogueRoot);
            }

            @Override
            public void onPushError(String err) {
                ToastUtil.showShortToast(context, err);
                mView.getCardCatalogue(null);
            }
        });
    }

}
