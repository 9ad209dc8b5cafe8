/*
 * Lets a user publish a new idle-exchange listing (Type 0) or edit an existing one (Type 1): up to
 * three photos, a title, a description, a price, a mobile contact number and a three-level region.
 * Publishing checks the fields, requests an upload token and then uploads each local photo on its
 * own thread, storing the resulting URL under the photo's index in UrlList. A polling thread waits
 * until every photo has a URL or an upload fails, then posts to the static handler, which builds
 * the comma-joined picture list and calls the presenter's Release or EditIdle. Region data arrives
 * through chained presenter callbacks (provinces, then cities, then districts of the first city).
 * The chosen IDs and names sit in static fields that the region popup's confirm listener fills in.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.release;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fennolin.achenglibrary.photopicker.activity.CCRPhotoPickerActivity;
import com.fennolin.achenglibrary.photopicker.activity.CCRPhotoPickerPreviewActivity;
import com.fennolin.achenglibrary.photopicker.widget.CCRSortableNinePhotoLayout;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.details.entity.DetailsPictureBean;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.entity.IdleExchangeBean;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.personage.PersonageActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.personage.entity.IdleFunctionRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.release.entity.AreaBean;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.release.entity.AreaListRoot;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.release.entity.ReleaseRoot;
import com.sysano.cn.welfareplus.egeo.activity.web.WebViewActivity;
import com.sysano.cn.welfareplus.egeo.config.Global;
import com.sysano.cn.welfareplus.egeo.fragment.mycenter.entity.QiNiuTokenRoot;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.popupwindow.SelectRegionPopwindow;
import com.sysano.cn.welfareplus.egeo.popupwindow.YourLocationPopupWindow;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.FileUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.PermissionUtil;
import com.sysano.cn.welfareplus.egeo.utils.PreferencesUtils;
import com.sysano.cn.welfareplus.egeo.utils.StringUtil;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.dialog.LoadingDialog;
import com.sysano.cn.welfareplus.egeo.widget.views.ClearEditText;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontButton;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.sysano.cn.welfareplus.egeo.widget.views.wheelview.OnWheelChangedListener;
import com.sysano.cn.welfareplus.egeo.widget.views.wheelview.WheelView;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Acts as the MVP view for ReleaseIdlePresenter, as the click listener for its own widgets and as
 * the delegate of the photo grid, which reports add, delete and preview taps here.
 */
