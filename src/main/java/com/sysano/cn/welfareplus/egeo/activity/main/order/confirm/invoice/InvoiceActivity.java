/*
 * Lets the user choose no invoice, a personal invoice or a company invoice for an order, and fill
 * in its title, tax number and content kind. The choice goes back to the calling screen as a
 * serialized InvoiceInfoBean under the extra key "InvoiceInfoBean". The screen is restored from a
 * bean passed in by the caller, and the fields Type and invoiceType hold the current choice that
 * the click handlers, text watchers and result builder all read. Saved titles fetched by the
 * presenter fill the list shown in the pull-down popup. Choosing no invoice returns at once, while
 * the other two kinds first ask the presenter to save the invoice and return only when the
 * SaveInvoiceInfo callback reports success.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.invoice;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.invoice.entity.InvoiceAllListRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.invoice.entity.InvoiceBean;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.invoice.entity.InvoiceInfoBean;
import com.sysano.cn.welfareplus.egeo.activity.main.order.confirm.invoice.entity.SaveInvoiceInfoRoot;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.popupwindow.SelectInvoicePopwindow;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontButton;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

/****************************************************************************************
 *  Description：   确认发票信息
 *  ***************************************************************************************/
public class InvoiceActivity extends BaseMvpActivity<InvoicePresenter, InvoiceModel> implements View.OnClickListener, InvoiceContract.View {
    //返回跳转的请求码
    public static final int REQUEST_CODE_INVOICE = 1002;

    /**
     * invoiceRay is the anchor for the saved-title popup; TitleRay is the title bar whose height
     * and padding are adjusted for the status bar.
     */
    private RelativeLayout invoiceRay, TitleRay;
    /**
     * noInvoiceHintText and generalInvoiceHintText act as a two-way tab: the chosen one gets
     * line_select_bg and the highlight text colour, the other line_default_bg and dark text.
     */
    private CustomFontTextView TitleTextView, noInvoiceHintText, generalInvoiceHintText;
    private ImageButton BackImageButton;

    /**
     * invoiceContentLay holds every field for a requested invoice and is hidden while no invoice
     * is chosen; taxpayerIdentificationNumberLay is shown only for company invoices.
     */
    private LinearLayout invoiceContentLay, taxpayerIdentificationNumberLay;
    /**
     * Listeners on both boxes keep them mutually exclusive and never let the user clear both at
     * once.
     */
    private CheckBox personageMyCheckBox, companyMyCheckBox;

    private EditText invoiceTaitouEditText, taxpayerIdentificationNumberEditText;
    /**
     * Pull-down arrow beside the title, visible only for company invoices; tapping it opens the
     * saved-title popup.
     */
    private ImageView invoiceTaitouPulldownSelectImg;

    /**
     * Content kind choice: invoiceTypeGoodsDetailText stands for invoiceType 0 and
     * invoiceTypeGoodsCategoryText for invoiceType 1.
     */
    private CustomFontTextView invoiceTypeGoodsDetailText, invoiceTypeGoodsCategoryText;
    /**
     * Every place that enables or disables this button also switches its background between
     * select_btn_bg and default_btn_bg, so the two always match.
     */
    private CustomFontButton confirmInvoiceBtn;

    //保存的发票数据对象
    private InvoiceInfoBean invoiceInfoBean;
    //网络状态
    private boolean netConnect = false;
    //发票类型 0：不开发票，1：个人，2：企业
    private int Type = 0;
    /**
     * Content kind of the invoice, 0 or 1 as above; reset to 0 whenever the personal or company
     * box becomes checked.
     */
    private int invoiceType = 0;
    /**
     * A new popup is built on each tap of the pull-down arrow; it is kept so the popup's confirm
     * click can read its state and dismiss it.
     */
    private SelectInvoicePopwindow selectInvoicePopwindow;
    /**
     * Saved invoice entries from the last successful getInvoiceAllList response; the popup opens
     * only when this is not empty.
     */
    private List<InvoiceBean> list = new ArrayList<>();
    /**
     * Entry taken from the popup's static selectBean when the popup's confirm button is pressed.
     */
    private InvoiceBean selectInvoice;
    /**
     * Used to hide the soft keyboard before the popup is shown.
     */
    private InputMethodManager inputMethodManager;

