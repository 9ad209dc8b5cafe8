/*
 * Returns named directories under the app's internal files directory. Each one is created on
 * demand, so callers can write into the returned path at once. deleteFile removes a file or a
 * whole tree.
 */
package com.sysano.cn.welfareplus.egeo.utils;

import com.sysano.cn.welfareplus.egeo.activity.MyApplication;

import java.io.File;

/**
 * 应用的文件夹（在应用的内部存储目录下，FileProvider 可共享），取时创建
 */
public class FileUtil {

    private static String dir(String name) {
        File dir = new File(MyApplication.getApplication().getFilesDir(), name);
        // The result is ignored; for a directory that already exists, mkdirs returns false and
        // nothing changes.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getTmpDir() {
        return dir("tmp");
    }

    public static String getImgDir() {
        return dir("image");
    }

    public static String getDownloadDir() {
        return dir("download");
    }

    //日志目录
    public static String getLogDir() {
        return dir("log");
    }

    public static String getPictureDir() {
        return dir("picture");
    }

    public static void deleteFile(File file) {
        // Children are deleted first because File.delete fails on a directory that is not empty.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }
}
