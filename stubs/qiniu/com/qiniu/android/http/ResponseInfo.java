package com.qiniu.android.http;

/**
 * Stand-in for the Qiniu SDK's ResponseInfo (stubs/qiniu): only the member the app calls.
 * The real upload server can't be had; UploadManager here hands the bytes to the stand-in backend.
 */
public final class ResponseInfo {
    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }
}
