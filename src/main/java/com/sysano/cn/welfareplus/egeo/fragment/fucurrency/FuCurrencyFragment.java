/*
 * Screen that shows three asset rows in a list and opens a detail activity for the tapped row. On
 * each resume it asks the presenter to load FuCurrencyRoot data with the stored UserToken when the
 * network flag is set, and otherwise shows a no-network toast. The presenter's callback,
 * FuCurrency, refills the shared list in a fixed order and refreshes the adapter. The network flag
 * is seeded in initViews and kept current by onNetChange. Row position selects the target
 * activity, so the click handler depends on the order in which the callback adds entries.
 */
package com.sysano.cn.welfareplus.egeo.fragment.fucurrency;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.fragment.fucurrency.adapter.AssetClassifyAdapter;
import com.sysano.cn.welfareplus.egeo.fragment.fucurrency.cash.CashActivity;
import com.sysano.cn.welfareplus.egeo.fragment.fucurrency.currency.FuCurrencyActivity;
import com.sysano.cn.welfareplus.egeo.fragment.fucurrency.entity.FuCurrencyBean;
import com.sysano.cn.welfareplus.egeo.fragment.fucurrency.entity.FuCurrencyRoot;
import com.sysano.cn.welfareplus.egeo.fragment.fucurrency.zanintegral.ZanIntegralActivity;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpFragment;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.PreferencesUtils;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: 福币
 */

public class FuCurrencyFragment extends BaseMvpFragment<FuCurrencyPresenter,FuCurrencyModel> implements View.OnClickListener, FuCurrencyContract.View {

    /**
     * Read by onResume to choose between loading and showing a toast; false until initViews sets
     * it.
     */
    private boolean netConnect=false;

    /*标题栏*/
    private RelativeLayout fuCurrencyTitleRay;

    /*福币列表展示*/
    private ImageView fuCurrencyImg;
    private ListView fuCurrencyListView;

    /**
     * The adapter is built on this same list instance, and the list is cleared and refilled in
     * place, so the adapter sees new rows after notifyDataSetChanged.
     */
    private List<FuCurrencyBean> list=new ArrayList<>();
    private AssetClassifyAdapter assetClassifyAdapter;



    @Override
    public int setLayoutId() {
        return R.layout.fragment_fucurrency;
    }

    @Override
    public void initViews() {
        netConnect=isNetConnect();
        //绑定状态栏
        fuCurrencyTitleRay=getView(R.id.fuCurrencyTitleRay);
        // Both branches pad the top by the status bar height and differ only in total height.
        // Example: with a 72 px status bar, on M and later the bar is 58dp tall, leaving 58dp
        // minus 72 px for its content. On older versions it is 38dp plus 72 px tall, so the
        // content keeps a full 38dp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //绑定
            fuCurrencyTitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,DensityUtil.dip2px(getActivity(),58)));
            //设置上偏移
            
            fuCurrencyTitleRay.setPadding(0,ImmersedStatusbarUtils.getStatusBarHeight(getActivity()),0,0);
        } else {
            //绑定
            fuCurrencyTitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (DensityUtil.dip2px(getActivity(),38)+ImmersedStatusbarUtils.getStatusBarHeight(getActivity()))));
            //设置上偏移
            fuCurrencyTitleRay.setPadding(0,ImmersedStatusbarUtils.getStatusBarHeight(getActivity()),0,0);
            
        }


        //绑定控件
        fuCurrencyImg=getView(R.id.fuCurrencyImg);
        fuCurrencyListView=getView(R.id.fuCurrencyListView);

        //视图绑定
        assetClassifyAdapter=new AssetClassifyAdapter(getActivity(),list);
        fuCurrencyListView.setAdapter(assetClassifyAdapter);
    }


    @Override
    public void initListeners() {

        fuCurrencyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's bean comes from the tag of its text view, not from list, so this
                // relies on the adapter having tagged that view with its FuCurrencyBean.
                FuCurrencyBean fuCurrencyBean=(FuCurrencyBean)view.findViewById(R.id.assetClassifyCustomFontTextView).getTag();

                // Positions 0, 1 and 2 match the order in which the callback adds its three beans.
                // Each case passes the bean under the key FuCurrencyBean to a different activity,
                // and any other position does nothing.
                switch (position){
                    case 0:     //福币
                        Intent fubiIntent = new Intent(getActivity(), FuCurrencyActivity.class);
                        Bundle fuCurrencyBundle=new Bundle();
                        fuCurrencyBundle.putSerializable("FuCurrencyBean",fuCurrencyBean);
                        fubiIntent.putExtras(fuCurrencyBundle);
                        startActivity(fubiIntent);
                        break;

                    case 1://帮客积分
                        Intent jifenIntent = new Intent(getActivity(), ZanIntegralActivity.class);
                        Bundle zanIntegralBundle=new Bundle();
                        zanIntegralBundle.putSerializable("FuCurrencyBean",fuCurrencyBean);
                        jifenIntent.putExtras(zanIntegralBundle);
                        startActivity(jifenIntent);
                        break;

                    case 2:     //帮客卡内资金
                        Intent cashIntent = new Intent(getActivity(), CashActivity.class);
                        Bundle cashBundle=new Bundle();
                        cashBundle.putSerializable("FuCurrencyBean",fuCurrencyBean);
                        cashIntent.putExtras(cashBundle);
                        startActivity(cashIntent);
                        break;



                    default:
                        break;
                }
            }
        });



    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }


    @Override
    public void onNetChange(int netMobile) {
        // A netMobile of -1 marks no connection and any other value sets the flag true; the next
        // onResume reads the flag.
        super.onNetChange(netMobile);
        //网络改变状态回调
        if (netMobile == -1) {
            netConnect = false;
        } else {
            netConnect = true;
        }
    }

    /*UI界面刷新*/
    @Override
    public void FuCurrency(FuCurrencyRoot Data) {
        // A null response or a nonzero code leaves the list and adapter unchanged, so the previous
        // rows stay on screen.
        if (Data!=null){
            if (Data.getCode()==0){
                //清空
                list.clear();

                //福币
                FuCurrencyBean fbBean =Data.getData().getFb();
                // Because the list was cleared first, it holds exactly three rows after every
                // successful load, in the order added here that the click positions rely on.
                list.add(fbBean);
                //积分
                FuCurrencyBean ppBean =Data.getData().getPp();
                list.add(ppBean);
                //帮客卡内资金
                FuCurrencyBean cpBean =Data.getData().getCp();
                list.add(cpBean);

                // Needed because the adapter holds this same list and is not told of the in-place
                // changes otherwise.
                assetClassifyAdapter.notifyDataSetChanged();
            }
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a detail activity fetches fresh data; the token
        // is read from preferences each time.
        if (netConnect){
            //加载服务器数据
            mPresenter.FuCurrency(getActivity(),PreferencesUtils.getString(getActivity(), "UserToken"));
        }else {
            ToastUtil.showShortToast(getActivity(),R.string.not_net);
        }

    }
}