public class ReleaseIdleActivity extends BaseMvpActivity<ReleaseIdlePresenter, ReleaseIdleModel>
        implements View.OnClickListener, ReleaseIdleContract.View, CCRSortableNinePhotoLayout.Delegate {
    private LoadingDialog loadingDialog;//加载进度框
    /**
     * Taken when the views are built and updated by onNetChange; every presenter request and the
     * final submit check it first and show the no-network toast when it is false.
     */
    private boolean netConnect = false;//网络判断
    /**
     * Comes from the "Type" intent extra, defaulting to 0 for a new listing; 1 means editing,
     * which also requires an IdleExchangeBean extra.
     */
    private int Type;//1为从闲置换购Item进入编辑界面
    /**
     * Only assigned when Type is 1; the edit branches read its fields and its id.
     */
    private IdleExchangeBean bean;

    private YourLocationPopupWindow yourLocationPopupWindow;//地区popu
    private SelectRegionPopwindow selectRegionPopwindow;//地区设定popu

    private LinearLayout releaseIdleLay;
    private RelativeLayout TitleRay;//标题容器
    private CustomFontTextView TitleTextView;//标题
    private ImageButton BackImageButton;//返回
    private CustomFontTextView titleSkipText;//跳转互换
    //图片展示
    private LinearLayout addPictureHintLay;//添加图片提示
    private CCRSortableNinePhotoLayout addPicturePhotoLayout;//添加图片
    //输入框
    private ClearEditText idelTitleClearEditText;//商品标题
    private ClearEditText idelDescribeClearEditText;//商品描述
    private ClearEditText idelPriceClearEditText;//商品价格
    private ClearEditText idelContactWayClearEditText;//商品联系方式
    //地区选择
    private LinearLayout selectRegionLay;
    private CustomFontTextView selectRegionShowText;
    //勾选框
    private CheckBox idleCheckBox;
    //声明
    private CustomFontTextView idelDisclaimerText;//发布声明
    private CustomFontButton confirmPublishBtn;//发布按钮

    //七牛上传管理器
    private UploadManager uploadManager;
    //输入法管理器
    private InputMethodManager inputMethodManager;

    //上传标识
    private boolean First = true;//地区列表数据判识
    /**
     * Keyed by photo position rather than by finish order, so index 0 is always the cover photo
     * even when uploads finish out of order. A concurrent map is used because upload completions
     * write to it while the polling thread reads its size.
     */
    private Map<Integer, String> UrlList = new ConcurrentHashMap<>();//按图片顺序存放地址
    /**
     * Volatile so that the polling thread sees a failure recorded by an upload completion and
     * stops waiting.
     */
    private volatile boolean Err = false;
    /**
     * Loop condition of the polling thread; it is reset to true for each submit and set to false
     * once a result message has been sent.
     */
    private volatile boolean uploading = true;

    @Override
    public int setLayoutId() {
        return R.layout.activity_release_idle;
    }

    @Override
    public void initViewBefore() {
        // A snapshot of connectivity when the screen starts; onNetChange keeps it current
        // afterwards.
        netConnect = isNetConnect();
        Type = getIntent().getIntExtra("Type", 0);
        if (Type == 1) {
            // getExtras() is dereferenced directly, so an edit launch without extras fails here.
            bean = (IdleExchangeBean) getIntent().getExtras().getSerializable("IdleExchangeBean");
        }
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //获取七牛上传管理器实例
        uploadManager = new UploadManager();
    }

    @Override
    public void initViews() {
        releaseIdleLay = (LinearLayout) getView(R.id.releaseIdleLay);

        TitleRay = (RelativeLayout) getView(R.id.TitleRay);
        TitleTextView = (CustomFontTextView) getView(R.id.TitleTextView);
        BackImageButton = (ImageButton) getView(R.id.BackImageButton);
        titleSkipText = (CustomFontTextView) getView(R.id.titleSkipText);

        addPicturePhotoLayout = (CCRSortableNinePhotoLayout) getView(R.id.addPicturePhotoLayout);
        addPictureHintLay = (LinearLayout) getView(R.id.addPictureHintLay);

        idelTitleClearEditText = (ClearEditText) getView(R.id.idelTitleClearEditText);
        idelDescribeClearEditText = (ClearEditText) getView(R.id.idelDescribeClearEditText);
        idelPriceClearEditText = (ClearEditText) getView(R.id.idelPriceClearEditText);
        idelContactWayClearEditText = (ClearEditText) getView(R.id.idelContactWayClearEditText);

        selectRegionLay = (LinearLayout) getView(R.id.selectRegionLay);
        selectRegionShowText = (CustomFontTextView) getView(R.id.selectRegionShowText);

        idleCheckBox = (CheckBox) getView(R.id.idleCheckBox);

        idelDisclaimerText = (CustomFontTextView) getView(R.id.idelDisclaimerText);
        confirmPublishBtn = (CustomFontButton) getView(R.id.confirmPublishBtn);
        // The grid holds at most three photos; the picker is later told to allow only this maximum
        // minus the current count.
        addPicturePhotoLayout.setMaxItemCount(3);
    }

    @Override
    public void initViewAfter() {
        // On API 23 and above the title bar is a fixed 58dp with the status bar height as top
        // padding. Below that the height is 38dp plus the status bar height, with the same
        // padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,DensityUtil.dip2px(this,58)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        } else {
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(this,38)+ImmersedStatusbarUtils.getStatusBarHeight(this)
            ));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        }
        // Publishing stays disabled until the disclaimer checkbox is ticked; the edit branch
        // enables it directly.
        confirmPublishBtn.setEnabled(false);

        switch (Type) {
            case 0:
                TitleTextView.setText("转让");
                titleSkipText.setText("求购");
                titleSkipText.setVisibility(View.VISIBLE);
                // A new listing starts as a transfer (IdleType 1); the title-bar toggle can switch
                // it to a purchase request (2).
                IdleType = 1;
                // The region fields are static and so survive earlier instances of this screen;
                // clearing them to 0 makes the publish check demand a new choice.
                ProvinceID = CityID = DistrictID = 0;//新发布不沿用上次的地区
                break;
            case 1:
                TitleTextView.setText("编辑");
                titleSkipText.setVisibility(View.GONE);
                // Server URLs of the existing pictures seed the grid; in getQiNiuToken, entries
                // that contain Global.QiNiuImgHeadUrl are reused rather than uploaded again.
                ArrayList<String> list = new ArrayList<>();
                if (bean.getCommodityPictures() != null) {
                    for (DetailsPictureBean PictureBean : bean.getCommodityPictures()) {
                        list.add(PictureBean.getUrl());
                    }
                }
                // With existing photos the empty-state hint is hidden and the grid's own plus tile
                // is used instead.
                if (list.size() > 0) {
                    addPictureHintLay.setVisibility(View.GONE);
                    addPicturePhotoLayout.setPlusEnable(true);
                }
                addPicturePhotoLayout.setData(list);
                idelTitleClearEditText.setText(bean.getCommodityName());
                idelDescribeClearEditText.setText(bean.getCommodityContent());
                // The price is cast to int before display, so a value such as 12.9 appears as
                // "12".
                idelPriceClearEditText.setText(String.valueOf((int) bean.getPrice()));
                idelContactWayClearEditText.setText(bean.getContactWay());
                // Province, city and district names are concatenated with no separator, in the
                // same way as the region popup's confirm.
                selectRegionShowText.setText(bean.getGoodReceiverProvince() + bean.getGoodReceiverCity() + bean.getGoodReceiverArea());
                //赋值必要条件
                IdleType = bean.getCommodityType();
                // Loading the stored IDs makes the non-zero region check pass without reopening
                // the picker.
                ProvinceID = bean.getGoodReceiverProvinceId();
                Province = bean.getGoodReceiverProvince();
                CityID = bean.getGoodReceiverCityId();
                City = bean.getGoodReceiverCity();
                DistrictID = bean.getGoodReceiverAreaId();
                District = bean.getGoodReceiverArea();
                //直接勾选
                idleCheckBox.setChecked(true);
                //提交按钮激活
                confirmPublishBtn.setEnabled(true);
                confirmPublishBtn.setBackgroundResource(R.drawable.select_btn_bg);
                break;
        }
        // Runs on the thread that created it in this activity and receives messages from the
        // polling thread: 0 means every photo has a URL, 1 means an upload failed, and 2 redraws
        // the region text from the static fields.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        // The loading dialog opened by the publish click is closed whatever the
                        // outcome.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        if (netConnect) {
                            //标题
                            String CommodityName = idelTitleClearEditText.getText().toString();
                            //描述
                            String CommodityContent = idelDescribeClearEditText.getText().toString();
                            //价格
                            int Price = Integer.parseInt(idelPriceClearEditText.getText().toString());
                            //首图URL
                            String PictureUrl = UrlList.get(0);
                            //完整PictureUrl
                            String CommodityPictureList = "";
                            // Joins URLs in index order. For {0:a, 1:b, 2:c} the result is
                            // "a,b,c". The loop reads keys 0 to size-1, which are all present
                            // because the polling thread only reports success when the size equals
                            // the photo count.
                            for (int i = 0; i < UrlList.size(); i++) {
                                if (i == UrlList.size() - 1) {
                                    CommodityPictureList = CommodityPictureList + UrlList.get(i);
                                } else {
                                    CommodityPictureList = CommodityPictureList + UrlList.get(i) + ",";
                                }
                            }
                            //联系方式
                            String ContactWay = idelContactWayClearEditText.getText().toString();
                            // A new listing is sent through Release; an edit goes through EditIdle
                            // with the bean's id and the same fields.
                            switch (Type) {
                                case 0:
                                    mPresenter.Release(ReleaseIdleActivity.this, CommodityName, IdleType, CommodityContent, Price, PictureUrl, CommodityPictureList, ContactWay, ProvinceID, Province, CityID, City, DistrictID, District);
                                    break;
                                case 1:
                                    mPresenter.EditIdle(ReleaseIdleActivity.this, bean.getId(), IdleType, CommodityName, CommodityContent, Price, PictureUrl, CommodityPictureList, ContactWay, ProvinceID, Province, CityID, City, DistrictID, District);
                                    break;
                            }
                        } else {
                            ToastUtil.showShortToast(ReleaseIdleActivity.this, R.string.not_net);
                        }
                        break;
                    // Upload failure only closes the dialog and shows a toast; the user must press
                    // publish again, which restarts every upload.
                    case 1:
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        ToastUtil.showShortToast(ReleaseIdleActivity.this, "图片提交失败，请重新提交");
                        break;
                    case 2:
                        selectRegionShowText.setText(Province + City + District);
                        break;
                }
            }
        };
    }

    @Override
    public void initListeners() {
        BackImageButton.setOnClickListener(this);
        titleSkipText.setOnClickListener(this);
        addPictureHintLay.setOnClickListener(this);
        addPicturePhotoLayout.setDelegate(this);
        idelPriceClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whenever the whole price text becomes "0" (typed first, or left after deleting
                // the other digits) it is cleared, so a price cannot be zero or start with a lone
                // zero.
                if (idelPriceClearEditText.getText().toString().length() == 1 && idelPriceClearEditText.getText().toString().equals("0")) {
                    idelPriceClearEditText.setText("");
                }
            }
        });
        selectRegionLay.setOnClickListener(this);
        idleCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The publish button's enabled state and background follow the disclaimer
                // checkbox.
                if (isChecked) {
                    confirmPublishBtn.setEnabled(true);
                    confirmPublishBtn.setBackgroundResource(R.drawable.select_btn_bg);
                } else {
                    confirmPublishBtn.setEnabled(false);
                    confirmPublishBtn.setBackgroundResource(R.drawable.default_btn_bg);
                }
            }
        });
        idelDisclaimerText.setOnClickListener(this);
        confirmPublishBtn.setOnClickListener(this);
    }

    /**
     * 获取一级地区列表数据回调
     *
     * @param areaListRoot
     */
    @Override
    public void getFirstAreaList(AreaListRoot areaListRoot) {
        // The province list is replaced only by a successful, non-empty response; otherwise the
        // previous list, possibly null, is kept, and the region tap does nothing while it is null.
        if (areaListRoot != null) {
            if (areaListRoot.getCode() == 0) {
                if (areaListRoot.getData() != null) {
                    if (areaListRoot.getData().size() > 0) {
                        provinceList = areaListRoot.getData();
                    }
                }
            }
        }
    }

    private List<AreaBean> provinceList;//省级数据
    private List<AreaBean> cityList;//市级数据
    private List<AreaBean> DistrictList;//区级数据

    private List<AreaBean> FirstCityList;//初次市级数据
    private List<AreaBean> FirstDistrictList;//初次区级数据

    /**
     * 获取二级地区列表数据回调,然后启动三级地区数据
     *
     * @param areaListRoot
     */
    @Override
    public void getCityAreaList(AreaListRoot areaListRoot) {
        // Part of a chain: after cities arrive, the popup's city wheel is reset if it is showing,
        // and districts are requested for the first city, because a freshly reset city wheel
        // points at index 0.
        if (areaListRoot != null) {
            if (areaListRoot.getCode() == 0) {
                if (areaListRoot.getData() != null) {
                    if (areaListRoot.getData().size() > 0) {
                        cityList = areaListRoot.getData();
                        //头次启动时二级地区保存
                        if (First) {
                            FirstCityList = areaListRoot.getData();
                        }
                        if (selectRegionPopwindow != null && selectRegionPopwindow.isShowing()) {
                            selectRegionPopwindow.ResetCity(cityList);
                        }
                        if (netConnect) {
                            // Uses cityList.get(0), which is safe here because the enclosing check
                            // requires a non-empty list.
                            mPresenter.getDistrictAreaList(ReleaseIdleActivity.this, cityList.get(0).getId(), PreferencesUtils.getString(ReleaseIdleActivity.this, "UserToken"));
                        } else {
                            ToastUtil.showShortToast(ReleaseIdleActivity.this, R.string.not_net);
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取三级地区列表数据回调
     *
     * @param areaListRoot
     */
    @Override
    public void getDistrictAreaList(AreaListRoot areaListRoot) {
        // The first district response clears First, so FirstCityList and FirstDistrictList keep
        // only the initial province's data. Later responses update DistrictList and the popup's
        // district wheel.
        if (areaListRoot != null) {
            if (areaListRoot.getCode() == 0) {
                if (areaListRoot.getData() != null) {
                    if (areaListRoot.getData().size() > 0) {
                        DistrictList = areaListRoot.getData();
                        //头次启动时三级地区保存
                        if (First) {
                            FirstDistrictList = areaListRoot.getData();
                        }
                        First = false;
                        if (selectRegionPopwindow != null && selectRegionPopwindow.isShowing()) {
                            selectRegionPopwindow.ResetDistrict(DistrictList);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void getQiNiuToken(final QiNiuTokenRoot Data) {
        // The flags and map are reset so that a repeated submit after a failure starts from a
        // clean state.
        uploading = true;
        Err = false;
        UrlList.clear();
        for (int i = 0; i < addPicturePhotoLayout.getData().size(); i++) {
            // A photo whose path already contains the upload host is treated as uploaded and
            // stored as is under its index.
            if (addPicturePhotoLayout.getData().get(i).indexOf(Global.QiNiuImgHeadUrl) != -1) {
                UrlList.put(i, addPicturePhotoLayout.getData().get(i));
            } else {
                // The loop index is copied into a final local so that the thread and the
                // completion callback store the URL at the right position.
                final int index = i;
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        // 文件地址
                        String Key = null;
                        switch (IdleType) {
                            case 1:
                                // The key combines a type prefix, a timestamp down to milliseconds
                                // and a random number from 0 to 99, which lowers the chance that
                                // two photos uploaded in the same millisecond get the same key.
                                Key = "WelfarePlus_Transfer_" + new SimpleDateFormat("yyyyMMddhhmmssSSS").format(new Date()) + (int) (Math.random() * 100);
                                break;
                            case 2:
                                Key = "WelfarePlus_AskToBuy_" + new SimpleDateFormat("yyyyMMddhhmmssSSS").format(new Date()) + (int) (Math.random() * 100);
                                break;
                        }
                        // Data.getData() supplies the upload token returned by the presenter; the
                        // local file path is read from the grid at the captured index.
                        uploadManager.put(new File(addPicturePhotoLayout.getData().get(index)), Key, Data.getData(),
                                new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject res) {
                                        //res包含hash、key等信息，具体字段取决于上传策略的设置。
                                        if (info.isOK()) {
                                            // Stored under the picture's index, so the cover and
                                            // the order follow the pictures on screen.
                                            UrlList.put(index, Global.QiNiuImgHeadUrl + key);
                                        } else {
                                            // Any single failed upload marks the whole submit as
                                            // failed; successful URLs are kept in the map but are
                                            // cleared on the next attempt.
                                            Err = true;
                                        }
                                    }
                                }, null);
                    }
                }.start();
            }
        }
        // Busy-waits, without sleeping, until the map holds one URL per photo (message 0) or Err
        // is set (message 1). For three photos where one is already a server URL, the size goes 1,
        // 2, 3 and then message 0 is sent. The size check comes first, so a failure is reported
        // only while the map is still short.
        new Thread() {
            @Override
            public void run() {
                super.run();
                while (uploading) {
                    System.out.println("当前：" + UrlList.size());
                    if (UrlList.size() == addPicturePhotoLayout.getData().size()) {
                        uploading = false;
                        System.out.println("完成：" + UrlList.size());
                        Message message = new Message();
                        message.what = 0;
                        handler.sendMessage(message);
                    } else if (Err) {
                        uploading = false;
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                }
            }
        }.start();
    }

    /**
     * 发布交换物品
     *
     * @param releaseRoot
     */
    @Override
    public void Release(ReleaseRoot releaseRoot) {
        if (releaseRoot != null) {
            if (releaseRoot.getCode() == 0) {
                ToastUtil.showShortToast(ReleaseIdleActivity.this, "发布成功");
                startActivity(new Intent(ReleaseIdleActivity.this, PersonageActivity.class));
                finish();
            }
        }
    }

    @Override
    public void EditIdle(IdleFunctionRoot idleFunctionRoot) {
        if (idleFunctionRoot != null) {
            if (idleFunctionRoot.getCode() == 0) {
                if (idleFunctionRoot.getData() == 1) {
                    finish();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addPictureHintLay:
                choicePhotoWrapper();
                break;
            case R.id.selectRegionLay:
                // The region picker opens only after the province list has loaded, and the soft
                // keyboard is hidden first so that it does not cover the popup.
                if (provinceList != null) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    yourLocationPopupWindow = new YourLocationPopupWindow(ReleaseIdleActivity.this, provinceList, 0);
                    yourLocationPopupWindow.showAtLocation(releaseIdleLay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.idelDisclaimerText:
                Intent intent = new Intent(ReleaseIdleActivity.this, WebViewActivity.class);
                // Opens the disclaimer page from the configured host in the in-app web view,
                // passing Type 1 to it.
                intent.putExtra("Url", Global.Host + "/mobile/exempt.html");
                intent.putExtra("Type", 1);
                startActivity(intent);
                break;
            case R.id.confirmPublishBtn:
                // Checks run in a fixed order and stop at the first failure with its own toast:
                // photos, non-empty title, title character count at most 60, price, contact
                // number, mobile number format, region and network. Only then is the loading
                // dialog shown and the token requested, which starts the upload.
                if (addPicturePhotoLayout.getData().size() > 0) {
                    if (idelTitleClearEditText.getText().toString().length() > 0) {
                        if (StringUtil.getCharacterNum(idelTitleClearEditText.getText().toString()) <= 60) {
                            if (idelPriceClearEditText.getText().toString().length() > 0) {
                                if (idelContactWayClearEditText.getText().toString().length() > 0) {
                                    if (StringUtil.isMobileNumber(idelContactWayClearEditText.getText().toString())) {
                                        // 0 means no region has been chosen.
                                        if (ProvinceID != 0 && CityID != 0 && DistrictID != 0) {
                                            if (netConnect) {
                                                loadingDialog = new LoadingDialog(ReleaseIdleActivity.this, R.style.mystyle, R.layout.loading, "提交中");
                                                loadingDialog.show();
                                                mPresenter.getQiNiuToken(ReleaseIdleActivity.this, PreferencesUtils.getString(ReleaseIdleActivity.this, "UserToken"));
                                            } else {
                                                ToastUtil.showShortToast(ReleaseIdleActivity.this, R.string.not_net);
                                            }
                                        } else {
                                            ToastUtil.showShortToast(ReleaseIdleActivity.this, "所在地区不能为空哦！");
                                        }
                                    } else {
                                        // An invalid number is cleared so that the user types it
                                        // again from scratch.
                                        idelContactWayClearEditText.setText("");
                                        ToastUtil.showShortToast(ReleaseIdleActivity.this, "手机号码输入有误");
                                    }
                                } else {
                                    ToastUtil.showShortToast(ReleaseIdleActivity.this, "请输入填写手机号码");
                                }
                            } else {
                                ToastUtil.showShortToast(ReleaseIdleActivity.this, "请输入商品价格");
                            }
                        } else {
                            ToastUtil.showShortToast(ReleaseIdleActivity.this, "标题最多30个字");
                        }
                    } else {
                        ToastUtil.showShortToast(ReleaseIdleActivity.this, "请输入商品标题");
                    }
                } else {
                    ToastUtil.showShortToast(ReleaseIdleActivity.this, "请选择商品照片");
                }
                break;
            case R.id.BackImageButton:
                finish();
                break;
            case R.id.titleSkipText:
                switch (Type) {
                    case 0:
                        // For a new listing the title and the toggle text swap, and IdleType
                        // switches between 1 (transfer) and 2 (purchase request); this also
                        // chooses the upload key prefix.
                        if (titleSkipText.getText().equals("求购")) {
                            titleSkipText.setText("转让");
                            TitleTextView.setText("求购");
                            IdleType = 2;
                        } else {
                            titleSkipText.setText("求购");
                            TitleTextView.setText("转让");
                            IdleType = 1;
                        }
                        break;
                    // When editing, the listing type cannot change and the toggle is hidden.
                    case 1:
                        break;
                }
                break;
        }
    }

    @Override
    public void onClickAddNinePhotoItem(CCRSortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(CCRSortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        if (models.size() == 1) {
            addPictureHintLay.setVisibility(View.VISIBLE);
            addPicturePhotoLayout.setPlusEnable(false);
        } else {
            addPictureHintLay.setVisibility(View.GONE);
            addPicturePhotoLayout.setPlusEnable(true);
        }
        addPicturePhotoLayout.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(CCRSortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Opens the preview with the current photos as both the full and the selected set,
        // starting at the tapped position; request code 2 makes onActivityResult replace the grid
        // contents.
        startActivityForResult(CCRPhotoPickerPreviewActivity.newIntent(this, addPicturePhotoLayout.getMaxItemCount(), models, models, position, false), 2);
    }

    private void choicePhotoWrapper() {
        if (PermissionUtil.isSupport(Build.VERSION_CODES.M)) {// 6.0以上
            // 支持,判断相机权限
            if (AndPermission.hasPermission(ReleaseIdleActivity.this, Manifest.permission.CAMERA)) {// 相机权限符合
                File takePhotoDir = new File(FileUtil.getPictureDir());
                // Request code 1 appends the result. The picker may select only the free slots;
                // with three allowed and one present it offers two.
                startActivityForResult(CCRPhotoPickerActivity.newIntent(this, takePhotoDir, addPicturePhotoLayout.getMaxItemCount() - addPicturePhotoLayout.getItemCount(), null,
                        false), 1);
            } else {
                // 权限不够,提交相机申请
                PermissionUtil.checkOnlyPermission(this, Manifest.permission.CAMERA);
            }
        } else {// 6.0以下
            // 直接打开照相
            File takePhotoDir = new File(FileUtil.getPictureDir());
            startActivityForResult(CCRPhotoPickerActivity.newIntent(this, takePhotoDir, addPicturePhotoLayout.getMaxItemCount() - addPicturePhotoLayout.getItemCount(), null,
                    false), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length > 0) {
            switch (permissions.length) {
                case 1:
                    if (permissions[0].equals(Manifest.permission.CAMERA) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        File takePhotoDir = new File(FileUtil.getPictureDir());
                        startActivityForResult(CCRPhotoPickerActivity.newIntent(this, takePhotoDir, addPicturePhotoLayout.getMaxItemCount() - addPicturePhotoLayout.getItemCount(), null,
                                false), 1);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (CCRPhotoPickerActivity.getSelectedImages(data).size() > 0) {
                addPictureHintLay.setVisibility(View.GONE);
                addPicturePhotoLayout.setPlusEnable(true);
            } else {
                addPictureHintLay.setVisibility(View.VISIBLE);
                addPicturePhotoLayout.setPlusEnable(false);
            }
            addPicturePhotoLayout.addMoreData(CCRPhotoPickerActivity.getSelectedImages(data));
        } else if (resultCode == RESULT_OK && requestCode == 2) {
            if (CCRPhotoPickerActivity.getSelectedImages(data).size() > 0) {
                addPictureHintLay.setVisibility(View.GONE);
                addPicturePhotoLayout.setPlusEnable(true);
            } else {
                addPictureHintLay.setVisibility(View.VISIBLE);
                addPicturePhotoLayout.setPlusEnable(false);
            }
            addPicturePhotoLayout.setData(CCRPhotoPickerPreviewActivity.getSelectedImages(data));
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        if (netMobile == -1) {
            netConnect = false;
        } else {
            netConnect = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (netConnect) {
            mPresenter.getFirstAreaList(ReleaseIdleActivity.this, PreferencesUtils.getString(ReleaseIdleActivity.this, "UserToken"));
        } else {
            ToastUtil.showShortToast(ReleaseIdleActivity.this, R.string.not_net);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }

    //闲置类型：1转让，2求购
    private int IdleType;
    //省级地区选择
    public static int ProvinceID = 0;
    public static String Province;
    //市级地区选择
    public static int CityID = 0;
    public static String City;
    //区级地区选择
    public static int DistrictID = 0;
    public static String District;

    /**
     * Changing the province wheel loads that province's cities, and getCityAreaList then loads the
     * districts of the first city. Changing the city wheel loads only its districts. Both index
     * into lists that must already hold the data shown on the wheels.
     */
    OnWheelChangedListener OnWheelChanged = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            switch (wheel.getId()) {
                case R.id.oneWheelView://一级地区
                    int provinceID = wheel.getCurrentItem();
                    if (netConnect) {
                        mPresenter.getCityAreaList(ReleaseIdleActivity.this, provinceList.get(provinceID).getId(), PreferencesUtils.getString(ReleaseIdleActivity.this, "UserToken"));
                    } else {
                        ToastUtil.showShortToast(ReleaseIdleActivity.this, R.string.not_net);
                    }
                    break;
                case R.id.twoWheelView://二级地区
                    int cityID = wheel.getCurrentItem();
                    if (netConnect) {
                        mPresenter.getDistrictAreaList(ReleaseIdleActivity.this, cityList.get(cityID).getId(), PreferencesUtils.getString(ReleaseIdleActivity.this, "UserToken"));
                    } else {
                        ToastUtil.showShortToast(ReleaseIdleActivity.this, R.string.not_net);
                    }
                    break;
            }
        }
    };

    /**
     * The region popup's confirm: it maps each wheel's current index to the matching entry in the
     * province, city and district lists, stores the IDs and names in the static fields, shows the
     * combined name and closes the popup. Nothing happens unless the popup is showing.
     */
    View.OnClickListener Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (selectRegionPopwindow != null && selectRegionPopwindow.isShowing()) {
                int ProvinceItemID = selectRegionPopwindow.oneWheelView.getCurrentItem();
                ProvinceID = provinceList.get(ProvinceItemID).getId();
                Province = provinceList.get(ProvinceItemID).getAreaname();
                int CityItemID = selectRegionPopwindow.twoWheelView.getCurrentItem();
                CityID = cityList.get(CityItemID).getId();
                City = cityList.get(CityItemID).getAreaname();
                int DistrictItemID = selectRegionPopwindow.threeWheelView.getCurrentItem();
                DistrictID = DistrictList.get(DistrictItemID).getId();
                District = DistrictList.get(DistrictItemID).getAreaname();
                selectRegionShowText.setText(Province + City + District);
                selectRegionPopwindow.dismiss();
            }
        }
    };

    /**
     * Static and reassigned in initViewAfter, so it holds the Handler of the instance created most
     * recently.
     */
    public static Handler handler;
}
