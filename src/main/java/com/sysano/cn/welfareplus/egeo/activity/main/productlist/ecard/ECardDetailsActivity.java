/*
 * Shows an e-card product whose id arrives as the CardId extra. When the id is non-zero and the
 * network is up, it asks the presenter for both the detail and the spec list; each result comes
 * back through its own View callback. The detail callback sets the title. The spec callback adds a
 * single-selection tag layout, and picking a tag stores the chosen spec, resets the quantity to 1
 * and enables the buy button. The plus and minus buttons keep the quantity between 1 and the
 * chosen spec's stock. The buy button sends the spec's product unit id and the quantity for
 * confirmation, and a successful reply opens the confirm-order screen.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.productlist.ecard;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.ConfirmOrderActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.CommodityConfirmRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity.ProductDetailBaseRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity.ProductSpecGroupItemBean;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.entity.ProductSpecRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.ecard.adapter.ECardTagAdapter;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontButton;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.sysano.cn.welfareplus.egeo.widget.views.flowtag.ECardFlowTagLayout;
import com.sysano.cn.welfareplus.egeo.widget.views.flowtag.OnCardTagSelectListener;

import java.util.List;

public class ECardDetailsActivity extends BaseMvpActivity<ECardDetailsPresenter, ECardDetailsModel> implements View.OnClickListener, ECardDetailsContract.View {


    private ImageButton        BackImageButton;//返回按钮
    private LinearLayout       eCardDetailsContentLay;
    private ImageButton        eCardDetailsJianImgBtn;
    private CustomFontTextView eCardDetailsNubText;
    private ImageButton        eCardDetailsJiaImgBtn;
    private CustomFontButton   eCardDetailsBuyBtn;
    private ECardTagAdapter<ProductSpecGroupItemBean> eCardTagAdapter;
    private ECardFlowTagLayout<ProductSpecGroupItemBean> SpecFlowTagLay;
    private RelativeLayout TitleRay;//标题
    private CustomFontTextView TitleTextView;//标题

    /**
     * Null until a tag is selected. The minus, plus and buy handlers all check it first.
     */
    private ProductSpecGroupItemBean specGroupItemBean;

    private int     ECardID;
    /**
     * Taken when the screen is created and then kept current by onNetChange. The buy button reads
     * the latest value.
     */
    private boolean netConnect = false;

    /**
     * The quantity shown. It is kept at 1 or more, and no higher than the chosen spec's stock when
     * raised with the plus button.
     */
    private int ECardNub = 1;//初始数量

    @Override
    public int setLayoutId() {
        return R.layout.activity_ecard_details;
    }

    @Override
    public void initViewBefore() {
        // Checked before the requests so the screen can show an offline toast instead of sending
        // them.
        netConnect = isNetConnect();
        // getIntExtra returns 0 when the extra is missing, and 0 skips both requests without any
        // message.
        ECardID = getIntent().getIntExtra("CardId", 0);
        if (ECardID != 0) {
            if (netConnect) {
                // Two independent requests. The detail result lands in ECardDetails and the spec
                // result in getECardSpecInfo.
                mPresenter.getECardDetails(this, ECardID);
                mPresenter.getECardSpecInfo(this, ECardID);
            } else {
                ToastUtil.showShortToast(this, R.string.not_net);
            }
        }


    }

    @Override
    public void initViews() {
        TitleRay=getView(R.id.TitleRay);
        TitleTextView=getView(R.id.TitleTextView);
        BackImageButton=getView(R.id.BackImageButton);
        eCardDetailsContentLay = getView(R.id.eCardDetailsContentLay);
        eCardDetailsJianImgBtn = getView(R.id.eCardDetailsJianImgBtn);
        eCardDetailsNubText = getView(R.id.eCardDetailsNubText);
        eCardDetailsJiaImgBtn = getView(R.id.eCardDetailsJiaImgBtn);
        eCardDetailsBuyBtn = getView(R.id.eCardDetailsBuyBtn);

    }

    @Override
    public void initViewAfter() {

        // The title bar is the status bar height plus 44 dp on API 23 and above, or plus 38 dp
        // below that. A top padding of the status bar height keeps its content clear of the status
        // bar. For example, if 44 dp converts to 132 px and the status bar is 72 px, the bar is
        // 204 px tall with 72 px of padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int Height = DensityUtil.dip2px(ECardDetailsActivity.this, 44)+ImmersedStatusbarUtils.getStatusBarHeight(ECardDetailsActivity.this);
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Height));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(ECardDetailsActivity.this), 0, 0);
        } else {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(ECardDetailsActivity.this, 38)+ImmersedStatusbarUtils.getStatusBarHeight(ECardDetailsActivity.this)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(ECardDetailsActivity.this), 0, 0);
        }

        // Shows the starting quantity of 1 before any spec is chosen.
        eCardDetailsNubText.setText(String.valueOf(ECardNub));

    }

    @Override
    public void initListeners() {
        BackImageButton.setOnClickListener(this);
        eCardDetailsJianImgBtn.setOnClickListener(this);
        eCardDetailsJiaImgBtn.setOnClickListener(this);
        eCardDetailsBuyBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.eCardDetailsJianImgBtn:
                if (specGroupItemBean != null) {
                    // The lower bound is 1: at 1 the count stays and a toast says the quantity
                    // cannot be empty.
                    if(ECardNub>1){
                        ECardNub--;
                    }else{
                        ToastUtil.showShortToast(this,"数量不能为空哦");
                    }

                    eCardDetailsNubText.setText(String.valueOf(ECardNub));
                } else {
                    ToastUtil.showShortToast(this, "请选择购买的商品");
                }
                break;
            case R.id.eCardDetailsJiaImgBtn:
                if (specGroupItemBean != null) {
                    // Increments first and then rolls back if the count exceeds stock. For
                    // example, with a stock of 3 and a count of 3, the count becomes 4, which is
                    // more than 3, so it returns to 3 and an out-of-stock toast appears.
                    ECardNub++;
                    if(ECardNub>specGroupItemBean.getRealStockNum()){
                        ECardNub--;
                        ToastUtil.showShortToast(this, "商品库存不足");
                    }

                    eCardDetailsNubText.setText(String.valueOf(ECardNub));
                } else {
                    ToastUtil.showShortToast(this, "请选择购买的商品");
                }
                break;
            case R.id.eCardDetailsBuyBtn:
                // Without a chosen spec the buy button does nothing, and no toast appears.
                if (specGroupItemBean != null) {
                    if (netConnect) {
                        // The reply arrives in ECardConfirm, which reads specGroupItemBean again
                        // to fill PuId.
                        mPresenter.getECardConfirm(this, specGroupItemBean.getProductUnitId(), ECardNub);
                    } else {
                        ToastUtil.showShortToast(this, R.string.not_net);
                    }
                }
                break;
            case R.id.BackImageButton:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void ECardDetails(ProductDetailBaseRoot Root) {
        // Only a response with code 0 is used. Only the standard unit name is taken, as the title.
        if (Root != null && Root.getCode() == 0) {
            TitleTextView.setText(Root.getData().getStandardUnitName());
        }
    }

    @Override
    public void getECardSpecInfo(ProductSpecRoot Root) {
        if (Root != null && Root.getCode() == 0) {
            // The tag layout and its adapter are created here, not in initViews, because they only
            // exist once spec data arrives. Each successful call adds one more layout to the
            // content container.
            SpecFlowTagLay = new ECardFlowTagLayout<>(this);
            eCardTagAdapter = new ECardTagAdapter<>(this);
            // 1 = single selection mode
            SpecFlowTagLay.setTagCheckedMode(1);
            SpecFlowTagLay.setAdapter(eCardTagAdapter);
            eCardDetailsContentLay.addView(SpecFlowTagLay);

            // Every entry in the pu list becomes one tag.
            SpecFlowTagLay.setData(Root.getData().getPu(), eCardTagAdapter);
            SpecFlowTagLay.setOnTagSelectListener(new OnCardTagSelectListener<ProductSpecGroupItemBean>() {
                @Override
                public void onItemSelect(ECardFlowTagLayout parent, List<ProductSpecGroupItemBean> selectedList, List<Integer> selectTag) {
                    // The handler acts only in single-selection mode, so the first element of
                    // selectedList is the sole choice.
                    if (1 == SpecFlowTagLay.getmTagCheckMode()) {
                        if (selectTag.size() > 0) {
                            specGroupItemBean=selectedList.get(0);

                            // The count is reset on every new choice, so a count picked against
                            // another spec's stock does not carry over.
                            ECardNub = 1;
                            eCardDetailsNubText.setText(String.valueOf(ECardNub));
                            eCardDetailsBuyBtn.setBackgroundResource(R.drawable.select_btn_bg);
                            eCardDetailsBuyBtn.setEnabled(true);
                        } else {
                            // With nothing selected, the buy button is greyed with the default
                            // background and disabled, and the count returns to 1.
                            ECardNub = 1;
                            eCardDetailsNubText.setText(String.valueOf(ECardNub));
                            eCardDetailsBuyBtn.setBackgroundResource(R.drawable.default_btn_bg);
                            eCardDetailsBuyBtn.setEnabled(false);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void ECardConfirm(CommodityConfirmRoot Root) {
        // Opening the confirm screen needs a zero code and non-null data. Otherwise the reply is
        // ignored with no message.
        if (Root != null && Root.getCode() == 0&&Root.getData()!=null) {
            Intent intent=new Intent(ECardDetailsActivity.this, ConfirmOrderActivity.class);
            Bundle bundle=new Bundle();
            // The confirm screen receives three extras: the confirm payload under
            // CommodityConfirmData, TypeJoin set to 2, and the chosen spec's product unit id under
            // PuId.
            bundle.putSerializable("CommodityConfirmData",Root.getData());
            bundle.putInt("TypeJoin",2);
            bundle.putInt("PuId",specGroupItemBean.getProductUnitId());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    // 网络广播
    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // A value of -1 means no network. Any other value counts as connected.
        if (netMobile == -1) {
            netConnect = false;
        } else {
            netConnect = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press finishes the screen, because key repeats from a held key have
        // a non-zero count. False is returned for every key, and super is not called.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.finish();
        }
        return false;

    }
}
