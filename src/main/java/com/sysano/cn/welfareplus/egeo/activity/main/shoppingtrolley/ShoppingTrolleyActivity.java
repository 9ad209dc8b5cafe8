/*
 * Shows the cart list and lets the user tick rows, change quantities, delete rows and send the
 * ticked rows to order confirmation. Each user action checks netConnect and the row's state, then
 * calls a method on mPresenter. The reply comes back through one of the
 * ShoppingTrolleyContract.View methods below, which update ShoppingTrolleyList and the screen.
 * Selection lives in each bean's selected flag; selectGoodsList is rebuilt from those flags, and
 * ComputationalMethod recomputes the total after each change. The shoppingTrolleyBean field holds
 * the row last touched, so a quantity or delete reply must follow the tap that set it. The list
 * reloads on every onResume and after each successful delete.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.shoppingtrolley;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.ConfirmOrderActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.entity.CommodityConfirmRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.productlist.details.ProductDetailActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.shoppingtrolley.adapter.ShoppingTrolleyAdapter;
import com.sysano.cn.welfareplus.egeo.activity.main.shoppingtrolley.entity.ShoppingTrolleyBean;
import com.sysano.cn.welfareplus.egeo.activity.main.shoppingtrolley.entity.ShoppingTrolleyListRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.shoppingtrolley.entity.ShoppingTrolleyNubOperationRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.shoppingtrolley.entity.shoppingTrolleyDeleteRoot;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.mvp.utils.ActivityStack;
import com.sysano.cn.welfareplus.egeo.refresh.RefreshView;
import com.sysano.cn.welfareplus.egeo.refresh.layout.OnRefreshListener;
import com.sysano.cn.welfareplus.egeo.utils.CurrencyUtil;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.dialog.CustomHintDialog;
import com.sysano.cn.welfareplus.egeo.widget.dialog.CustomImportantDialog;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontButton;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.sysano.cn.welfareplus.egeo.widget.views.MyListView;

import java.util.ArrayList;
import java.util.List;

// 购物车
public class ShoppingTrolleyActivity extends BaseMvpActivity<ShoppingTrolleyPresenter, ShoppingTrolleyModel> implements View.OnClickListener, ShoppingTrolleyContract.View {


    private RelativeLayout TitleRay;//Title外界面
    private CustomFontTextView TitleTextView;
    private ImageButton BackImageButton;//返回图片
    private CheckBox shoppingTrolleyCheckBox;
    private MyListView shoppingTrolleyMyListView;//listview
    private CustomFontTextView summationPriceText;//购物车商品总价格
    private CustomFontTextView toSettleAccountsText;//马上结算
    private LinearLayout shoppingTrolleySettlementAreaLay;
    private RefreshView shoppingTrolleyRefreshView;
    private CustomImportantDialog customImportantDialog;
    private CustomHintDialog customHintDialog;

    private ShoppingTrolleyAdapter shoppingTrolleyAdapter;

    /**
     * Read once in initViewBefore and updated by onNetChange. While it is false, every presenter
     * call in this class is skipped and a toast is shown instead.
     */
    private boolean netConnect = false;

    private Handler handler;
    /**
     * Only ever set to 1 in this class, so each load asks for the first page; load-more is turned
     * off in initViewAfter.
     */
    private int PageNo = 1;

    /**
     * Cleared and refilled in place, never reassigned, so the instance passed to the adapter's
     * constructor stays the one this class edits.
     */
    private List<ShoppingTrolleyBean> ShoppingTrolleyList = new ArrayList<>();
    /**
     * Mirror of the rows whose selected flag is set, rebuilt from ShoppingTrolleyList after each
     * checkbox change. Its size compared with the full list decides the select-all box.
     */
    private List<ShoppingTrolleyBean> selectGoodsList = new ArrayList<>();

    private RelativeLayout defaultLayout;
    private ImageView defaultHintImg;
    private CustomFontTextView defaultHintText;
    private CustomFontButton defaultHintBtn;

    /**
     * Comma-joined cart item ids built at settlement. It is kept in a field because
     * commodityConfirm later passes the same string on to ConfirmOrderActivity.
     */
    private String SpliceCartItemId;
    /**
     * Row last tapped (delete, minus, add or row checkbox). The delete dialog and the quantity
     * replies read it to find which row they concern.
     */
    private ShoppingTrolleyBean shoppingTrolleyBean;

    @Override
    public int setLayoutId() {
        return R.layout.activity_shoppingtrolley;
    }

    @Override
    public void initViewBefore() {
        netConnect = this.isNetConnect();
    }

    @Override
    public void initViews() {
        TitleRay = (RelativeLayout) getView(R.id.TitleRay);
        TitleTextView = (CustomFontTextView) getView(R.id.TitleTextView);
        BackImageButton = (ImageButton) getView(R.id.BackImageButton);

        shoppingTrolleyCheckBox = (CheckBox) getView(R.id.shoppingTrolleyCheckBox);
        summationPriceText = (CustomFontTextView) getView(R.id.summationPriceText);
        toSettleAccountsText = (CustomFontTextView) getView(R.id.toSettleAccountsText);
        shoppingTrolleyRefreshView = (RefreshView) getView(R.id.shoppingTrolleyRefreshView);
        shoppingTrolleyMyListView = (MyListView) getView(R.id.shoppingTrolleyMyListView);
        shoppingTrolleySettlementAreaLay = (LinearLayout) getView(R.id.shoppingTrolleySettlementAreaLay);
        defaultLayout = (RelativeLayout) getView(R.id.defaultLayout);
        defaultHintImg = (ImageView) getView(R.id.defaultHintImg);
        defaultHintText = (CustomFontTextView) getView(R.id.defaultHintText);
        defaultHintBtn = (CustomFontButton) getView(R.id.defaultHintBtn);
    }

    @Override
    public void initViewAfter() {
        // 自适应
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The title bar is the status bar height plus 44 dp from API 23 up (38 dp below), and
            // a top padding of the status bar height keeps the title content under it. For
            // example, if 44 dp comes to 88 px and the status bar is 48 px, the bar is 136 px tall
            // with 48 px of padding.
            int Height = DensityUtil.dip2px(this, 44) + ImmersedStatusbarUtils.getStatusBarHeight(this);
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Height));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        } else {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 38) + ImmersedStatusbarUtils.getStatusBarHeight(this)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        }
        TitleTextView.setText("购物车");

        // Load-more is disabled, which is why onLoadMore below is empty.
        shoppingTrolleyRefreshView.setCanLoad(false);

        // Message 0 ends the pull-to-refresh animation. Callers remove any pending 0 first and
        // post it with zero delay, so one stop runs after the current work on the main thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        shoppingTrolleyRefreshView.stopRefresh(true);
                        break;
                }
            }
        };

        // The same OnCheckedChange listener goes to the adapter and to the select-all box, so row
        // ticks and select-all ticks share one handler told apart by view id.
        shoppingTrolleyAdapter = new ShoppingTrolleyAdapter(this, ShoppingTrolleyList, OnCheckedChange, this);
        shoppingTrolleyMyListView.setAdapter(shoppingTrolleyAdapter);

        defaultHintImg.setImageResource(R.mipmap.icon_shoppingtrolley_null);
        defaultHintText.setText("购物车竟然是空的");
        defaultHintBtn.setText("逛一逛");
        defaultHintBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListeners() {
        BackImageButton.setOnClickListener(this);

        shoppingTrolleyRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Offline, the refresh is still ended through the handler so the spinner does not
                // stay up.
                if (netConnect) {
                    PageNo = 1;
                    mPresenter.getShoppingTrolleyList(ShoppingTrolleyActivity.this, PageNo);
                } else {
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0, 0);
                    ToastUtil.showShortToast(ShoppingTrolleyActivity.this, R.string.not_net);
                }
            }

            @Override
            public void onLoadMore() {

            }
        });

        shoppingTrolleyMyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's bean is read from the tag on its shoppingTrolleyItemLay view. Only
                // template ids 2 and 3 open the product detail, passing the template id and the
                // standard unit id; other ids do nothing.
                ShoppingTrolleyBean shoppingTrolleyBean = (ShoppingTrolleyBean) view.findViewById(R.id.shoppingTrolleyItemLay).getTag();
                if (shoppingTrolleyBean != null) {
                    switch (shoppingTrolleyBean.getCommodityTemplateId()) {
                        case 2:
                        case 3:
                            Intent intent = new Intent(ShoppingTrolleyActivity.this, ProductDetailActivity.class);
                            intent.putExtra("DetailType", shoppingTrolleyBean.getCommodityTemplateId());
                            intent.putExtra("SuID", shoppingTrolleyBean.getStandardUnitId());
                            startActivity(intent);
                            break;
                    }
                }
            }
        });

        shoppingTrolleyCheckBox.setOnCheckedChangeListener(OnCheckedChange);
        toSettleAccountsText.setOnClickListener(this);
        defaultHintBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.BackImageButton://返回图片
                finish();
                break;
            case R.id.toSettleAccountsText://提交结算
                // Only rows that are vendible (flag 1), in stock and selected are joined, the same
                // test ComputationalMethod uses. For example, ticked ids 12 and 15 give "12,15,",
                // and the trailing comma is cut below to "12,15". An empty string means no row
                // qualified.
                SpliceCartItemId = "";
                for (ShoppingTrolleyBean shoppingTrolleyBean : ShoppingTrolleyList) {
                    if (shoppingTrolleyBean.getIsVendible() == 1 && shoppingTrolleyBean.getRealStockNum() > 0 && shoppingTrolleyBean.isSelected()) {
                        SpliceCartItemId += shoppingTrolleyBean.getCartItemId() + ",";
                    }
                }
                if (!SpliceCartItemId.equals("")) {
                    SpliceCartItemId = SpliceCartItemId.substring(0, SpliceCartItemId.length() - 1);

                    if (netConnect) {
                        mPresenter.commodityConfirm(this, SpliceCartItemId);
                    } else {
                        ToastUtil.showShortToast(this, R.string.not_net);
                    }
                } else {
                    ToastUtil.showShortToast(this, "请选择购物车商品");
                }
                break;

            case R.id.defaultHintBtn:
                ActivityStack.finishAll("com.sysano.cn.welfareplus.egeo.fragment.MyFragmentActivity");
                break;
            case R.id.shoppingTrolleyItemDeleteGoodsImg:
                // The row is kept in the field so the dialog's confirm button, handled in OnClick,
                // knows which row to delete.
                shoppingTrolleyBean = (ShoppingTrolleyBean) v.getTag();

                customImportantDialog = new CustomImportantDialog(ShoppingTrolleyActivity.this, R.style.mystyle, R.layout.customdialog, "您确定要删除此商品吗？", OnClick);
                customImportantDialog.show();
                break;
            case R.id.shoppingTrolleyItemGoodsMinusImg:
                // Lowering is refused when the row is not vendible, has no stock or already holds
                // 1. The local count changes only when shoppingTrolleyNubMinus reports success.
                shoppingTrolleyBean = (ShoppingTrolleyBean) v.getTag();
                if (shoppingTrolleyBean != null) {
                    if (shoppingTrolleyBean.getIsVendible() == 1) {
                        if (shoppingTrolleyBean.getRealStockNum() > 0) {
                            if (shoppingTrolleyBean.getNum() == 1) {
                                ToastUtil.showShortToast(this, "商品数量至少一件哟");
                            } else {
                                if (netConnect) {
                                    mPresenter.shoppingTrolleyNubMinus(this, shoppingTrolleyBean.getCartItemId());
                                } else {
                                    ToastUtil.showShortToast(this, R.string.not_net);
                                }
                            }
                        } else {
                            ToastUtil.showShortToast(this, "商品库存不足");
                        }
                    } else {
                        ToastUtil.showShortToast(this, "商品已失效");
                    }
                }
                break;
            case R.id.shoppingTrolleyItemGoodsAddKeyImg:
                shoppingTrolleyBean = (ShoppingTrolleyBean) v.getTag();
                if (shoppingTrolleyBean != null) {
                    if (shoppingTrolleyBean.getIsVendible() == 1) {
                        if (shoppingTrolleyBean.getRealStockNum() > 0) {
                            // Raising needs room in stock: with 3 in the cart and 3 in stock, 4 >
                            // 3, so the stock toast shows and no request is sent.
                            if (shoppingTrolleyBean.getNum() + 1 <= shoppingTrolleyBean.getRealStockNum()) {
                                if (netConnect) {
                                    mPresenter.shoppingTrolleyNubAddKey(this, shoppingTrolleyBean.getCartItemId());
                                } else {
                                    ToastUtil.showShortToast(this, R.string.not_net);
                                }
                            } else {
                                ToastUtil.showShortToast(this, "商品库存不足");
                            }
                        } else {
                            ToastUtil.showShortToast(this, "商品库存不足");
                        }
                    } else {
                        ToastUtil.showShortToast(this, "商品已失效");
                    }
                }
                break;
        }
    }

    /**
     * Sums sale price times quantity over rows that are vendible, in stock and selected, then
     * shows the sum through CurrencyUtil.formatDouble. For example, ticked rows of 10.5 × 2 and 5
     * × 1 give 26.0. Ticked rows that are unavailable add nothing.
     */
    private void ComputationalMethod() {
        double totalPrices = 0;
        for (ShoppingTrolleyBean shoppingTrolleyBean : ShoppingTrolleyList) {
            if (shoppingTrolleyBean.getIsVendible() == 1 && shoppingTrolleyBean.getRealStockNum() > 0 && shoppingTrolleyBean.isSelected()) {
                totalPrices += shoppingTrolleyBean.getSalePrice() * shoppingTrolleyBean.getNum();
            }
        }
        summationPriceText.setText(CurrencyUtil.formatDouble(totalPrices));
    }

    /**
     * Handles both the select-all box and each row's box, told apart by view id. Calling
     * setChecked on the select-all box from the row branch re-enters this method only when the box
     * actually changes state.
     */
    CompoundButton.OnCheckedChangeListener OnCheckedChange = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.shoppingTrolleyCheckBox:
                    // 勾选全选时全部选中；取消全选仅在无选中或全部选中时才批量切换
                    for (ShoppingTrolleyBean shoppingTrolleyBean : ShoppingTrolleyList) {
                        // When unchecking with a partial selection, the loop stops on the first
                        // pass. Then the uncheck coming from setChecked in the row branch does not
                        // overwrite row states.
                        if (isChecked || (selectGoodsList.size() == 0) || (selectGoodsList.size() == ShoppingTrolleyList.size())) {
                            shoppingTrolleyBean.setSelected(isChecked);
                        } else {
                            break;
                        }
                    }
                    // The selection list is rebuilt from the flags rather than patched, so it
                    // matches the rows after either branch.
                    selectGoodsList.clear();
                    for (ShoppingTrolleyBean entity : ShoppingTrolleyList) {
                        if (entity.isSelected()) {
                            selectGoodsList.add(entity);
                        }
                    }
                    // Ticking select-all also ticks unavailable rows, but ComputationalMethod and
                    // settlement both skip them.
                    shoppingTrolleyAdapter.notifyDataSetChanged();
                    ComputationalMethod();
                    break;
                case R.id.shoppingTrolleyItemCheckBox:
                    // Rows are matched by cart item id and the tapped one takes the new state. The
                    // others keep theirs while the selection list is rebuilt in the same pass.
                    shoppingTrolleyBean = (ShoppingTrolleyBean) buttonView.getTag();
                    selectGoodsList.clear();
                    for (ShoppingTrolleyBean entity : ShoppingTrolleyList) {
                        if (entity.getCartItemId() == shoppingTrolleyBean.getCartItemId()) {
                            entity.setSelected(isChecked);
                        }
                        if (entity.isSelected()) {
                            selectGoodsList.add(entity);
                        }
                    }
                    // The select-all box is ticked only when every row is selected: 3 of 3 ticks
                    // it, while 2 of 3 or 0 of 3 clears it.
                    if (selectGoodsList.size() == 0) {
                        shoppingTrolleyCheckBox.setChecked(false);
                        ComputationalMethod();
                    } else if (selectGoodsList.size() == ShoppingTrolleyList.size()) {
                        shoppingTrolleyCheckBox.setChecked(true);
                        ComputationalMethod();
                    } else {
                        shoppingTrolleyCheckBox.setChecked(false);
                        ComputationalMethod();
                    }
                    break;
            }
        }
    };

    @Override
    public void getShoppingTrolleyList(ShoppingTrolleyListRoot Root) {
        // Any reply, a refused or empty one too, ends any pull-to-refresh in progress.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 0);
        // Replies with a non-zero code or no data leave the list as it was.
        if (Root != null && Root.getCode() == 0) {
            if (Root.getData() != null) {
                ShoppingTrolleyList.clear();
                for (ShoppingTrolleyBean shoppingTrolleyBean : Root.getData().getList()) {
                    ShoppingTrolleyList.add(shoppingTrolleyBean);
                }
                // The reloaded rows come unselected, so the selection, select-all and total go
                // back to none.
                selectGoodsList.clear();
                // The selection list is already empty here, so if the select-all box was ticked,
                // the select-all branch fires and its size check clears every row flag.
                shoppingTrolleyCheckBox.setChecked(false);
                ComputationalMethod();
                shoppingTrolleyAdapter.notifyDataSetChanged();
                // An empty cart hides the settlement area and the list and shows the default hint
                // layout set up in initViewAfter.
                if (ShoppingTrolleyList.size() == 0) {
                    shoppingTrolleySettlementAreaLay.setVisibility(View.GONE);
                    shoppingTrolleyRefreshView.setVisibility(View.GONE);
                    defaultLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void shoppingTrolleyDelete(shoppingTrolleyDeleteRoot Root) {
        if (Root != null && Root.getCode() == 0) {
            // Data 1 means the row was removed, and the cart is reloaded from page 1. Data 0 only
            // shows a failure toast; other values or a non-zero code do nothing.
            switch (Root.getData()) {
                case 0:
                    ToastUtil.showShortToast(this, "删除失败");
                    break;
                case 1:
                    ToastUtil.showShortToast(this, "删除成功");
                    PageNo = 1;
                    mPresenter.getShoppingTrolleyList(this, PageNo);
                    break;
            }
        }
    }

    @Override
    public void shoppingTrolleyNubMinus(ShoppingTrolleyNubOperationRoot Root) {
        if (Root != null && Root.getCode() == 0) {
            // The matching row is found through the shoppingTrolleyBean field set when minus was
            // tapped. Its count is lowered by one locally instead of reloading the cart, then the
            // total is recomputed.
            for (ShoppingTrolleyBean shoppingTrolleyBeans : ShoppingTrolleyList) {
                if (shoppingTrolleyBeans.getCartItemId() == shoppingTrolleyBean.getCartItemId()) {
                    shoppingTrolleyBeans.setNum(shoppingTrolleyBeans.getNum() - 1);
                    break;
                }
            }
            shoppingTrolleyAdapter.notifyDataSetChanged();
            ComputationalMethod();
        }
    }

    @Override
    public void shoppingTrolleyNubAddKey(ShoppingTrolleyNubOperationRoot Root) {
        if (Root != null && Root.getCode() == 0) {
            // Like the minus reply, this raises by one the count of the row held in
            // shoppingTrolleyBean.
            for (ShoppingTrolleyBean shoppingTrolleyBeans : ShoppingTrolleyList) {
                if (shoppingTrolleyBeans.getCartItemId() == shoppingTrolleyBean.getCartItemId()) {
                    shoppingTrolleyBeans.setNum(shoppingTrolleyBeans.getNum() + 1);
                    break;
                }
            }
            shoppingTrolleyAdapter.notifyDataSetChanged();
            ComputationalMethod();
        }
    }

    @Override
    public void commodityConfirm(CommodityConfirmRoot Root) {
        if (Root != null) {
            // Code 0 with data opens ConfirmOrderActivity with the confirm data, the joined cart
            // item ids and TypeJoin 1. Code 192 shows the server's error text in a hint dialog;
            // other codes are ignored.
            switch (Root.getCode()) {
                case 0:
                    if (Root.getData() != null) {
                        Intent intent = new Intent(this, ConfirmOrderActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("CommodityConfirmData", Root.getData());
                        bundle.putString("SpliceCartItemId", SpliceCartItemId);
                        bundle.putInt("TypeJoin", 1);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    break;
                case 192:
                    // Any hint dialog still showing is dismissed first so only one is on screen.
                    // The new one can only be closed by its own button, through onClickListener.
                    if (customHintDialog != null && customHintDialog.isShowing()) {
                        customHintDialog.dismiss();
                    }
                    customHintDialog = new CustomHintDialog(ShoppingTrolleyActivity.this, R.style.mystyle, R.layout.customhintdialog, Root.getError(), onClickListener);
                    customHintDialog.setCanceledOnTouchOutside(false);
                    customHintDialog.setCancelable(false);
                    customHintDialog.show();
                    break;
            }
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // -1 counts as offline and any other value as online.
        if (netMobile == -1) {
            netConnect = false;
        } else {
            netConnect = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen is resumed, including the first time after creation, so this
        // is also the initial load.
        if (netConnect) {
            mPresenter.getShoppingTrolleyList(this, PageNo);
        } else {
            ToastUtil.showShortToast(this, R.string.not_net);
        }
    }

    /**
     * Buttons of the delete confirmation dialog: cancel only closes it, while confirm closes it
     * and asks the presenter to delete the row held in shoppingTrolleyBean.
     */
    View.OnClickListener OnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel_btn:
                    if (customImportantDialog != null) {
                        customImportantDialog.dismiss();
                    }
                    break;
                case R.id.confirm_btn:
                    if (customImportantDialog != null) {
                        customImportantDialog.dismiss();
                    }
                    if (shoppingTrolleyBean != null) {
                        if (netConnect) {
                            mPresenter.shoppingTrolleyDelete(ShoppingTrolleyActivity.this, shoppingTrolleyBean.getCartItemId());
                        } else {
                            ToastUtil.showShortToast(ShoppingTrolleyActivity.this, R.string.not_net);
                        }
                    }
                    break;
            }
        }
    };
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (customHintDialog != null && customHintDialog.isShowing()) {
                customHintDialog.dismiss();
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press finishes the screen, so a held key's repeats are ignored. The
        // method returns false for every key, so none is marked as handled here.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
        }
        return false;
    }
}
