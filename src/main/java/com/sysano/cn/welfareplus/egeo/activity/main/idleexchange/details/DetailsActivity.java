/*
 * Shows the full details of one idle-exchange listing, whose id arrives as the "IdleID" intent
 * extra. The setup methods cache the image loader, the display options, the content width actX and
 * the view references, and they wire up the back button. Each onResume asks the presenter for the
 * details when netConnect is true and shows a no-network toast otherwise; onNetChange keeps that
 * flag current. The presenter later calls getIdleDetails, which fills the text fields and rebuilds
 * the vertical stack of commodity pictures.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.details;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.details.entity.DetailsRoot;
import com.sysano.cn.welfareplus.egeo.mvp.BaseMvpActivity;
import com.sysano.cn.welfareplus.egeo.utils.CurrencyUtil;
import com.sysano.cn.welfareplus.egeo.utils.DateUtil;
import com.sysano.cn.welfareplus.egeo.utils.DensityUtil;
import com.sysano.cn.welfareplus.egeo.utils.ImmersedStatusbarUtils;
import com.sysano.cn.welfareplus.egeo.utils.PreferencesUtils;
import com.sysano.cn.welfareplus.egeo.utils.ToastUtil;
import com.sysano.cn.welfareplus.egeo.widget.views.CustomFontTextView;
import com.sysano.cn.welfareplus.egeo.widget.views.RoundImageView;

public class DetailsActivity extends BaseMvpActivity<DetailsPresenter, DetailsModel> implements View.OnClickListener, DetailsContract.View {

    private ImageButton BackImageButton;
    private RoundImageView idelDetailsIconRoundImageView;
    private CustomFontTextView idelDetailsNameCustomFontTextView;
    private CustomFontTextView idelDetailsTimeCustomFontTextView;
    private CustomFontTextView idelDetailsGoodsNameCustomFontTextView;
    private CustomFontTextView idelDetailsPriceCustomFontTextView;
    private CustomFontTextView idelDetailsAddressCustomFontTextView;
    private CustomFontTextView idelDetailsTheContactWayCustomFontTextView;
    private CustomFontTextView idelDetailsDescribeCustomFontTextView;
    private LinearLayout idelDetailsGoodsImgsLay;

    private RelativeLayout TitleRay;
    private CustomFontTextView TitleTextView;

    private ImageLoader imageLoader;
    private DisplayMetrics metrics;
    /**
     * Set from isNetConnect in initViewBefore and updated by onNetChange; onResume reads it to
     * decide whether to request data.
     */
    private boolean netConnect=false;
    /**
     * actX is the screen width less 24dp, used as the target picture width; IdleID is the listing
     * to load.
     */
    private int actX,IdleID;
    private DisplayImageOptions options,IconOptions;

    @Override
    public int setLayoutId() {
        return R.layout.activity_idleexchange_details;
    }

    @Override
    public void initViewBefore() {
        netConnect = isNetConnect();
        // The starting intent needs extras, or getExtras() returns null and this line throws; if
        // the extras lack the key, getInt yields 0.
        IdleID = getIntent().getExtras().getInt("IdleID");
        imageLoader = ImageLoader.getInstance();
        // Initialises the shared loader only if nothing has done so yet, so an existing
        // configuration is kept.
        if (!imageLoader.isInited())
            imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        options =  new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.idleexchange_bg)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory()// 设置下载的图片是否缓存在内存中
                .cacheOnDisc()// 设置下载的图片是否缓存在SD卡中
                .build();

        IconOptions =  new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.icon_head_default)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory()// 设置下载的图片是否缓存在内存中
                .cacheOnDisc()// 设置下载的图片是否缓存在SD卡中
                .build();
        metrics = getResources().getDisplayMetrics();
        // Example: at 1080px width, with 24dp as 72px, actX is 1008; getIdleDetails compares
        // picture widths against this value and puts it into image URLs.
        actX = metrics.widthPixels - DensityUtil.dip2px(this, 24);
    }

    @Override
    public void initViews() {
        TitleRay = (RelativeLayout)getView(R.id.TitleRay);
        TitleTextView = (CustomFontTextView)getView(R.id.TitleTextView);

        BackImageButton = (ImageButton)getView(R.id.BackImageButton);

        idelDetailsIconRoundImageView = (RoundImageView)getView(R.id.idelDetailsIconRoundImageView);
        idelDetailsNameCustomFontTextView = (CustomFontTextView)getView(R.id.idelDetailsNameCustomFontTextView);
        idelDetailsTimeCustomFontTextView = (CustomFontTextView)getView(R.id.idelDetailsTimeCustomFontTextView);
        idelDetailsGoodsNameCustomFontTextView = (CustomFontTextView)getView(R.id.idelDetailsGoodsNameCustomFontTextView);
        idelDetailsPriceCustomFontTextView = (CustomFontTextView)getView(R.id.idelDetailsPriceCustomFontTextView);
        idelDetailsAddressCustomFontTextView = (CustomFontTextView)getView(R.id.idelDetailsAddressCustomFontTextView);
        idelDetailsTheContactWayCustomFontTextView = (CustomFontTextView)getView(R.id.idelDetailsTheContactWayCustomFontTextView);
        idelDetailsDescribeCustomFontTextView = (CustomFontTextView)getView(R.id.idelDetailsDescribeCustomFontTextView);
        idelDetailsGoodsImgsLay = (LinearLayout)getView(R.id.idelDetailsGoodsImgsLay);
    }

    @Override
    public void initViewAfter() {
        //判断系统api来设置沉浸式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断当前android版本为6.0以上——使用6.0以上的api设置状态栏
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 58)));
            // On Android 6.0 and later the bar is a fixed 58dp tall, and top padding equal to the
            // status bar height pushes its contents below the status bar.
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        } else {
            // On older versions the bar is 38dp plus the status bar height, with the same padding,
            // so the content area below the padding is 38dp.
            TitleRay.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 38) + ImmersedStatusbarUtils.getStatusBarHeight(this)));
            TitleRay.setPadding(0, ImmersedStatusbarUtils.getStatusBarHeight(this), 0, 0);
        }
        //只是更改标题
        TitleTextView.setText("商品详情");

        WindowManager wm=(WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
    }

    @Override
    public void initListeners() {
        BackImageButton.setOnClickListener(this);
    }

    @Override
    public void getIdleDetails(DetailsRoot Data) {
        // Only a non-null response with code 0 is shown; any other response leaves the screen as
        // it was.
        if(Data!=null&&Data.getCode()==0){
            // Clears the pictures from an earlier load, because onResume requests the details
            // again each time the screen returns and each call appends new image views.
            idelDetailsGoodsImgsLay.removeAllViews();
            // The avatar is loaded only for a usable URL (not null, empty or the text "null");
            // otherwise the view keeps its current image.
            if(Data.getData().getHeadPicUrl()!=null&&!Data.getData().getHeadPicUrl().equals("")&&!Data.getData().getHeadPicUrl().equals("null")){
                imageLoader.displayImage(Data.getData().getHeadPicUrl(),idelDetailsIconRoundImageView,IconOptions);
            }
            idelDetailsNameCustomFontTextView.setText(Data.getData().getUserName());
            idelDetailsTimeCustomFontTextView.setText(DateUtil.getDateTimeFromMillis(Data.getData().getCreateTime()));
            idelDetailsGoodsNameCustomFontTextView.setText(Data.getData().getCommodityName());
            idelDetailsPriceCustomFontTextView.setText(CurrencyUtil.formatDoubleRmb(Data.getData().getPrice()));
            idelDetailsAddressCustomFontTextView.setText(Data.getData().getGoodReceiverCity());
            idelDetailsTheContactWayCustomFontTextView.setText("联系方式："+Data.getData().getContactWay());
            idelDetailsDescribeCustomFontTextView.setText(Data.getData().getCommodityContent());

            if(Data.getData().getCommodityPictures()!=null&&Data.getData().getCommodityPictures().size()>0){

                // Collects the picture URLs in list order, so index i matches the picture sizes
                // read below.
                String[] Imgs = new String[Data.getData().getCommodityPictures().size()];
                for(int i=0;i<Data.getData().getCommodityPictures().size();i++){
                    Imgs[i] = Data.getData().getCommodityPictures().get(i).getUrl();
                }

                ImageView[] imageViews=new ImageView[Imgs.length];
                for (int i = 0; i < imageViews.length; i++) {
                    ImageView roundImageView = new ImageView(this);
                    // Each picture after the first gets a 10dp top margin to space out the stack;
                    // all of them are full width and centred.
                    if(i!=0) {
                        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                        layout.setMargins(0,DensityUtil.dip2px(this,10),0,0);
                        layout.gravity= Gravity.CENTER;
                        roundImageView.setLayoutParams(layout);
                    }else{
                        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                        layout.gravity=Gravity.CENTER;
                        roundImageView.setLayoutParams(layout);
                    }

                    imageViews[i] = roundImageView;
                    ImageView.ScaleType scaleType = roundImageView.getScaleType();
                    // FIT_CENTER scales the bitmap to fit inside the view and keeps its aspect
                    // ratio.
                    roundImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);//图片不超过设置的大小
                    // Picks the URL suffix from the picture's reported size: one query with actX
                    // when the picture is at least actX wide and no taller than it is wide,
                    // another otherwise. Example with actX 1008: a 1200x800 picture takes the
                    // first branch, while 800x1200 or 600x400 take the second.
                    if(Data.getData().getCommodityPictures().get(i).getWidth()>=actX&&Data.getData().getCommodityPictures().get(i).getWidth()>=Data.getData().getCommodityPictures().get(i).getHeight()) {
                        imageLoader.displayImage(Imgs[i] + "?imageView2/3/w/"+actX, roundImageView,options);
                    }else{
                        imageLoader.displayImage(Imgs[i] + "?imageMogr2/thumbnail/"+actX+"x", roundImageView,options);
                    }
                    // Views are added in list order, so the pictures appear top to bottom in the
                    // order the server lists them.
                    idelDetailsGoodsImgsLay.addView(roundImageView);
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        // The back button is the only view registered with this listener, and a click on it closes
        // the screen.
        switch (v.getId()){
            case R.id.BackImageButton:
                finish();
                break;
            default:break;
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // A value of -1 is treated as no network, and any other value as connected.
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
            // Runs on every resume, not only the first, so the details are fetched again after
            // returning from another screen; the token is read from preferences under "UserToken".
            mPresenter.getIdleDetails(this,IdleID, PreferencesUtils.getString(this, "UserToken"));
        } else {
            ToastUtil.showShortToast(this, R.string.not_net);
        }
    }

    /**
     * 返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A single back press, not an auto-repeat, finishes the activity; false is returned for
        // every key, so the event is reported as not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }
}