    @Override
    public int setLayoutId() {
        return R.layout.activity_invoice;
    }

    @Override
    public void initViewBefore() {
        // Network state is read once here; after that only onNetChange updates it, and every
        // presenter call checks it first.
        this.netConnect = isNetConnect();
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The caller is expected to pass extras; the bean under "InvoiceInfoBean" may be absent,
        // in which case initViewAfter just enables confirm with Type still 0.
        invoiceInfoBean = (InvoiceInfoBean) getIntent().getExtras().getSerializable("InvoiceInfoBean");
        //请求发票枚举信息
        if (netConnect) {
            // Fetches saved titles for the popup; onResume issues the same request, and each
            // successful response replaces the list.
            mPresenter.getInvoiceAllList(this);
        } else {
            ToastUtil.showShortToast(InvoiceActivity.this, R.string.not_net);
        }
    }

    @Override
    public void initViews() {
        invoiceRay = (RelativeLayout) getView(R.id.invoiceRay);

        TitleRay = (RelativeLayout) getView(R.id.TitleRay);
        TitleTextView = (CustomFontTextView) getView(R.id.TitleTextView);
        BackImageButton = (ImageButton) getView(R.id.BackImageButton);

        noInvoiceHintText = (CustomFontTextView) getView(R.id.noInvoiceHintText);
        generalInvoiceHintText = (CustomFontTextView) getView(R.id.generalInvoiceHintText);

        invoiceContentLay = (LinearLayout) getView(R.id.invoiceContentLay);
        personageMyCheckBox = (CheckBox) getView(R.id.personageMyCheckBox);
        companyMyCheckBox = (CheckBox) getView(R.id.companyMyCheckBox);

        invoiceTaitouEditText = (EditText) getView(R.id.invoiceTaitouEditText);
        invoiceTaitouPulldownSelectImg = (ImageView) getView(R.id.invoiceTaitouPulldownSelectImg);
        taxpayerIdentificationNumberLay = (LinearLayout) getView(R.id.taxpayerIdentificationNumberLay);
        taxpayerIdentificationNumberEditText = (EditText) getView(R.id.taxpayerIdentificationNumberEditText);

        invoiceTypeGoodsDetailText = (CustomFontTextView) getView(R.id.invoiceTypeGoodsDetailText);
        invoiceTypeGoodsCategoryText = (CustomFontTextView) getView(R.id.invoiceTypeGoodsCategoryText);

        confirmInvoiceBtn = (CustomFontButton) getView(R.id.confirmInvoiceBtn);
    }

