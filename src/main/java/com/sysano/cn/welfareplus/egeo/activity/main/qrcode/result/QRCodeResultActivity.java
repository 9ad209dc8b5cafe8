/*
 * Screen for a QR code result, built on the project's MVP base activity with its own presenter and
 * model. Before views are set up it records whether the network is reachable, and onNetChange
 * keeps that flag current. Its view, listener and click hooks are empty.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.qrcode.result;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

public class QRCodeResultActivity  extends BaseMvpActivity<QRCodeResultPresenter,QRCodeResultModel> implements View.OnClickListener,QRCodeResultContract.View{

    private RelativeLayout TitleRay;
    private CustomFontTextView TitleTextView;
    private ImageButton BackImageButton;

    // 是否联网
    private boolean netConnect = false;

    @Override
    public int setLayoutId() {
        return R.layout.activity_qrcoderesult;
    }

    @Override
    public void initViewBefore() {
        // This is the starting connectivity value; onNetChange overwrites it later.
        netConnect = isNetConnect();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initViewAfter() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // A value of -1 means no network, and any other value counts as connected.
        if (netMobile == -1) {
            netConnect = false;
        } else {
            netConnect = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press with no key repeat closes the screen. False is returned in every case, so
        // the event is never reported as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
            finish();
        return false;
    }


}
