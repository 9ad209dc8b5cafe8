/*
 * Shows the images in previewImages as swipeable full-screen pages and lets the user check or
 * uncheck each page in a private copy of the selection, capped at mMaxChooseCount. onCreate copies
 * both lists, wires the back, submit and checkbox controls, and attaches the pager adapter. It
 * then jumps to the starting page and calls render. render runs again after every page change and
 * checkbox tap, keeping the title counter, the checkbox and the submit label in step. Submit
 * returns the copy under the key CCRPhotoPickerActivity uses, so either class's getSelectedImages
 * reads the result.
 */
package com.fennolin.achenglibrary.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fennolin.achenglibrary.photopicker.imageloader.CCRImage;
import com.sysano.cn.welfareplus.egeo.R;

import java.util.ArrayList;

/**
 * 图片预览：左右翻看 previewImages，勾选决定哪些留在所选中，完成后返回所选
 */
public class CCRPhotoPickerPreviewActivity extends Activity {
    private static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    private static final String EXTRA_PREVIEW_IMAGES = "EXTRA_PREVIEW_IMAGES";
    private static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";
    private static final String EXTRA_IS_FROM_TAKE_PHOTO = "EXTRA_IS_FROM_TAKE_PHOTO";

    private int mMaxChooseCount;
    private ArrayList<String> mSelectedImages;
    private ArrayList<String> mPreviewImages;

    private TextView mTitleTv;
    private TextView mSubmitTv;
    private CheckBox mChooseCb;
    private ViewPager mContentVp;

    /**
     * Both lists must be non-null, because onCreate copies them through the ArrayList constructor.
     * currentPosition is the page shown first.
     */
    public static Intent newIntent(Context context, int maxChooseCount, ArrayList<String> selectedImages, ArrayList<String> previewImages, int currentPosition, boolean isFromTakePhoto) {
        Intent intent = new Intent(context, CCRPhotoPickerPreviewActivity.class);
        intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
        intent.putStringArrayListExtra(CCRPhotoPickerActivity.EXTRA_SELECTED_IMAGES, selectedImages);
        intent.putStringArrayListExtra(EXTRA_PREVIEW_IMAGES, previewImages);
        intent.putExtra(EXTRA_CURRENT_POSITION, currentPosition);
        intent.putExtra(EXTRA_IS_FROM_TAKE_PHOTO, isFromTakePhoto);
        return intent;
    }

    /**
     * 预览后的所选图片（与 CCRPhotoPickerActivity 同一个键）
     */
    public static ArrayList<String> getSelectedImages(Intent intent) {
        return intent.getStringArrayListExtra(CCRPhotoPickerActivity.EXTRA_SELECTED_IMAGES);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ccr_activity_photo_preview);
        // Without the extra, the limit defaults to one image.
        mMaxChooseCount = getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1);
        // 复制一份，调用方的列表不受影响
        mSelectedImages = new ArrayList<>(getIntent().getStringArrayListExtra(CCRPhotoPickerActivity.EXTRA_SELECTED_IMAGES));
        // Pages index into this copy, so the checkbox and the title always read the same list.
        mPreviewImages = new ArrayList<>(getIntent().getStringArrayListExtra(EXTRA_PREVIEW_IMAGES));

        mTitleTv = (TextView) findViewById(R.id.ccrPhotoPreviewTitleText);
        mSubmitTv = (TextView) findViewById(R.id.ccrPhotoPreviewSubmitText);
        mChooseCb = (CheckBox) findViewById(R.id.ccrPhotoPreviewChooseCheckBox);
        mContentVp = (ViewPager) findViewById(R.id.ccrPhotoPreviewViewPager);

        findViewById(R.id.ccrPhotoPreviewBackText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult gives the caller RESULT_CANCELED, so all checkbox
                // changes are dropped.
                finish();
            }
        });
        mSubmitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra(CCRPhotoPickerActivity.EXTRA_SELECTED_IMAGES, mSelectedImages);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mChooseCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page on screen decides which path the checkbox acts on.
                String path = mPreviewImages.get(mContentVp.getCurrentItem());
                if (mSelectedImages.contains(path)) {
                    mSelectedImages.remove(path);
                } else if (mSelectedImages.size() < mMaxChooseCount) {
                    mSelectedImages.add(path);
                } else {
                    Toast.makeText(CCRPhotoPickerPreviewActivity.this, "您最多只能选择" + mMaxChooseCount + "张图片", Toast.LENGTH_SHORT).show();
                }
                // render resets the checkbox from the list, which undoes the checkbox's own toggle
                // when an add is refused at the limit.
                render();
            }
        });

        mContentVp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPreviewImages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView, so identity comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Uses the full screen width as both decode width and decode height.
                CCRImage.display(imageView, R.drawable.ccr_photo_placeholder, mPreviewImages.get(position), getResources().getDisplayMetrics().widthPixels);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mContentVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                render();
            }
        });
        // Setting the start page may not fire onPageSelected, for example when it is page 0, so
        // render is also called directly afterwards.
        mContentVp.setCurrentItem(getIntent().getIntExtra(EXTRA_CURRENT_POSITION, 0));
        render();
    }

    private void render() {
        // The title is 1-based, so the third of five pages reads "3/5".
        mTitleTv.setText((mContentVp.getCurrentItem() + 1) + "/" + mPreviewImages.size());
        mChooseCb.setChecked(mSelectedImages.contains(mPreviewImages.get(mContentVp.getCurrentItem())));
        mSubmitTv.setText("完成(" + mSelectedImages.size() + "/" + mMaxChooseCount + ")");
    }
}
