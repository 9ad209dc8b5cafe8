/*
 * Tests the second-hand post form: creating a wanted post with a picked photo and region, editing
 * an existing post's hosted photos, the order of the form's checks, and the disclaimer link. The
 * photo picker and its preview are built from the intent the form started for a result. Their
 * result code and intent are handed back with receiveResult, imitating the round trip the system
 * makes. Publishing uploads and saves in the background, so the tests wait up to ten seconds for a
 * started activity or for the form to finish, then read the stored post.
 */
package com.sysano.cn.welfareplus.egeo.activity.main.idleexchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fennolin.achenglibrary.photopicker.TestMediaStore;
import com.fennolin.achenglibrary.photopicker.activity.CCRPhotoPickerActivity;
import com.fennolin.achenglibrary.photopicker.activity.CCRPhotoPickerPreviewActivity;
import com.fennolin.achenglibrary.photopicker.widget.CCRSortableNinePhotoLayout;
import com.sysano.cn.welfareplus.egeo.AppTestBase;
import com.sysano.cn.welfareplus.egeo.R;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.details.entity.DetailsPictureBean;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.entity.IdleExchangeBean;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.personage.PersonageActivity;
import com.sysano.cn.welfareplus.egeo.activity.main.idleexchange.release.ReleaseIdleActivity;
import com.sysano.cn.welfareplus.egeo.activity.web.WebViewActivity;
import com.sysano.cn.welfareplus.egeo.config.Global;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** Posting and editing an item with photos, its checks, and the disclaimer. */
public class ReleaseIdleTest extends AppTestBase {

