/*
 * Lists every image in the device's external media store as a three-column grid, newest first, and
 * lets the user mark up to mMaxChooseCount of them. The marked paths go back to the caller as the
 * activity result. onCreate reads the launch extras, fills mImages once through loadImages, and
 * then binds PhotoAdapter. Every tap edits the shared mSelectedImages list, redraws the grid and
 * calls renderSubmit. When a photo directory is passed, grid position 0 is a camera cell that
 * launches the system camera. mPhotoFile is kept across recreation so the camera's result can
 * still be located.
 */
package com.fennolin.achenglibrary.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fennolin.achenglibrary.photopicker.imageloader.CCRImage;
import com.fennolin.achenglibrary.photopicker.imageloader.CCRRVOnScrollListener;
import com.sysano.cn.welfareplus.egeo.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择：列出媒体库中的图片（第一格拍照），最多选 maxChooseCount 张，确定后返回所选路径
 */
public class CCRPhotoPickerActivity extends Activity {
    /**
     * Keys read back in onCreate, so newIntent must put each value under the same key.
     */
    private static final String EXTRA_IMAGE_DIR = "EXTRA_IMAGE_DIR";
    private static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    private static final String EXTRA_PAUSE_ON_SCROLL = "EXTRA_PAUSE_ON_SCROLL";
    // 预览界面返回结果也用这个键
    static final String EXTRA_SELECTED_IMAGES = "EXTRA_SELECTED_IMAGES";

    /**
     * The only request this screen starts, so onActivityResult ignores every other code.
     */
    private static final int REQUEST_CODE_TAKE_PHOTO = 1;
    /**
     * Bundle key under which mPhotoFile survives the activity being destroyed while the camera app
     * is in front.
     */
    private static final String STATE_PHOTO_FILE = "STATE_PHOTO_FILE";

    /**
     * Directory for camera shots. When it is null, hasCamera is false and no camera cell appears.
     */
    private File mTakePhotoDir;
    private File mPhotoFile;
    private int mMaxChooseCount;
    /**
     * Selected paths in the order they were chosen. That order gives the number shown on each
     * cell's flag.
     */
    private ArrayList<String> mSelectedImages;
    /**
     * All media-store paths, filled once in onCreate. Grid positions map onto this list shifted by
     * one while the camera cell is shown.
     */
    private List<String> mImages = new ArrayList<>();

    private TextView mSubmitTv;
    private PhotoAdapter mAdapter;

    /**
     * takePhotoDir may be null to hide the camera cell. selectedImages may be null, in which case
     * onCreate starts from an empty selection.
     */
    public static Intent newIntent(Context context, File takePhotoDir, int maxChooseCount, ArrayList<String> selectedImages, boolean pauseOnScroll) {
        Intent intent = new Intent(context, CCRPhotoPickerActivity.class);
        intent.putExtra(EXTRA_IMAGE_DIR, takePhotoDir);
        intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
        intent.putStringArrayListExtra(EXTRA_SELECTED_IMAGES, selectedImages);
        intent.putExtra(EXTRA_PAUSE_ON_SCROLL, pauseOnScroll);
        return intent;
    }

