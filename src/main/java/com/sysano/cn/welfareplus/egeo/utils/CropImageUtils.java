/*
 * Starts the camera, the album picker or the system crop screen for an Activity, and routes each
 * result back to an OnResultListener. One shared instance keeps photoFile and cropFile between the
 * launch and the result. The host must therefore pass its onActivityResult call through this same
 * instance. The three request codes tell the results apart. Every output file goes into
 * FileUtil.getPictureDir() with a timestamped name, so the FileProvider authority can share it
 * with the camera and crop apps.
 */
package com.sysano.cn.welfareplus.egeo.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照、相册选图与裁剪：由 Activity 启动，结果经宿主的 onActivityResult 交回 onActivityResult
 */
public class CropImageUtils {
    private static final int REQUEST_CODE_TAKE_PHOTO = 4001;
    private static final int REQUEST_CODE_OPEN_ALBUM = 4002;
    private static final int REQUEST_CODE_CROP_PICTURE = 4003;
    private static final String AUTHORITY = "com.sysano.cn.welfareplus.egeo.fileprovider";
    /**
     * A singleton, because the file chosen at launch time must still be known when the result
     * arrives.
     */
    private static final CropImageUtils INSTANCE = new CropImageUtils();
    private File photoFile;
    private File cropFile;

    public static CropImageUtils getInstance() {
        return INSTANCE;
    }

    public void takePhoto(Activity activity) {
        photoFile = new File(FileUtil.getPictureDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the full image to this file, and the result intent
        // may carry no data. For that reason the result is read from photoFile.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, AUTHORITY, photoFile));
        // Lets the camera app write to the content URI, which it could not do with a plain file
        // path.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
    }

    public void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_CODE_OPEN_ALBUM);
    }

    /**
     * FileProvider.getUriForFile accepts only files under paths the provider shares. The path
     * should therefore come from takePhoto, from the album copy, or from another shared directory.
     */
    public void cropPicture(Activity activity, String path) {
        cropFile = new File(FileUtil.getPictureDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(FileProvider.getUriForFile(activity, AUTHORITY, new File(path)), "image/*");
        intent.putExtra("crop", "true");
        // Fixes a square crop box and a 300 by 300 output.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // The cropped image is written to cropFile through EXTRA_OUTPUT rather than returned in
        // the intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, AUTHORITY, cropFile));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CODE_CROP_PICTURE);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, OnResultListener listener) {
        // A cancelled or failed result calls no listener method, so the caller gets no callback at
        // all.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PHOTO:
                listener.takePhotoFinish(photoFile.getAbsolutePath());
                break;
            case REQUEST_CODE_OPEN_ALBUM:
                if (data != null && data.getData() != null) {
                    // Album results are content URIs. Copying gives a real file path that later
                    // steps, such as cropPicture, can wrap in a FileProvider URI.
                    String path = copyToFile(activity, data.getData());
                    if (path != null) {
                        listener.selectPictureFinish(path);
                    }
                }
                break;
            case REQUEST_CODE_CROP_PICTURE:
                listener.cropPictureFinish(cropFile.getAbsolutePath());
                break;
        }
    }

    //把相册返回的内容复制为本地文件
    private String copyToFile(Activity activity, Uri uri) {
        // Copies with an 8 KB buffer into a new timestamped file. Any exception makes the method
        // return null, and the album result is then dropped without a callback.
        File file = new File(FileUtil.getPictureDir(), "album_" + System.currentTimeMillis() + ".jpg");
        try {
            InputStream in = activity.getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    public interface OnResultListener {
        void takePhotoFinish(String path);

        void selectPictureFinish(String path);

        void cropPictureFinish(String path);
    }
}
