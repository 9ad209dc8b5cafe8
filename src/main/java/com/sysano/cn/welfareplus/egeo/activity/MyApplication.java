/*
 * Application subclass that runs once per process and publishes app-wide state through static
 * fields: the application instance, preference files, a font, screen size, cache directories,
 * device ID and channel name, plus mutable flags and dialog references. onCreate stores the
 * instance first, because later steps such as asset loading, analytics setup and the image loader
 * reach the context through getApplication(). Device, directory and image-loader setup run there
 * only when PermissionUtil reports no support for API level M. Otherwise those fields stay unset
 * until the three public static initializers are called, with initializeFile before
 * initializeImageloader because the disk cache is built on the temp directory.
 */
package com.sysano.cn.welfareplus.egeo.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.orm.SugarApp;
import com.orm.SugarContext;
import com.sysano.cn.welfareplus.egeo.BuildConfig;
import com.sysano.cn.welfareplus.egeo.config.Global;
import com.sysano.cn.welfareplus.egeo.handler.CrashHandler;
import com.sysano.cn.welfareplus.egeo.popupwindow.CheckVersionsPopwindow;
import com.sysano.cn.welfareplus.egeo.utils.AppInfoUtil;
import com.sysano.cn.welfareplus.egeo.utils.AuthImageDownloader;
import com.sysano.cn.welfareplus.egeo.utils.FileUtil;
import com.sysano.cn.welfareplus.egeo.utils.PermissionUtil;
import com.sysano.cn.welfareplus.egeo.utils.SystemUtil;
import com.sysano.cn.welfareplus.egeo.widget.dialog.CheckVersionsDialog;
import com.sysano.cn.welfareplus.egeo.widget.dialog.DownLoadBaseDialog;
import com.sysano.cn.welfareplus.egeo.widget.dialog.DownLoadDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyApplication extends SugarApp {
    private static MyApplication Application;
    private static String FileTmp;//临时目录
    private static String FileImage;//图片目录
    private static String FileDownload;//下载目录
    private static String FileLog;//日志目录
    private static String DeviceID;//设备唯一设备码
    private static int CompanyID = 0;//公司Id
    private static String ChannelName;//渠道号
    private static Typeface FontTypeface;//字体
    private static long rec;
    /**
     * Assigned in onCreate to the private preference file UpdateWelfareplus and null before that;
     * the next two fields open EmailWelfareplus and SafetyVerification the same way.
     */
    public static SharedPreferences sharedPreferences;
    public static SharedPreferences EmailSharedPreferences;
    public static SharedPreferences SafetySharedPreferences;
    public static int Operator;
    public static int Nub1, Nub2;
    public static List<String> HorizontalDepartmentList = new ArrayList<>();
    public static CheckVersionsDialog checkVersionsDialog;
    public static CheckVersionsPopwindow checkVersionsPopwindow;
    public static DownLoadBaseDialog downLoadBaseDialog;
    public static DownLoadDialog downLoadDialog;
    /**
     * Instance field, used only inside onCreate to read the screen size.
     */
    private DisplayMetrics metrics;
    private static int isAvailable;
    /**
     * Screen width and height in pixels at startup, taken from display metrics; this class sets
     * them only in onCreate, so nothing here refreshes them on rotation.
     */
    private static int X,Y;
    private static String PartnerLogo;//合作单位Logo
    private static String WeChatAppId;
    private static boolean RefreshEShop = false;//广免刷新
    private static boolean RefreshApplication = false;//广免刷新

    @Override
    public void onCreate() {
        super.onCreate();
        // Must stay first: initTypeface, initializeUmeng, initializeDevice and
        // initializeImageloader all fetch the context through the static getApplication(), which
        // returns null until this runs.
        setApplication(this);//全局的保存，确保其他地方需要的时候拿到就是这个
        // The instance is discarded; only the constructor's side effects matter.
        new Global();
        sharedPreferences = getSharedPreferences("UpdateWelfareplus", Context.MODE_PRIVATE);
        EmailSharedPreferences = getSharedPreferences("EmailWelfareplus", Context.MODE_PRIVATE);
        SafetySharedPreferences = getSharedPreferences("SafetyVerification", Context.MODE_PRIVATE);
        AssetManager mgr = getApplication().getAssets();//得到AssetManager
        initTypeface(mgr);
        metrics = getApplicationContext().getResources().getDisplayMetrics();
        setX(metrics.widthPixels);
        setY(metrics.heightPixels);
        SugarContext.init(this);//初始化环境
        initializeUmeng();//友盟要比bug早
        if (!PermissionUtil.isSupport(Build.VERSION_CODES.M)) {
            initializeDevice();
            initializeFile();
            initializeImageloader();
        }
        // Read from manifest meta-data; whatever AppInfoUtil returns, including for a missing key,
        // is stored without checks.
        setChannelName(AppInfoUtil.getAppMetaData(getApplication(), "UMENG_CHANNEL"));//读取渠道号
    }

    public static MyApplication getApplication() {
        return Application;
    }

    public static void setApplication(MyApplication application) {
        Application = application;
    }

    public static String getFileTmp() {
        return FileTmp;
    }

    public static void setFileTmp(String fileTmp) {
        MyApplication.FileTmp = fileTmp;
    }

    public static String getFileImage() {
        return FileImage;
    }

    public static void setFileImage(String fileImage) {
        MyApplication.FileImage = fileImage;
    }

    public static String getFileDownload() {
        return FileDownload;
    }

    public static void setFileDownload(String fileDownload) {
        MyApplication.FileDownload = fileDownload;
    }

    public static String getFileLog() {
        return FileLog;
    }

    public static void setFileLog(String fileLog) {
        MyApplication.FileLog = fileLog;
    }

    public static String getDeviceID() {
        return DeviceID;
    }

    public static void setDeviceID(String deviceID) {
        MyApplication.DeviceID = deviceID;
    }

    public static int getCompanyID() {
        return CompanyID;
    }

    public static void setCompanyID(int companyID) {
        MyApplication.CompanyID = companyID;
    }

    public static String getChannelName() {
        return ChannelName;
    }

    public static void setChannelName(String channelName) {
        MyApplication.ChannelName = channelName;
    }

    public static long getRec() {
        return rec;
    }

    public static void setRec(long rec) {
        MyApplication.rec = rec;
    }

    public static Typeface getFontTypeface() {
        return FontTypeface;
    }

    public static void setFontTypeface(Typeface fontTypeface) {
        FontTypeface = fontTypeface;

    }

    public static String getPartnerLogo() {
        return PartnerLogo;
    }

    public static void setPartnerLogo(String partnerLogo) {
        PartnerLogo = partnerLogo;
    }

    public static int getIsAvailable() {
        return isAvailable;
    }

    public static void setIsAvailable(int isAvailable) {
        MyApplication.isAvailable = isAvailable;
    }

    public static int getX() {
        return X;
    }

    public static void setX(int x) {
        X = x;
    }

    public static int getY() {
        return Y;
    }

    public static void setY(int y) {
        Y = y;
    }

    public static String getWeChatAppId() {
        return WeChatAppId;
    }

    public static void setWeChatAppId(String weChatAppId) {
        WeChatAppId = weChatAppId;
    }

    public static boolean isRefreshEShop() {
        return RefreshEShop;
    }

    public static void setRefreshEShop(boolean refreshEShop) {
        RefreshEShop = refreshEShop;
    }

    public static boolean isRefreshApplication() {
        return RefreshApplication;
    }

    public static void setRefreshApplication(boolean refreshApplication) {
        RefreshApplication = refreshApplication;
    }

    /**
     * 获取存放内存卡缓存目录的文件夹对象
     */
    public static void initializeFile() {
        // FileTmp set here is the directory that the image loader's disk cache is built on.
        setFileTmp(FileUtil.getTmpDir());
        setFileImage(FileUtil.getImgDir());
        setFileDownload(FileUtil.getDownloadDir());
        setFileLog(FileUtil.getLogDir());
    }

    /**
     * 初始化设置机器信息
     */
    public static void initializeDevice() {
        // Model name and IMEI are joined with no separator, and the crash handler is installed on
        // the same application instance.
        setDeviceID(SystemUtil.getSystemModel() + SystemUtil.getIMEI(getApplication()));
        CrashHandler.getInstance().init(getApplication());
    }

    //初始化友盟
    private void initializeUmeng() {
        MobclickAgent.setScenarioType(getApplication(), MobclickAgent.EScenarioType.E_UM_NORMAL);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(BuildConfig.DEBUG);//Release版本禁止掉Log日志
    }

    /**
     * 初始化图片异步加载框架
     * 在Application中来初始化
     */
    public static void initializeImageloader() {
        //初始化加载异步图片的框架
        //显示图片的配置
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // The options above keep decoded bitmaps in memory and on disk and decode as RGB_565, at 2
        // bytes per pixel instead of 4 for ARGB_8888, so a 1000x1000 image takes about 2 MB rather
        // than 4 MB.
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(getApplication());
        config.threadPriority(Thread.NORM_PRIORITY);
        // Keeps only one decoded size per image URI in the memory cache, so a thumbnail and a
        // full-size copy of the same URI do not both stay in memory.
        config.denyCacheImageMultipleSizesInMemory();
        // new File throws NullPointerException if FileTmp is still null, which is the case when
        // initializeFile has not run.
        config.diskCache(new UnlimitedDiskCache(new File(getFileTmp())));
        // Cache files are named by the MD5 hash of the image URI, so every URI maps to a
        // fixed-length, filesystem-safe file name.
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 80 * 1024 * 1024 = 83,886,080 bytes.
        config.diskCacheSize(80 * 1024 * 1024); // 80mb
        // LIFO runs the most recently queued load first, so newer requests are served before older
        // queued ones.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        // Downloads go through AuthImageDownloader instead of the library's default downloader.
        config.imageDownloader(new AuthImageDownloader(getApplication()));

        config.defaultDisplayImageOptions(options);
        // ImageLoader.getInstance() is a process-wide singleton, so this configuration governs
        // every later load made through it.
        ImageLoader.getInstance().init(config.build());
    }

    //初始化获取Typeface
    public static void initTypeface(AssetManager mgr) {
        // Typeface.createFromAsset throws if the font asset is missing, which would abort onCreate
        // before the later setup steps.
        setFontTypeface(Typeface.createFromAsset(mgr, "fonts/PingFangMedium.ttf"));
    }

    /**
     * The platform calls onTerminate only in emulated process environments, never on production
     * devices, so no cleanup can rely on it.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
    }


}