    @Override
    public void initViewAfter() {
        // Bar height is a fixed height plus the status bar height, and the status bar height is
        // also used as top padding so the title sits below it. API 23 and up use 44 dp; older
        // versions use 38 dp. If dip2px turns 44 dp into 132 px and the status bar is 72 px, the
        // bar is 204 px tall with 72 px of top padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int Height = DensityUtil.dip2px(this, 44.0f) + ImmersedStatusbarUtils.getStatusBarHeight(this);

            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Height));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        } else {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 38.0f) + ImmersedStatusbarUtils.getStatusBarHeight(this)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        }
        TitleTextView.setText("发票信息");

        //初始化发票数据对象
        if (invoiceInfoBean != null) {
            // Type 0 restores the no-invoice tab, and 1 or 2 show the details with the matching
            // box checked. Any other value changes nothing here beyond the title bar.
            switch (invoiceInfoBean.getType()) {
                case 0:
                    this.noInvoiceHintText.setBackgroundResource(R.drawable.line_select_bg);
                    this.noInvoiceHintText.setTextColor(0xFFFF8546);
                    this.generalInvoiceHintText.setBackgroundResource(R.drawable.line_default_bg);
                    this.generalInvoiceHintText.setTextColor(0xFF323232);

                    this.invoiceContentLay.setVisibility(View.GONE);
                    this.confirmInvoiceBtn.setEnabled(true);
                    this.confirmInvoiceBtn.setBackgroundResource(R.drawable.select_btn_bg);

                    this.Type = 0;
                    break;
                case 1:
                case 2:
                    // Type mirrors the restored bean, so confirm and the save callback act on the
                    // restored kind even if the user never touches the boxes.
                    Type = invoiceInfoBean.getType();

                    this.noInvoiceHintText.setBackgroundResource(R.drawable.line_default_bg);
                    this.noInvoiceHintText.setTextColor(0xFF323232);
                    this.generalInvoiceHintText.setBackgroundResource(R.drawable.line_select_bg);
                    this.generalInvoiceHintText.setTextColor(0xFFFF8546);

                    //初始化开发票的内容项
                    this.invoiceContentLay.setVisibility(View.VISIBLE);
                    if (invoiceInfoBean.getType() == 1) {
                        this.personageMyCheckBox.setChecked(true);
                    } else {
                        this.companyMyCheckBox.setChecked(true);
                        // A restored company invoice also needs the arrow and tax number row that
                        // the company box listener would otherwise reveal.
                        this.invoiceTaitouPulldownSelectImg.setVisibility(View.VISIBLE);
                        this.taxpayerIdentificationNumberLay.setVisibility(View.VISIBLE);
                    }
                    this.invoiceTaitouEditText.setText(invoiceInfoBean.getTaiTou());
                    if (invoiceInfoBean.getType() == 2) {
                        //如果是企业 应显示纳税人识别号
                        this.taxpayerIdentificationNumberEditText.setText(invoiceInfoBean.getTariffNumber());
                    }
                    // An invoiceType other than 0 or 1 leaves both content options and the
                    // invoiceType field as they were.
                    switch (invoiceInfoBean.getInvoiceType()) {
                        case 0:
                            this.invoiceTypeGoodsDetailText.setBackgroundResource(R.drawable.line_select_bg);
                            this.invoiceTypeGoodsDetailText.setTextColor(0xFFFF8546);
                            this.invoiceTypeGoodsCategoryText.setBackgroundResource(R.drawable.line_default_bg);
                            this.invoiceTypeGoodsCategoryText.setTextColor(0xFF323232);
                            invoiceType = 0;
                            break;
                        case 1:
                            this.invoiceTypeGoodsDetailText.setBackgroundResource(R.drawable.line_default_bg);
                            this.invoiceTypeGoodsDetailText.setTextColor(0xFF323232);
                            this.invoiceTypeGoodsCategoryText.setBackgroundResource(R.drawable.line_select_bg);
                            this.invoiceTypeGoodsCategoryText.setTextColor(0xFFFF8546);
                            invoiceType = 1;
                            break;
                    }

                    // Restored details are taken as complete, so confirm starts enabled.
                    this.confirmInvoiceBtn.setEnabled(true);
                    this.confirmInvoiceBtn.setBackgroundResource(R.drawable.select_btn_bg);

                    //设置光标显示
                    CharSequence _text = invoiceTaitouEditText.getText();
                    // Puts the caret after the restored title so typing appends to it; clearFocus
                    // then keeps the field unfocused until the user taps it.
                    if (_text instanceof Spannable) {
                        Spannable spanText = (Spannable) _text;
                        Selection.setSelection(spanText, _text.length());
                    }
                    //设置光标不显示
                    invoiceTaitouEditText.clearFocus();
                    break;
            }
        } else {
            //默认是不开发票
            this.confirmInvoiceBtn.setEnabled(true);
            this.confirmInvoiceBtn.setBackgroundResource(R.drawable.select_btn_bg);
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void initListeners() {
        this.BackImageButton.setOnClickListener(this);
        this.noInvoiceHintText.setOnClickListener(this);
        this.generalInvoiceHintText.setOnClickListener(this);
        // Checking the personal box switches to Type 1, hides the company-only arrow and tax row,
        // resets the content kind to 0 and clears the title, so confirm stays disabled until a
        // title is typed.
        this.personageMyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Type = 1;
                    invoiceTaitouEditText.setHint(R.string.invoicePersonage_Hint);
                    // Unchecking the company box fires its listener with false, which calls
                    // setChecked(true) on this already-checked box; no further event follows, so
                    // the two listeners do not loop.
                    companyMyCheckBox.setChecked(false);
                    invoiceTaitouPulldownSelectImg.setVisibility(View.GONE);
                    taxpayerIdentificationNumberLay.setVisibility(View.GONE);

                    invoiceTypeGoodsDetailText.setBackgroundResource(R.drawable.line_select_bg);
                    invoiceTypeGoodsDetailText.setTextColor(0xFFFF8546);
                    invoiceTypeGoodsCategoryText.setBackgroundResource(R.drawable.line_default_bg);
                    invoiceTypeGoodsCategoryText.setTextColor(0xFF323232);

                    invoiceType = 0;
                    invoiceTaitouEditText.setText("");
                    confirmInvoiceBtn.setEnabled(false);
                    confirmInvoiceBtn.setBackgroundResource(R.drawable.default_btn_bg);
                } else {
                    // Tapping the checked personal box clears it, so this checks the company box;
                    // the company listener then switches to Type 2 and its setChecked(false) on
                    // this box changes nothing.
                    companyMyCheckBox.setChecked(true);
                }
            }
        });
        // Mirrors the personal listener for Type 2, but shows the arrow and tax row and also
        // clears the tax number.
        this.companyMyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Type = 2;
                    invoiceTaitouEditText.setHint(R.string.invoiceEnterprise_Hint);
                    personageMyCheckBox.setChecked(false);
                    invoiceTaitouPulldownSelectImg.setVisibility(View.VISIBLE);
                    taxpayerIdentificationNumberLay.setVisibility(View.VISIBLE);

                    invoiceTypeGoodsDetailText.setBackgroundResource(R.drawable.line_select_bg);
                    invoiceTypeGoodsDetailText.setTextColor(0xFFFF8546);
                    invoiceTypeGoodsCategoryText.setBackgroundResource(R.drawable.line_default_bg);
                    invoiceTypeGoodsCategoryText.setTextColor(0xFF323232);

                    invoiceType = 0;
                    invoiceTaitouEditText.setText("");
                    // Clearing both fields runs both text watchers, and each sees an empty field
                    // and leaves confirm disabled.
                    taxpayerIdentificationNumberEditText.setText("");
                    confirmInvoiceBtn.setEnabled(false);
                    confirmInvoiceBtn.setBackgroundResource(R.drawable.default_btn_bg);
                } else {
                    // Clearing the company box checks the personal box instead, whose listener
                    // switches to Type 1.
                    personageMyCheckBox.setChecked(true);
                }
            }
        });
        // For personal invoices a non-empty title is enough to confirm. For company invoices this
        // watcher enables confirm only when the tax number is filled as well.
        this.invoiceTaitouEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Example: with Type 2, a title of "ABC" and an empty tax number, this disables
            // confirm; the tax number watcher re-enables it once a character is typed there.
            @Override
            public void afterTextChanged(Editable s) {
                //个人发票只需填写抬头即可确认
                if (invoiceTaitouEditText.getText().toString().length() > 0 && (Type == 1
                        || (Type == 2 && taxpayerIdentificationNumberEditText.getText().length() > 0))) {
                    confirmInvoiceBtn.setEnabled(true);
                    confirmInvoiceBtn.setBackgroundResource(R.drawable.select_btn_bg);
                } else {
                    confirmInvoiceBtn.setEnabled(false);
                    confirmInvoiceBtn.setBackgroundResource(R.drawable.default_btn_bg);
                }
            }
        });
        this.invoiceTaitouPulldownSelectImg.setOnClickListener(this);
        // If the tax number field gains focus while the title is empty, focus goes back to the
        // title with a toast, so the title is filled first; otherwise the tax field keeps focus
        // and only it shows a caret.
        this.taxpayerIdentificationNumberEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (invoiceTaitouEditText.getText().toString().length() <= 0) {
                        //设置显示光标
                        invoiceTaitouEditText.requestFocus();
                        invoiceTaitouEditText.setCursorVisible(true);
                        //设置不显示光标
                        taxpayerIdentificationNumberEditText.setCursorVisible(false);
                        ToastUtil.showShortToast(InvoiceActivity.this, "请填写发票抬头~");
                    } else {
                        //设置显示光标
                        taxpayerIdentificationNumberEditText.requestFocus();
                        taxpayerIdentificationNumberEditText.setCursorVisible(true);
                        //设置不显示光标
                        invoiceTaitouEditText.setCursorVisible(false);
                    }
                }
            }
        });
        this.taxpayerIdentificationNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Looks only at the tax number field: any non-empty tax number enables confirm and
                // an empty one disables it. In the popup handler the tax number is set after the
                // title, so this watcher decides the final state there.
                if (taxpayerIdentificationNumberEditText.getText().length() > 0) {
                    confirmInvoiceBtn.setEnabled(true);
                    confirmInvoiceBtn.setBackgroundResource(R.drawable.select_btn_bg);
                } else {
                    confirmInvoiceBtn.setEnabled(false);
                    confirmInvoiceBtn.setBackgroundResource(R.drawable.default_btn_bg);
                }
            }
        });
        this.invoiceTypeGoodsDetailText.setOnClickListener(this);
        this.invoiceTypeGoodsCategoryText.setOnClickListener(this);
        this.confirmInvoiceBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Handles the header tabs, content options, pull-down arrow, back and confirm buttons; the
        // popup is also given this activity, and its confirm button is handled here too.
        switch (v.getId()) {
            case R.id.BackImageButton:
                finish();
                break;
            case R.id.noInvoiceHintText:
                this.noInvoiceHintText.setBackgroundResource(R.drawable.line_select_bg);
                this.noInvoiceHintText.setTextColor(0xFFFF8546);
                this.generalInvoiceHintText.setBackgroundResource(R.drawable.line_default_bg);
                this.generalInvoiceHintText.setTextColor(0xFF323232);

                // Choosing no invoice hides the details and enables confirm at once because
                // nothing must be filled; any typed details stay in the hidden fields.
                this.invoiceContentLay.setVisibility(View.GONE);
                this.confirmInvoiceBtn.setEnabled(true);
                this.confirmInvoiceBtn.setBackgroundResource(R.drawable.select_btn_bg);
                Type = 0;
                break;
            // Choosing an invoice disables confirm until details are filled. If the personal box
            // was not yet checked, setChecked(true) below runs its listener. Either way each
            // switch to an invoice starts as a personal invoice with an empty title.
            case R.id.generalInvoiceHintText:
                this.noInvoiceHintText.setBackgroundResource(R.drawable.line_default_bg);
                this.noInvoiceHintText.setTextColor(0xFF323232);
                this.generalInvoiceHintText.setBackgroundResource(R.drawable.line_select_bg);
                this.generalInvoiceHintText.setTextColor(0xFFFF8546);

                this.invoiceContentLay.setVisibility(View.VISIBLE);
                this.confirmInvoiceBtn.setEnabled(false);
                this.confirmInvoiceBtn.setBackgroundResource(R.drawable.default_btn_bg);
                // If the personal box is already checked no change event fires, so Type and the
                // title are reset here instead.
                if (this.personageMyCheckBox.isChecked()) {
                    Type = 1;
                    this.invoiceTaitouEditText.setText("");
                }
                this.personageMyCheckBox.setChecked(true);
                break;
            case R.id.invoiceTypeGoodsDetailText:
                this.invoiceTypeGoodsDetailText.setBackgroundResource(R.drawable.line_select_bg);
                this.invoiceTypeGoodsDetailText.setTextColor(0xFFFF8546);
                this.invoiceTypeGoodsCategoryText.setBackgroundResource(R.drawable.line_default_bg);
                this.invoiceTypeGoodsCategoryText.setTextColor(0xFF323232);
                invoiceType = 0;
                break;
            case R.id.invoiceTypeGoodsCategoryText:
                this.invoiceTypeGoodsDetailText.setBackgroundResource(R.drawable.line_default_bg);
                this.invoiceTypeGoodsDetailText.setTextColor(0xFF323232);
                this.invoiceTypeGoodsCategoryText.setBackgroundResource(R.drawable.line_select_bg);
                this.invoiceTypeGoodsCategoryText.setTextColor(0xFFFF8546);
                invoiceType = 1;
                break;
            case R.id.invoiceTaitouPulldownSelectImg:
                // Opens only when saved entries have been loaded; every entry's select flag is
                // cleared before the list is handed to the popup.
                if (list.size() > 0) {
                    for (InvoiceBean bean : list) {
                        bean.setSelect(false);
                    }
                    //隐藏软键盘
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    //创建一个PopupWindow
                    selectInvoicePopwindow = new SelectInvoicePopwindow(InvoiceActivity.this, list, InvoiceActivity.this);
                    //在指定的位置显示
                    selectInvoicePopwindow.showAtLocation(invoiceRay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.confirmInvoiceBtn:
                // Type 0 returns at once with a new bean of type 0. Types 1 and 2 only send a save
                // request, and SaveInvoiceInfo closes the screen when the request succeeds.
                switch (Type) {
                    case 0:
                        //初始化发票数据对象
                        invoiceInfoBean = new InvoiceInfoBean();
                        invoiceInfoBean.setType(0);
                        //返回确认订单界面
                        Intent intent = new Intent();
                        //设置Action
                        intent.setAction("ConfirmOrderActivity");
                        intent.addCategory(Intent.CATEGORY_INFO);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        //传递参数
                        Bundle bundle = new Bundle();
                        //将保存的发票数据传递出去
                        bundle.putSerializable("InvoiceInfoBean", invoiceInfoBean);
                        intent.putExtras(bundle);
                        //返回数据
                        setResult(REQUEST_CODE_INVOICE, intent);
                        finish();
                        break;
                    case 1:
                        //请求服务器获取发票信息id
                        if (netConnect) {
                            // The kind argument sent is 0 for a personal invoice and 1 for a
                            // company one, one less than Type, and the personal request passes
                            // null as the tax number.
                            mPresenter.SaveInvoiceInfo(this, 0, invoiceTaitouEditText.getText().toString(), null, invoiceType);
                        } else {
                            ToastUtil.showShortToast(InvoiceActivity.this, R.string.not_net);
                        }
                        break;
                    case 2:
                        //请求服务器获取发票信息id
                        if (netConnect) {
                            mPresenter.SaveInvoiceInfo(this, 1, invoiceTaitouEditText.getText().toString(), taxpayerIdentificationNumberEditText.getText().toString(), invoiceType);
                        } else {
                            ToastUtil.showShortToast(InvoiceActivity.this, R.string.not_net);
                        }
                        break;
                }
                break;
            case R.id.confirmInvoicePopBtn://弹窗中的确定按钮
                // Acts only while the popup is showing; the chosen entry comes from the popup's
                // static selectBean and fills both the title and the tax number.
                if (this.selectInvoicePopwindow != null && this.selectInvoicePopwindow.isShowing()) {
                    this.selectInvoice = SelectInvoicePopwindow.selectBean;
                    this.selectInvoicePopwindow.dismiss();

                    // Setting the title runs the title watcher, then setting the tax number runs
                    // the tax watcher, so confirm ends enabled exactly when the chosen entry's tax
                    // number is non-empty.
                    invoiceTaitouEditText.setText(selectInvoice.getTitle());
                    taxpayerIdentificationNumberEditText.setText(selectInvoice.getTpid());
                    //设置光标显示
                    CharSequence _text = invoiceTaitouEditText.getText();
                    if (_text instanceof Spannable) {
                        Spannable spanText = (Spannable) _text;
                        Selection.setSelection(spanText, _text.length());
                    }
                }
                break;
        }
    }

    /**
     * 返回的发票类型枚举
     */
    @Override
    public void getInvoiceAllList(InvoiceAllListRoot Root) {
        // A null root or a non-zero code keeps the previous list; on success the list is cleared
        // and refilled with the hints in the order the server sent them.
        if (Root != null && Root.getCode() == 0) {
            if (Root.getData() != null) {
                list.clear();
                for (InvoiceBean bean : Root.getData().getHints()) {
                    this.list.add(bean);
                }
            }
        }
    }

    /**
     * 保存发票信息
     */
    @Override
    public void SaveInvoiceInfo(SaveInvoiceInfoRoot Root) {
        // Only a zero code with data present is acted on; otherwise this method shows nothing and
        // the screen stays open.
        if (Root != null && Root.getCode() == 0) {
            if (Root.getData() != null) {
                //初始化发票数据对象
                invoiceInfoBean = new InvoiceInfoBean();
                //返回确认订单界面
                Intent intent = new Intent();
                //传递参数
                Bundle bundle = new Bundle();
                // Title, tax number and content kind are read from the fields when the response
                // arrives, not when confirm was pressed, so edits made while the request was
                // pending end up in the result.
                switch (Type) {
                    case 1:
                        invoiceInfoBean.setType(1);
                        invoiceInfoBean.setTaiTou(this.invoiceTaitouEditText.getText().toString());
                        invoiceInfoBean.setInvoiceId(Root.getData().getInvoiceId());//保存后的id
                        invoiceInfoBean.setInvoiceType(this.invoiceType);
                        break;
                    case 2:
                        invoiceInfoBean.setType(2);
                        invoiceInfoBean.setTaiTou(this.invoiceTaitouEditText.getText().toString());
                        invoiceInfoBean.setTariffNumber(this.taxpayerIdentificationNumberEditText.getText().toString());
                        invoiceInfoBean.setInvoiceId(Root.getData().getInvoiceId());//保存后的id
                        invoiceInfoBean.setInvoiceType(this.invoiceType);
                        break;
                }
                //设置Action
                intent.setAction("ConfirmOrderActivity");
                intent.addCategory(Intent.CATEGORY_INFO);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                //将保存的发票数据传递出去
                bundle.putSerializable("InvoiceInfoBean", invoiceInfoBean);
                intent.putExtras(bundle);
                //返回数据
                setResult(REQUEST_CODE_INVOICE, intent);
                finish();
            }
        }
    }

    /**
     * 网络发生变化
     */
    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // -1 means no connection; any other value counts as connected.
        if (netMobile == -1) {
            this.netConnect = false;
        } else {
            this.netConnect = true;
        }
    }

    @Override
    protected void onResume() {
        // Reloads saved titles each time the screen resumes so the popup reflects the server's
        // latest list; while offline it shows the no-network toast on every resume instead.
        super.onResume();
        //请求发票枚举信息
        if (netConnect) {
            mPresenter.getInvoiceAllList(this);
        } else {
            ToastUtil.showShortToast(InvoiceActivity.this, R.string.not_net);
        }
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event finishes the screen and repeats from a held key are
        // ignored; false is returned for every key, and the superclass handler is never called.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }
}
