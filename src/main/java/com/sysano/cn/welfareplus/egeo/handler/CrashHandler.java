/*
 * Installs a process-wide uncaught exception handler that writes the app version, device model,
 * SDK level and stack trace into a timestamped file under FileUtil.getLogDir(), then passes the
 * exception on to whichever handler was installed before. The singleton keeps that earlier handler
 * in a field, so the chain is only formed once init has run. getFileNameList lists the plain files
 * of a directory, so callers can find the saved logs.
 */
package com.sysano.cn.welfareplus.egeo.handler;

import android.content.Context;
import android.os.Build;

import com.sysano.cn.welfareplus.egeo.utils.AppInfoUtil;
import com.sysano.cn.welfareplus.egeo.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 未捕获异常处理：把异常栈和设备信息写入日志目录，下次启动时由 SplashActivity 上传
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * The one shared instance; init compares the current default handler against it to avoid
     * installing itself twice.
     */
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Skipping when already installed keeps defaultHandler from pointing at this instance,
        // which would make uncaughtException call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The file is written before delegating, because the earlier handler may end the process.
        saveCrashInfo(ex);
        // Null when no handler existed before init; the exception is then only logged and the
        // thread ends.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    //写一个 crash-时间.log 文件，返回文件名
    public String saveCrashInfo(Throwable ex) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        printWriter.println("versionName=" + AppInfoUtil.getLoactionAPkVersionName());
        printWriter.println("model=" + Build.MODEL + " sdk=" + Build.VERSION.SDK_INT);
        ex.printStackTrace(printWriter);
        printWriter.close();
        // Seventeen digits from year to millisecond, so names sort in time order and two crashes
        // in the same second still get different files.
        String name = "crash-" + new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date()) + ".log";
        try {
            FileOutputStream out = new FileOutputStream(new File(FileUtil.getLogDir(), name));
            out.write(writer.toString().getBytes("UTF-8"));
            out.close();
        } catch (Exception e) {
            return null;
        }
        return name;
    }

    //日志目录中的文件名列表，目录不存在时为空列表
    public static List<String> getFileNameList(String dir) {
        List<String> names = new ArrayList<>();
        // listFiles returns null when the path is missing or is not a directory; subdirectories
        // are skipped below.
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    names.add(file.getName());
                }
            }
        }
        return names;
    }
}
