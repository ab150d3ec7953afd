/*
 * A screen for picking photos from a grid. It reads its options from the launching Intent, places
 * a PhotoPickerFragment in the container, and hooks the fragment's grid adapter to refuse missing
 * files, enforce the count limit and keep the done label's count current. A custom bar offers
 * cancel, which returns RESULT_CANCELED, and next, which returns the selected paths plus the
 * original-image checkbox state with RESULT_OK. Ticking the checkbox shows the total file size of
 * the current selection. initActionBar must run before the intent handling, since it assigns the
 * label that onCreate then updates.
 */
package com.zalnemex.stu.ui.views.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.views.photo.entity.Photo;
import com.zalnemex.stu.ui.views.photo.event.OnItemCheckListener;
import com.zalnemex.stu.ui.views.photo.fragment.ImagePagerFragment;
import com.zalnemex.stu.ui.views.photo.fragment.PhotoPickerFragment;
import com.zalnemex.stu.utils.FileSizeUtil;
import com.zalnemex.stu.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickerActivity extends BaseFragmentActivity implements View.OnClickListener {

    private ImagePagerFragment imagePagerFragment;

    private PhotoPickerFragment pickerFragment;

    private TextView doneText;

    /**
     * Read from the select_photo_begin extra and passed to the fragment unchanged.
     */
    private boolean selectBegin;
    /**
     * These defaults of 9 and 3 are replaced by the MAX_COUNT and column extras, which use the
     * same fallbacks.
     */
    private int maxCount = 9;
    private boolean initialized = false;
    private boolean showGif = false;
    private int columns = 3;

    private ArrayList<String> originalPhotos = null;//原始选中的照片列表

    private CheckBox originalCheckBox;
    private TextView originalText;
    /**
     * Mirrors the checkbox state and is returned as the is_compress extra.
     */
    private boolean isCompress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before the doneText calls below, because doneText is assigned inside
        // initActionBar.
        initActionBar();

        selectBegin = getIntent().getExtras().getBoolean("select_photo_begin");
        boolean showCamera = getIntent().getBooleanExtra("SHOW_CAMERA", true);
        boolean showGif = getIntent().getBooleanExtra("SHOW_GIF", false);
        setShowGif(showGif);

        setContentView(R.layout.__picker_activity_photo_picker);


        originalCheckBox = (CheckBox) findViewById(R.id.cb_original_pic);
        originalText = (TextView) findViewById(R.id.tv_original_pic);
        // The size label starts with an empty size argument until the box is ticked.
        originalText.setText(getString(R.string.__picker_select_image_size,""));
        originalCheckBox.setOnClickListener(this);

        maxCount = getIntent().getIntExtra("MAX_COUNT", 9);
        columns = getIntent().getIntExtra("column", 3);
        originalPhotos = getIntent().getStringArrayListExtra("ORIGINAL_PHOTOS");

        // With preselected photos, the label is enabled and shows their count against the maximum,
        // for example 2 and 9. Otherwise it stays disabled.
        if (!initialized) {
            if (originalPhotos != null && originalPhotos.size() > 0) {
                doneText.setEnabled(true);
                doneText.setText(getString(R.string.__picker_done_with_count,  originalPhotos.size(), maxCount));
            } else {
                doneText.setEnabled(false);
            }
            initialized = true;
        }
        pickerFragment = PhotoPickerFragment.newInstance(showCamera, showGif, columns, maxCount, originalPhotos, selectBegin);

        getSupportFragmentManager().beginTransaction().replace(R.id.container, pickerFragment).commit();
        // Runs the replace immediately, so the fragment has gone through its transaction before
        // its grid adapter is requested below.
        getSupportFragmentManager().executePendingTransactions();
        pickerFragment.getPhotoGridAdapter().setOnItemCheckListener(new OnItemCheckListener() {
            @Override
            public boolean onItemCheck(int position, Photo photo, boolean isCheckd, int selectedItemCount) {
                // A photo whose file no longer exists is refused with a toast before any counting.
                if (!new File(photo.getPath()).exists()) {
                    Toast.makeText(getActivity(), R.string.__picker_no_exists_tips, Toast.LENGTH_LONG).show();
                    return false;
                }
                // 以适配器中已选中的照片数为准
                selectedItemCount = pickerFragment.getPhotoGridAdapter().getSelectedPhotos().size() + (isCheckd ? -1 : 1);
                // The passed count is replaced by the adapter's selection size adjusted for this
                // tap: isCheckd true subtracts one and false adds one. With 3 selected that gives
                // 2 or 4.
                doneText.setEnabled(selectedItemCount > 0);
                // In single mode, picking a new photo clears the selected list obtained from the
                // adapter and refreshes the grid, so the new tap becomes the only selection.
                if (maxCount <= 1) {
                    List<Photo> photos = pickerFragment.getPhotoGridAdapter().getSelectedPhotos();
                    if (!photos.contains(photo)) {
                        photos.clear();
                        pickerFragment.getPhotoGridAdapter().notifyDataSetChanged();
                    }
                    return true;
                }

                // Over the limit the tap is refused, for example a tenth pick with maxCount 9, and
                // the label keeps its previous text.
                if (selectedItemCount > maxCount) {
                    Toast.makeText(getActivity(), getString(R.string.__picker_over_max_count_tips, maxCount), Toast.LENGTH_LONG).show();
                    return false;
                }
                doneText.setText(getString(R.string.__picker_done_with_count, selectedItemCount, maxCount));
                return true;
            }
        });
    }

    private void initActionBar() {
        // The bar's title view serves as the done label that shows the count.
        View view = new ActionBarBuilder().setLayout(R.layout.item_photo_bar).build();
        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoPickerActivity.this.finish();
            }
        });
        doneText = (TextView) view.findViewById(R.id.tv_photo_bar_title);
        view.findViewById(R.id.tv_next_step).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pressing next with nothing selected shows a prompt instead of returning a
                // result.
                if (pickerFragment.getPhotoGridAdapter().getSelectedPhotoPaths().size() <= 0) {
                    showMsg("请选择照片");
                } else {
                    Intent intent = new Intent();
                    // Returns the selected paths, the checkbox state, and is_camera set to false.
                    intent.putStringArrayListExtra("select_photo", pickerFragment.getPhotoGridAdapter().getSelectedPhotoPaths());
                    intent.putExtra("is_compress", isCompress);
                    intent.putExtra("is_camera", false);
                    setResult(Activity.RESULT_OK, intent);
                    LogUtils.logDebug("下一步＊＊＊＊＊＊");
                    finish();
                }
            }
        });
        // Cancelling sets RESULT_CANCELED with no data before closing.
        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(Activity.RESULT_CANCELED, null);
                finish();
            }
        });
    }

    @Override
    protected boolean isBack2Home() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // While the full-size image pager is visible, back first runs its exit and then pops the
        // back stack if it has entries. Only otherwise does the activity handle back normally.
        if (imagePagerFragment != null && imagePagerFragment.isVisible()) {
            imagePagerFragment.exit(new Runnable() {
                @Override
                public void run() {
                    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        getSupportFragmentManager().popBackStack();
                    }
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    public PhotoPickerActivity getActivity() {
        return this;
    }

    public void setShowGif(boolean showGif) {
        this.showGif = showGif;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cb_original_pic:
                // Ticking shows the summed size of the current selection, and unticking restores
                // the plain label.
                if(originalCheckBox.isChecked()){
                    updateOriginalSize();
                    isCompress = true;
                }else{
                    originalText.setText("原图");
                    isCompress = false;
                }
                break;
        }
    }
    /**
     * Sums the sizes of the paths selected at the moment of ticking. If anything throws, the
     * exception is logged and the label keeps its previous text.
     */
    private void updateOriginalSize() {
        long originalTotal = 0;
        ArrayList<String> photos = pickerFragment.getPhotoGridAdapter().getSelectedPhotoPaths();
        try {
            for (int i = 0; i < photos.size(); i++) {
                originalTotal += FileSizeUtil.getFileSize(photos.get(i));
            }
            originalText.setText(getString(R.string.__picker_select_image_size, FileSizeUtil.formatFileSize(originalTotal)));
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
