/*
 * Holds server paths in static strings. Host and QiNiuImgHeadUrl stay null until an instance is
 * constructed; construction fills both from the app's string resource.
 */
package com.sysano.cn.welfareplus.egeo.config;

import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.MyApplication;

/**
 * 全局配置：服务器地址取自设置 R.string.server_host
 */
public class Global {
    public static String Host;//服务器地址，不以 / 结尾
    public static String QiNiuImgHeadUrl;//七牛图片地址前缀，以 / 结尾
    public static String Post_DynamicApi = "";//code 0 请求的路径，调用前设置
    public static String UploadFileApi = "/back-user-web/user/versions/uploadLogFiles.do";//日志上传

    public Global() {
        // Nothing is loaded until this constructor runs, so it must run before any code reads
        // Host. For example, a host of X gives the image prefix X/qiniu/.
        Host = MyApplication.getApplication().getString(R.string.server_host);
        QiNiuImgHeadUrl = Host + "/qiniu/";
    }
}
