/*
 * Screen for adding a new delivery address or editing an existing one, chosen by the JoinType
 * intent extra (1 add, 2 edit). The lifecycle hooks run in order: initViewBefore reads the extras
 * and requests the area list, initViews looks up the widgets, initViewAfter sizes the title bar,
 * pre-fills the form and creates the static handler, and initListeners wires the clicks. The
 * chosen region lives in public static fields that code outside the class can set, and the handler
 * re-renders the region text from them. Saving validates the form and then calls the presenter,
 * and the view callbacks close the screen when the response reports success.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.newlyincreased;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.entity.AddressBean;
import com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.newlyincreased.entity.EditAddressRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.addressmanagement.newlyincreased.entity.NewlyIncreasedAddressRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.release.entity.AreaBean;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.release.entity.AreaListRoot;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.popupwindow.YourLocationPopupWindow;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.StringUtil;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.ClearEditText;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;

import java.util.List;

public class NewlyIncreasedAddressActivity extends BaseMvpActivity<NewlyIncreasedAddressPresenter, NewlyIncreasedAddressModel> implements View.OnClickListener, NewlyIncreasedAddressContract.View {

    //省市区Id
    public static  int ProvinceID = 0,CityID = 0,DistrictID = 0;

    private RelativeLayout TitleRay;

    private CustomFontTextView TitleTextView;

    private ImageButton BackImageButton;

    //新增收货地址   身份区分    1.新增地址   2.编辑地址
    private int JoinType;

    //地址Bean  针对于编辑地址
    private AddressBean addressBean;

    /**
     * Set once in initViewBefore and then kept current by onNetChange.
     */
    private boolean netConnect = false;

    private RelativeLayout newlyIncreasedAddressRay;

    private ClearEditText newlyIncreasedAddressConsigneeEditText, newlyIncreasedAddressContactNumberEditText;

    private LinearLayout newlyIncreasedAddressSelectRegionLay;

    /**
     * These region names are sent with the save request, and the handler concatenates them into
     * the region text.
     */
    public static String Province,City,District;

    private CustomFontTextView newlyIncreasedAddressRegionHintText;

    private ClearEditText newlyIncreasedAddressDetailedEditText;

    private CheckBox newlyIncreasedAddressDefaultCheckBox;

    private CustomFontTextView newlyIncreasedAddressSaveHintText;

    //输入法管理者
    private InputMethodManager inputMethodManager;

    /**
     * Top-level areas from the server. This stays null until a response with code 0 arrives, and
     * the region picker does not open while it is null.
     */
    private List<AreaBean> list;

    /**
     * Read from the CheckDefault extra. In add mode the default box starts checked only when this
     * is false.
     */
    private boolean checkDefault;

    private YourLocationPopupWindow yourLocationPopupWindow;

    @Override
    public int setLayoutId() {
        return R.layout.activity_newlyincreasedaddress;
    }

    @Override
    public void initViewBefore() {
        netConnect = isNetConnect();
        // JoinType falls back to 1 (add) when the extra is absent. Only the value 2 reads the
        // AddressBean extra, so edit mode needs the caller to supply that bean.
        JoinType = getIntent().getIntExtra("JoinType",1);
        checkDefault = getIntent().getBooleanExtra("CheckDefault",false);
        switch (JoinType) {
            case 2:
                addressBean = (AddressBean) getIntent().getExtras().getSerializable("AddressBean");
                break;
        }

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // The area list is fetched only if the device is online at this point. Nothing here
        // retries when the network returns, so the list stays null and region selection stays
        // unavailable.
        if (netConnect){
            mPresenter.getFirstAreaList(this);
        }else {
            ToastUtil.showShortToast(this,R.string.not_net);
        }
    }

    @Override
    public void initViews() {
        TitleRay = (RelativeLayout) getView(R.id.TitleRay);
        TitleTextView = (CustomFontTextView) getView(R.id.TitleTextView);
        BackImageButton = (ImageButton) getView(R.id.BackImageButton);
        newlyIncreasedAddressRay = (RelativeLayout) getView(R.id.newlyIncreasedAddressRay);
        newlyIncreasedAddressConsigneeEditText = (ClearEditText) getView(R.id.newlyIncreasedAddressConsigneeEditText);
        newlyIncreasedAddressContactNumberEditText = (ClearEditText) getView(R.id.newlyIncreasedAddressContactNumberEditText);
        newlyIncreasedAddressSelectRegionLay = (LinearLayout) getView(R.id.newlyIncreasedAddressSelectRegionLay);
        newlyIncreasedAddressRegionHintText = (CustomFontTextView) getView(R.id.newlyIncreasedAddressRegionHintText);
        newlyIncreasedAddressDetailedEditText = (ClearEditText) getView(R.id.newlyIncreasedAddressDetailedEditText);
        newlyIncreasedAddressDefaultCheckBox = (CheckBox) getView(R.id.newlyIncreasedAddressDefaultCheckBox);
        newlyIncreasedAddressSaveHintText = (CustomFontTextView) getView(R.id.newlyIncreasedAddressSaveHintText);
    }

    @Override
    public void initViewAfter() {
        // The title bar spans the status bar plus a toolbar band: 44 dp on Android M and later, 38
        // dp before that. The top padding equals the status-bar height so the title content sits
        // below it. For example, a 60 px status bar with 44 dp converting to 132 px gives a 192 px
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            int Height = ImmersedStatusbarUtils.getStatusBarHeight(this) + DensityUtil.dip2px(this,44);
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,Height));
            TitleRay.setPadding(0,ImmersedStatusbarUtils.getStatusBarHeight(this),0,0);
        }else {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,ImmersedStatusbarUtils.getStatusBarHeight(this) + DensityUtil.dip2px(this,38)));
            TitleRay.setPadding(0,ImmersedStatusbarUtils.getStatusBarHeight(this),0,0);
        }

        switch (JoinType){
            case 1:
                TitleTextView.setText("新增地址");
                // A fresh add starts with no region chosen. The IDs are static, so values left
                // from an earlier screen would otherwise carry over.
                ProvinceID = 0; CityID = 0; DistrictID = 0;
                newlyIncreasedAddressDefaultCheckBox.setChecked(!checkDefault);
                break;
            case 2:
                TitleTextView.setText("编辑地址");
                newlyIncreasedAddressConsigneeEditText.setText(addressBean.getGoodReceiverName());
                newlyIncreasedAddressContactNumberEditText.setText(addressBean.getGoodReceiverMobile());
                // Uses the same skip rule as the list row: parts that are null, empty or the text
                // "null" are left out of the region text.
                String LocationText = "";
                if (addressBean.getGoodReceiverProvince() != null && !addressBean.getGoodReceiverProvince().equals("") && !addressBean.getGoodReceiverProvince().equals("null")){
                    LocationText = LocationText + addressBean.getGoodReceiverProvince();
                    Province = addressBean.getGoodReceiverProvince();
                }
                if (addressBean.getGoodReceiverCity() != null && !addressBean.getGoodReceiverCity().equals("") && !addressBean.getGoodReceiverCity().equals("null")){
                    LocationText = LocationText + addressBean.getGoodReceiverCity();
                    City = addressBean.getGoodReceiverCity();
                }
                if (addressBean.getGoodReceiverCounty() != null && !addressBean.getGoodReceiverCounty().equals("") && !addressBean.getGoodReceiverCounty().equals("null")){
                    LocationText = LocationText + addressBean.getGoodReceiverCounty();
                    District = addressBean.getGoodReceiverCounty();
                }
                newlyIncreasedAddressRegionHintText.setText(LocationText);

                // The IDs are taken from the bean unchanged, so an edited address passes the
                // region check unless one of them is 0.
                ProvinceID = addressBean.getGoodReceiverProvinceId();

                CityID = addressBean.getGoodReceiverCityId();

                DistrictID = addressBean.getGoodReceiverCountyId();

                if (addressBean.getGoodReceiverAddress() != null && !addressBean.getGoodReceiverAddress().equals("")  && !addressBean.getGoodReceiverAddress().equals("null")){
                    newlyIncreasedAddressDetailedEditText.setText(addressBean.getGoodReceiverAddress());
                }

                if (addressBean.getIsDefault() == 1){
                    newlyIncreasedAddressDefaultCheckBox.setChecked(true);
                }else {
                    newlyIncreasedAddressDefaultCheckBox.setChecked(false);
                }
                break;
        }


        //用来刷新选择城市
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                newlyIncreasedAddressRegionHintText.setText(Province + City + District);
            }
        };
    }

    @Override
    public void initListeners() {
        BackImageButton.setOnClickListener(this);
        newlyIncreasedAddressSelectRegionLay.setOnClickListener(this);
        newlyIncreasedAddressSaveHintText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.BackImageButton:
                finish();
                break;
            //选择地址
            case R.id.newlyIncreasedAddressSelectRegionLay:
                // The picker opens only once the area list has loaded. The soft keyboard is hidden
                // before the popup is shown at the bottom of the root layout.
                if (list != null){
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),0);
                    yourLocationPopupWindow = new YourLocationPopupWindow(this,list,1);
                    yourLocationPopupWindow.showAtLocation(newlyIncreasedAddressRay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
                }
                break;
            //保存收货信息
            case R.id.newlyIncreasedAddressSaveHintText:
                // The checks run in a fixed order, and the first failure shows its toast and
                // stops. The order is: name present, phone present, phone passes
                // StringUtil.isMobileNumber, all three region IDs nonzero, detailed address
                // present, detailed address at least 5 characters. For example, a detail of "abcd"
                // (4 characters) gets through every check but the last.
                if (newlyIncreasedAddressConsigneeEditText.getText().toString().length() > 0){
                    String ReceiverName = newlyIncreasedAddressConsigneeEditText.getText().toString();
                    if (newlyIncreasedAddressContactNumberEditText.getText().toString().length() > 0){
                        if (StringUtil.isMobileNumber(newlyIncreasedAddressContactNumberEditText.getText().toString())){
                            String ReceiverMobile = newlyIncreasedAddressContactNumberEditText.getText().toString();
                            if (ProvinceID != 0 && CityID != 0 && DistrictID != 0){
                                if (newlyIncreasedAddressDetailedEditText.getText().toString().length() > 0){
                                    if (newlyIncreasedAddressDetailedEditText.getText().toString().length() >= 5){
                                        String ReceiverAddress = newlyIncreasedAddressDetailedEditText.getText().toString();
                                        // The checkbox maps to 1 for default and 0 otherwise,
                                        // matching the isDefault == 1 test used when reading
                                        // beans.
                                        int isDefault = 0;
                                        if (newlyIncreasedAddressDefaultCheckBox.isChecked()){
                                            isDefault = 1;
                                        }
                                        // Add sends the form fields, and edit also sends the id of
                                        // the existing address. Both check the current
                                        // connectivity flag rather than the flag's value when the
                                        // screen opened.
                                        switch (JoinType){
                                            case 1:
                                                if (netConnect){
                                                    mPresenter.NewlyIncreasedAddress(this,ReceiverName,ReceiverMobile,ProvinceID,Province,
                                                            CityID,City,DistrictID,District,ReceiverAddress,isDefault);
                                                }else {
                                                    ToastUtil.showShortToast(this,R.string.not_net);
                                                }
                                                break;
                                            case 2:
                                                if (netConnect){
                                                    mPresenter.EditAddress(this,addressBean.getId(),ReceiverName,ReceiverMobile,ProvinceID,Province,
                                                            CityID,City,DistrictID,District,ReceiverAddress,isDefault);
                                                }else {
                                                    ToastUtil.showShortToast(this,R.string.not_net);
                                                }
                                                break;
                                        }
                                    }else {
                                        ToastUtil.showShortToast(this,"详细地址不少于5个字,越详细越好哟~");
                                    }
                                }else {
                                    ToastUtil.showShortToast(this,"请输入收货人详细地址~");
                                }
                            }else {
                                ToastUtil.showShortToast(this,"请选择收货人所在地区~");
                            }
                        }else {
                            ToastUtil.showShortToast(this,"收货人联系电话输入有误~");
                        }
                    }else {
                        ToastUtil.showShortToast(this,"请输入收货人联系电话~");
                    }
                }else {
                    ToastUtil.showShortToast(this,"请输入收货人姓名~");
                }
                break;
        }
    }


    /**
     * Assigned in initViewAfter, so it is null before that hook runs.
     */
    public static Handler handler;

    @Override
    public void getFirstAreaList(AreaListRoot areaListRoot) {
        // Only a response with code 0 fills the list, and any other response leaves it unchanged.
        if (areaListRoot != null && areaListRoot.getCode() == 0){
            list = areaListRoot.getData();
        }
    }

    @Override
    public void NewlyIncreasedAddress(NewlyIncreasedAddressRoot Root) {
        // The screen closes only on code 0. Any other result leaves the form open, and this method
        // shows no message.
        if (Root != null && Root.getCode() == 0){
            ToastUtil.showShortToast(this,"新增收货地址成功！");
            finish();
        }
    }

    @Override
    public void EditAddress(EditAddressRoot Root) {
        // Edit success needs a data value of 1 in addition to code 0.
        if (Root != null && Root.getCode() == 0 && Root.getData() == 1){
            ToastUtil.showShortToast(this,"收货地址修改成功！");
            finish();
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // -1 means no connection, and every other value counts as connected.
        if (netMobile == -1){
            netConnect = false;
        }else {
            netConnect = true;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press closes the screen, and repeated back key events are ignored. The
        // method returns false for every key without calling the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }
}
