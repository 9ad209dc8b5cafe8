/*
 * Adds nothing to UIL's BaseImageDownloader; the constructor only passes the context on, so the
 * base class fetches every URI.
 */
package com.sysano.cn.welfareplus.egeo.utils;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

/**
 * 图片下载器（UIL），http 与 https 地址都按默认方式取
 */
public class AuthImageDownloader extends BaseImageDownloader {

    public AuthImageDownloader(Context context) {
        super(context);
    }
}
