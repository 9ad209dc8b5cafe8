/*
 * Reports and clears the app's internal and external cache directories. The size is summed
 * recursively and shown in megabytes. Clearing deletes each child but keeps the cache directories
 * themselves.
 */
package com.sysano.cn.welfareplus.egeo.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小与清除（内部与外部的 cache 目录）
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        // Bytes divided by 1048576, rounded half up to two places; for example, 1572864 bytes
        // gives "1.50M".
        return new BigDecimal(size).divide(new BigDecimal(1024 * 1024), 2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
    }

    public static void clearAllCache(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        // A null external cache directory, present when no external storage is available, counts
        // as zero.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        // A null directory or a failed listing deletes nothing.
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                FileUtil.deleteFile(child);
            }
        }
    }
}
