package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;
import com.sysano.cn.welfareplus.egeo.config.Global;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the Qiniu SDK's UploadManager (stubs/qiniu). Qiniu's upload server can't be had and
 * the real class can't be pointed elsewhere, so put() sends the file's bytes with the key and the
 * upload token to the stand-in backend (a form upload to Global.Host + "/qiniu/upload"), which then serves them
 * at Global.QiNiuImgHeadUrl + key. As in the SDK, the handler runs on the main thread.
 */
public final class UploadManager {

    /**
     * The options argument is never read here, whereas the Qiniu SDK's put takes UploadOptions and
     * applies them to the upload, for example a progress handler and a cancellation signal.
     */
    public void put(final File file, final String key, final String token,
                    final UpCompletionHandler completionHandler, final Object options) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ResponseInfo info;
                JSONObject response = null;
                try {
                    String boundary = "----QiniuStandIn" + System.currentTimeMillis();
                    HttpURLConnection connection = (HttpURLConnection) new URL(Global.Host + "/qiniu/upload").openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    OutputStream out = connection.getOutputStream();
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"token\"\r\n\r\n" + token
                            + "\r\n--" + boundary + "\r\nContent-Disposition: form-data; name=\"key\"\r\n\r\n" + key
                            + "\r\n--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + key
                            + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                    InputStream in = new FileInputStream(file);
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                    out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
                    out.close();
                    int status = connection.getResponseCode();
                    InputStream body = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                    ByteArrayOutputStream text = new ByteArrayOutputStream();
                    if (body != null) {
                        for (int n; (n = body.read(buffer)) > 0; ) {
                            text.write(buffer, 0, n);
                        }
                        body.close();
                    }
                    // the backend answers {"code", "error", "data"}: code 0 is a stored file
                    response = text.size() > 0 ? new JSONObject(text.toString("UTF-8")) : null;
                    int code = response == null ? -1 : response.optInt("code", -1);
                    info = new ResponseInfo(status == 200 && code != 0 ? code : status,
                            status == 200 && code == 0 ? null : response != null ? response.optString("error") : "upload failed");
                } catch (Exception e) {
                    info = new ResponseInfo(-1, e.toString());
                }
                final ResponseInfo result = info;
                final JSONObject reply = response;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        completionHandler.complete(key, result, reply);
                    }
                });
            }
        }, "QiniuUpload").start();
    }
}