    /**
     * Grants the camera permission before building the form, then settles so the form's own
     * loading is done when the test starts.
     */
    private ReleaseIdleActivity open(Intent intent) {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ReleaseIdleActivity activity = Robolectric.buildActivity(ReleaseIdleActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * setText runs the field's text watchers. The price field depends on this to clear a typed 0
     * straight away.
     */
    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Picks the row with this name in the region popup and waits for the next level. */
    private void pickArea(View popup, String name) {
        ListView list = popup.findViewById(R.id.areaPopMyListView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.areaItemHintText)).getText().toString().equals(name)) {
                list.performItemClick(row, i, i);
                settle();
                return;
            }
        }
        // If no row matches, the test fails with the missing name instead of leaving that level
        // unpicked.
        throw new AssertionError("no area " + name);
    }

    @Test
    public void aNewPostTakesAPhotoFromThePickerARegionAndGoesToReview() throws Exception {
        signIn("zhangsan@example.com");
        // A test media store holding one 64×48 picture gives the picker something to show.
        TestMediaStore.install();
        TestMediaStore.putPicture(app, "bike.png", 64, 48);
        ReleaseIdleActivity activity = open(new Intent(app, ReleaseIdleActivity.class).putExtra("Type", 0));

        activity.findViewById(R.id.addPictureHintLay).performClick();
        // The form lets the picker choose at most three photos.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(3, pick.getIntExtra("EXTRA_MAX_CHOOSE_COUNT", 0));
        CCRPhotoPickerActivity picker = Robolectric.buildActivity(CCRPhotoPickerActivity.class, pick).setup().get();
        settle();
        android.support.v7.widget.RecyclerView grid = picker.findViewById(R.id.ccrPhotoPickerRecyclerView);
        // The one picture sits at adapter position 1 of the picker's grid, not position 0.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        picker.findViewById(R.id.ccrPhotoPickerSubmitText).performClick();
        // Once the picker's result reaches the form and a photo is present, the add-photo hint
        // hides.
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(View.GONE, activity.findViewById(R.id.addPictureHintLay).getVisibility());

        activity.findViewById(R.id.titleSkipText).performClick(); // 求购
        type(activity, R.id.idelTitleClearEditText, "求购自行车");
        type(activity, R.id.idelDescribeClearEditText, "上班骑");
        type(activity, R.id.idelPriceClearEditText, "120");
        type(activity, R.id.idelContactWayClearEditText, "13800000001");
        activity.findViewById(R.id.selectRegionLay).performClick();
        settle();
        // The region popup is taken as the latest popup window the app showed.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        pickArea(popup.getContentView(), "广东省");
        pickArea(popup.getContentView(), "深圳市");
        pickArea(popup.getContentView(), "南山区");
        popup.getContentView().findViewById(R.id.areaPopConfirmHint).performClick();
        settle();
        assertEquals("广东省深圳市南山区", ((TextView) activity.findViewById(R.id.selectRegionShowText)).getText().toString());

        ((CheckBox) activity.findViewById(R.id.idleCheckBox)).setChecked(true);
        activity.findViewById(R.id.confirmPublishBtn).performClick();
        // Publishing uploads the photo first, so the test polls for the next screen rather than
        // settling once.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000);

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(PersonageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        JsonNode post = backend.store().find("secondhandPosts", "commodityName", "求购自行车");
        // After the switch to wanted, the post is stored with commodityType 2 and status 1, and
        // the picked district becomes area 440305.
        assertEquals(2, post.get("commodityType").asInt());
        assertEquals(1, post.get("status").asInt());
        assertEquals(440305, post.get("goodReceiverAreaId").asInt());
        JsonNode picture = post.get("pictures").get(0);
        // The uploaded picture's key starts with the wanted-post prefix and keeps the source width
        // of 64, and the uploaded bytes exist in the store under that key.
        assertTrue(picture.get("key").asText().startsWith("WelfarePlus_AskToBuy_"));
        assertEquals(64, picture.get("width").asInt());
        assertTrue(backend.store().file("qiniu/" + picture.get("key").asText()).length > 0);
    }

    @Test
    public void editingKeepsTheHostedPhotosInTheirOrderAndSendsThePostBackToReview() {
        signIn("zhangsan@example.com");
        // The bean stands for post 14: province, city and area as both IDs and names, plus two
        // photos whose URLs are the image host prefix followed by a key.
        IdleExchangeBean bean = new IdleExchangeBean();
        bean.setId(14);
        bean.setCommodityType(1);
        bean.setCommodityName("空气净化器");
        bean.setPrice(140);
        bean.setContactWay("13800000001");
        bean.setGoodReceiverProvinceId(310000);
        bean.setGoodReceiverProvince("上海市");
        bean.setGoodReceiverCityId(310100);
        bean.setGoodReceiverCity("上海市");
        bean.setGoodReceiverAreaId(310104);
        bean.setGoodReceiverArea("徐汇区");
        ArrayList<DetailsPictureBean> pictures = new ArrayList<>();
        for (String key : new String[]{"idle_seed_14.jpg", "idle_seed_14b.jpg"}) {
            DetailsPictureBean picture = new DetailsPictureBean();
            picture.setUrl(Global.QiNiuImgHeadUrl + key);
            pictures.add(picture);
        }
        bean.setCommodityPictures(pictures);
        Bundle bundle = new Bundle();
        bundle.putSerializable("IdleExchangeBean", bean);
        // Type 1 with the serialized bean opens the form in edit mode, prefilled from the bean.
        ReleaseIdleActivity activity = open(new Intent(app, ReleaseIdleActivity.class).putExtra("Type", 1).putExtras(bundle));

        // 点开第一张预览：返回不改动；去掉它再完成，只剩第二张
        CCRSortableNinePhotoLayout photos = activity.findViewById(R.id.addPicturePhotoLayout);
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ccrNinePhotoItemImg).performClick();
        // Cancelling the preview returns no data and leaves both photos in place.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, photos.getItemCount());
        settle();
        // Opening the preview again, unticking the photo and submitting returns a list without it,
        // so only the second URL is left.
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ccrNinePhotoItemImg).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        CCRPhotoPickerPreviewActivity preview = Robolectric.buildActivity(CCRPhotoPickerPreviewActivity.class, intent).setup().get();
        preview.findViewById(R.id.ccrPhotoPreviewChooseCheckBox).performClick();
        preview.findViewById(R.id.ccrPhotoPreviewSubmitText).performClick();
        shadowOf(activity).receiveResult(intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertEquals(Arrays.asList(Global.QiNiuImgHeadUrl + "idle_seed_14b.jpg"), photos.getData());

        type(activity, R.id.idelTitleClearEditText, "空气净化器（带滤芯）");
        // An edit finishes the form instead of opening another screen, so the wait is on
        // finishing.
        activity.findViewById(R.id.confirmPublishBtn).performClick();
        waitFor(activity::isFinishing, 10000);

        JsonNode post = backend.store().find("secondhandPosts", "id", 14);
        assertEquals("空气净化器（带滤芯）", post.get("commodityName").asText());
        assertEquals(1, post.get("status").asInt());
        // The kept picture is not uploaded again: its key is its URL with the host prefix removed,
        // and the post goes back to status 1.
        assertEquals(1, post.get("pictures").size());
        assertEquals("idle_seed_14b.jpg", post.get("pictures").get(0).get("key").asText());
    }

    @Test
    public void theFormChecksComeInOrderAndANewPostDoesNotReuseTheLastRegion() {
        signIn("zhangsan@example.com");
        // Static region IDs from an earlier post are seeded; the last toast shows a new post
        // ignores them.
        ReleaseIdleActivity.ProvinceID = 310000;
        ReleaseIdleActivity.CityID = 310100;
        ReleaseIdleActivity.DistrictID = 310104;
        ReleaseIdleActivity activity = open(new Intent(app, ReleaseIdleActivity.class).putExtra("Type", 0));
        View publish = activity.findViewById(R.id.confirmPublishBtn);
        ((CheckBox) activity.findViewById(R.id.idleCheckBox)).setChecked(true);

        // The disclaimer box is ticked above because publishing needs it; unticking it at the end
        // disables the button.
        publish.performClick();
        assertEquals("请选择商品照片", ShadowToast.getTextOfLatestToast());
        ((CCRSortableNinePhotoLayout) activity.findViewById(R.id.addPicturePhotoLayout)).setData(new ArrayList<>(Arrays.asList("/photo.png")));
        publish.performClick();
        assertEquals("请输入商品标题", ShadowToast.getTextOfLatestToast());
        // A 31-character title, one over the 30 limit.
        type(activity, R.id.idelTitleClearEditText, "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一");
        publish.performClick();
        assertEquals("标题最多30个字", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.idelTitleClearEditText, "台灯");
        // A price of 0 is cleared as it is typed, so the empty price produces the price toast.
        type(activity, R.id.idelPriceClearEditText, "0");
        assertEquals("", ((EditText) activity.findViewById(R.id.idelPriceClearEditText)).getText().toString());
        publish.performClick();
        assertEquals("请输入商品价格", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.idelPriceClearEditText, "30");
        publish.performClick();
        assertEquals("请输入填写手机号码", ShadowToast.getTextOfLatestToast());
        // A five-digit number fails the phone check, and the field is emptied.
        type(activity, R.id.idelContactWayClearEditText, "12345");
        publish.performClick();
        assertEquals("手机号码输入有误", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) activity.findViewById(R.id.idelContactWayClearEditText)).getText().toString());
        type(activity, R.id.idelContactWayClearEditText, "13800000001");
        publish.performClick();
        assertEquals("所在地区不能为空哦！", ShadowToast.getTextOfLatestToast());

        ((CheckBox) activity.findViewById(R.id.idleCheckBox)).setChecked(false);
        assertTrue(!publish.isEnabled());
    }

    @Test
    public void theDisclaimerOpensTheWebPage() {
        signIn("zhangsan@example.com");
        ReleaseIdleActivity activity = open(new Intent(app, ReleaseIdleActivity.class).putExtra("Type", 0));
        // The disclaimer opens the web screen on the backend's exempt page with Type 1.
        activity.findViewById(R.id.idelDisclaimerText).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(backend.url() + "/mobile/exempt.html", web.getStringExtra("Url"));
        assertEquals(1, web.getIntExtra("Type", 0));
    }
}