    /**
     * 选择结果（本地图片路径）
     */
    public static ArrayList<String> getSelectedImages(Intent intent) {
        // Reads the list that returnSelectedImages stores, and returns null if the intent holds
        // none.
        return intent.getStringArrayListExtra(EXTRA_SELECTED_IMAGES);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ccr_activity_photo_picker);
        mTakePhotoDir = (File) getIntent().getSerializableExtra(EXTRA_IMAGE_DIR);
        // Without the extra, the limit defaults to one image.
        mMaxChooseCount = getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1);
        mSelectedImages = getIntent().getStringArrayListExtra(EXTRA_SELECTED_IMAGES);
        // A null list is replaced here so later contains and add calls need no null checks.
        if (mSelectedImages == null) {
            mSelectedImages = new ArrayList<>();
        }
        // Restores the pending camera target after recreation, so a successful shot can still be
        // added.
        if (savedInstanceState != null) {
            mPhotoFile = (File) savedInstanceState.getSerializable(STATE_PHOTO_FILE);
        }

        findViewById(R.id.ccrPhotoPickerBackText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSubmitTv = (TextView) findViewById(R.id.ccrPhotoPickerSubmitText);
        mSubmitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelectedImages();
            }
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.ccrPhotoPickerRecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        if (getIntent().getBooleanExtra(EXTRA_PAUSE_ON_SCROLL, false)) {
            recyclerView.addOnScrollListener(new CCRRVOnScrollListener(this));
        }
        // Images are loaded before the adapter is attached, so the first layout already counts
        // them.
        loadImages();
        mAdapter = new PhotoAdapter();
        recyclerView.setAdapter(mAdapter);
        // Sets the first label; for example, two preselected paths with a limit of 9 give
        // "完成(2/9)". The button stays disabled while nothing is selected.
        renderSubmit();
    }

    /**
     * 从媒体库读取图片，新的在前
     */
    private void loadImages() {
        // Fetches only the DATA column, the file path, sorted by DATE_ADDED descending. A null
        // cursor leaves the grid with no photos.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                mImages.add(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
            }
            cursor.close();
        }
    }

    private void renderSubmit() {
        mSubmitTv.setText("完成(" + mSelectedImages.size() + "/" + mMaxChooseCount + ")");
        mSubmitTv.setEnabled(mSelectedImages.size() > 0);
    }

    /**
     * Returns the live selection list with RESULT_OK and closes the screen.
     */
    private void returnSelectedImages() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra(EXTRA_SELECTED_IMAGES, mSelectedImages);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void toastMax() {
        Toast.makeText(this, "您最多只能选择" + mMaxChooseCount + "张图片", Toast.LENGTH_SHORT).show();
    }

    private void takePhoto() {
        // The camera is refused at the limit because a successful shot is added to the selection
        // without a further check.
        if (mSelectedImages.size() >= mMaxChooseCount) {
            toastMax();
            return;
        }
        mTakePhotoDir.mkdirs();
        // The millisecond timestamp gives each shot a new name, so earlier shots are not
        // overwritten.
        mPhotoFile = new File(mTakePhotoDir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // The authority is the package name plus ".fileprovider". The manifest must declare a
        // provider with that authority whose paths cover mTakePhotoDir, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mPhotoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved because the camera app can run long enough for this activity to be destroyed and
        // recreated.
        outState.putSerializable(STATE_PHOTO_FILE, mPhotoFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture leaves the selection unchanged and the screen open.
        if (requestCode == REQUEST_CODE_TAKE_PHOTO && resultCode == RESULT_OK) {
            // 拍好的照片加入所选并返回
            mSelectedImages.add(mPhotoFile.getAbsolutePath());
            returnSelectedImages();
        }
    }

    private boolean hasCamera() {
        return mTakePhotoDir != null;
    }

    private class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * One third of the screen width in pixels, used both as the cell height and as the decode
         * size; a 1080 px wide screen gives 360.
         */
        private final int mSize = getResources().getDisplayMetrics().widthPixels / 3;

        @Override
        public int getItemViewType(int position) {
            // View type 0 is the camera cell, which appears only at position 0 and only while a
            // directory was given.
            return hasCamera() && position == 0 ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    viewType == 0 ? R.layout.ccr_item_photo_camera : R.layout.ccr_item_photo_picker, parent, false);
            view.getLayoutParams().height = mSize;
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == 0) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takePhoto();
                    }
                });
                return;
            }
            // Steps back one index when the camera takes position 0, so grid position 4 shows
            // mImages.get(3).
            final String path = mImages.get(hasCamera() ? position - 1 : position);
            ImageView photo = (ImageView) holder.itemView.findViewById(R.id.ccrPhotoPickerItemImg);
            TextView flag = (TextView) holder.itemView.findViewById(R.id.ccrPhotoPickerItemFlagText);
            CCRImage.display(photo, R.drawable.ccr_photo_placeholder, path, mSize);
            flag.setSelected(mSelectedImages.contains(path));
            // The flag shows the 1-based selection order, so the third chosen path reads "3";
            // unselected cells show a blank flag.
            flag.setText(mSelectedImages.contains(path) ? String.valueOf(mSelectedImages.indexOf(path) + 1) : "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on a selected path removes it. A tap on an unselected path adds it
                    // only below the limit, and otherwise shows the limit toast.
                    if (mSelectedImages.contains(path)) {
                        mSelectedImages.remove(path);
                    } else if (mSelectedImages.size() < mMaxChooseCount) {
                        mSelectedImages.add(path);
                    } else {
                        toastMax();
                    }
                    // A full refresh is needed because removing one path shifts the order numbers
                    // of every later selected cell.
                    notifyDataSetChanged();
                    renderSubmit();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mImages.size() + (hasCamera() ? 1 : 0);
        }
    }
}
