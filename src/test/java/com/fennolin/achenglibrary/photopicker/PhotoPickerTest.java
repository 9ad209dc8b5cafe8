/*
 * Drives the photo picker and its preview under Robolectric and reads each result back from the
 * intent the screen sets. The picker tests feed in pictures through TestMediaStore, which must be
 * installed before the screen is built.
 */
package com.fennolin.achenglibrary.photopicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.fennolin.achenglibrary.photopicker.activity.CCRPhotoPickerActivity;
import com.fennolin.achenglibrary.photopicker.activity.CCRPhotoPickerPreviewActivity;
import com.sysano.cn.welfareplus.egeo.AppTestBase;
import com.sysano.cn.welfareplus.egeo.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class PhotoPickerTest extends AppTestBase {

    @Test
    public void thePickerListsTheMediaStoreAndReturnsUpToTheGivenCount() throws Exception {
        // Installed first so the pictures put in next reach the provider the picker queries.
        TestMediaStore.install();
        String older = TestMediaStore.putPicture(app, "older.png", 40, 30);
        String newer = TestMediaStore.putPicture(app, "newer.png", 40, 30);
        // The 1 here is the limit that the toast below reports.
        Intent intent = CCRPhotoPickerActivity.newIntent(app, new File(app.getFilesDir(), "camera"), 1, null, true);
        CCRPhotoPickerActivity picker = Robolectric.buildActivity(CCRPhotoPickerActivity.class, intent).setup().get();
        // Lets pending main-looper work and any requests finish before the grid is read.
        settle();

        RecyclerView grid = picker.findViewById(R.id.ccrPhotoPickerRecyclerView);
        assertEquals(3, grid.getAdapter().getItemCount()); // 拍照 + 2 张，新的在前
        // Position 1 is the newer picture, because TestMediaStore lists the last inserted picture
        // first.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        // A second pick over the limit is refused with a toast and leaves the selection unchanged.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("您最多只能选择1张图片", ShadowToast.getTextOfLatestToast());

        picker.findViewById(R.id.ccrPhotoPickerSubmitText).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Arrays.asList(newer), CCRPhotoPickerActivity.getSelectedImages(shadowOf(picker).getResultIntent()));
    }

    @Test
    public void thePreviewReturnsThePicturesLeftChosen() {
        ArrayList<String> photos = new ArrayList<>(Arrays.asList("/a.png", "/b.png", "/c.png"));
        // Position 1 makes /b.png the shown picture, so the checkbox below acts on it.
        Intent intent = CCRPhotoPickerPreviewActivity.newIntent(app, 3, photos, photos, 1, false);
        CCRPhotoPickerPreviewActivity preview = Robolectric.buildActivity(CCRPhotoPickerPreviewActivity.class, intent).setup().get();
        CheckBox choose = preview.findViewById(R.id.ccrPhotoPreviewChooseCheckBox);
        choose.performClick(); // 第 2 张不要了
        preview.findViewById(R.id.ccrPhotoPreviewSubmitText).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        assertEquals(Arrays.asList("/a.png", "/c.png"), CCRPhotoPickerPreviewActivity.getSelectedImages(shadowOf(preview).getResultIntent()));
        // The caller's list was passed in twice and must stay untouched.
        assertEquals(3, photos.size());
    }

    @Test
    public void aPhotoTakenWhileThePickerWasRecreatedIsReturned() {
        TestMediaStore.install();
        File camera = new File(app.getFilesDir(), "camera");
        ActivityController<CCRPhotoPickerActivity> controller = Robolectric.buildActivity(CCRPhotoPickerActivity.class,
                CCRPhotoPickerActivity.newIntent(app, camera, 1, null, true)).setup();
        settle();
        RecyclerView grid = controller.get().findViewById(R.id.ccrPhotoPickerRecyclerView);
        // Position 0 is the camera cell; clicking it starts the camera for a result.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick(); // 拍照
        ShadowActivity.IntentForResult shot = shadowOf(controller.get()).getNextStartedActivityForResult();
        // The recreated picker must still know which file the pending shot goes to, or it has no
        // path to return.
        controller.recreate(); // 相机开着时界面被系统重建
        // The result carries no data, so the returned path can only come from the file chosen
        // before the shot.
        shadowOf(controller.get()).callOnActivityResult(shot.requestCode, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
        String photo = CCRPhotoPickerActivity.getSelectedImages(shadowOf(controller.get()).getResultIntent()).get(0);
        // The photo must lie in the camera folder that was given to newIntent.
        assertEquals(camera.getPath(), new File(photo).getParent());
    }
}
