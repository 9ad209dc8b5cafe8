/*
 * Walks a head-picture change through the "me" tab. The head view opens a popup, and its album row
 * starts a pick intent. The test answers the pick with a file URI, and the app then starts a crop
 * intent with an output extra. The crop is faked: the test writes bytes straight to the file held
 * in the private cropFile field of CropImageUtils, then returns RESULT_OK. The test then polls the
 * user's backend record with waitFor instead of one settle(), and the same bytes and URL must show
 * up in the backend file store and the local UserInfoBean.
 */
package com.sysano.cn.welfareplus.egeo.fragment.myzoe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.MyApplication;
import com.sysano.cn.welfareplus.egeo.config.Global;
import com.sysano.cn.welfareplus.egeo.db.entity.UserInfoBean;
import com.sysano.cn.welfareplus.egeo.utils.CropImageUtils;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/** A new head picture from the album, cropped, uploaded through the Qiniu stand-in and saved (105, 106). */
public class HeadPictureTest extends MeTestBase {

    @Test
    public void albumPictureIsCroppedUploadedAndShown() throws Exception {
        // signIn returns the user's backend record, which the upload updates in place; the test
        // keeps the reference so it can poll it.
        ObjectNode user = signIn("zhangsan@example.com");
        openTab(R.id.tabMyZoeText);

        host.findViewById(R.id.myZoeHeadPortraitImageView).performClick();
        popup().findViewById(R.id.headPopPhotoText).performClick();
        Intent pick = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Any readable file serves as the picked image; its four bytes are never compared.
        File picked = write(new File(app.getCacheDir(), "picked.jpg"), new byte[]{1, 2, 3, 4});
        // receiveResult delivers the result to the host for the pick intent it started, as the
        // album app would.
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        settle();

        Intent crop = shadowOf(host).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertTrue(crop.hasExtra(MediaStore.EXTRA_OUTPUT));
        // The crop target is read from the singleton's private field after the crop intent has
        // been started, and the test writes the expected bytes there itself.
        Field cropFile = CropImageUtils.class.getDeclaredField("cropFile");
        cropFile.setAccessible(true);
        byte[] cropped = {9, 8, 7};
        write((File) cropFile.get(CropImageUtils.getInstance()), cropped);
        shadowOf(host).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // Polls with a 10000 limit until headPicUrl is set, which fails the test if the upload
        // never saves it.
        waitFor(() -> user.hasNonNull("headPicUrl"), 10000);

        String url = user.path("headPicUrl").asText();
        assertTrue(url.startsWith(Global.QiNiuImgHeadUrl + "WelfarePlus_Icon_"));
        // The stored key is the URL with the Global.QiNiuImgHeadUrl prefix removed, under qiniu/;
        // for prefix + WelfarePlus_Icon_x the file is qiniu/WelfarePlus_Icon_x.
        assertArrayEquals(cropped, backend.store().file("qiniu/" + url.substring(Global.QiNiuImgHeadUrl.length())));
        // The local profile row, looked up with MyApplication.getRec(), must hold the same URL as
        // the backend.
        assertEquals(url, UserInfoBean.findById(UserInfoBean.class, MyApplication.getRec()).getHeadPicUrl());
    }

    /** Results go to the tab that asked: with the "me" tab also open, the personal centre's pick opens one crop. */
    @Test
    public void personalCentrePictureIsCroppedOnceWithTheMeTabOpen() throws Exception {
        signIn("zhangsan@example.com");
        openTab(R.id.tabMyZoeText);
        // The "me" tab is opened first so its fragment exists before the test switches to the
        // personal centre on the same host.
        host.findViewById(R.id.tabMyCenterText).performClick();
        settle();

        host.findViewById(R.id.myCenterHeadPortraitImageView).performClick();
        popup().findViewById(R.id.headPopPhotoText).performClick();
        Intent pick = shadowOf(host).getNextStartedActivity();
        File picked = write(new File(app.getCacheDir(), "picked.jpg"), new byte[]{1, 2, 3, 4});
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        settle();

        // Exactly one crop: the first read consumes the crop intent, and the second finds no
        // further started activity.
        assertEquals("com.android.camera.action.CROP", shadowOf(host).getNextStartedActivity().getAction());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /**
     * Writes the bytes, closes the stream and returns the same file, so callers can use it inline.
     */
    private static File write(File file, byte[] content) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        out.write(content);
        out.close();
        return file;
    }
}
