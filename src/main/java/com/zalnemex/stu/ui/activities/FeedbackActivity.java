/*
 * Collects a text feedback message and optional photos, then sends them to the server in one
 * upload. Photos come from PhotoPickerActivity, which is opened through the permissions dispatcher
 * and returns its list to onActivityResult; tapping a thumbnail removes that photo. On send, the
 * text is checked and the keyboard hidden, then uploadFeedback compresses the photos and passes
 * the files to submitFeedback, whose callbacks post their UI work to the main thread. submitCount
 * is shared across these steps so a second send is refused while one is running. The compressed
 * files are deleted once the server answers, and onDestroy cancels the upload by its tag.
 */
package com.zalnemex.stu.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.HttpResult;
import com.zalnemex.stu.presenter.HttpHelper;
import com.zalnemex.stu.presenter.HttpJsonCallback;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.MyApplication;
import com.zalnemex.stu.ui.adapter.PictureAdapter;
import com.zalnemex.stu.ui.interfaces.OnPicItemClickListener;
import com.zalnemex.stu.ui.views.photo.PhotoPickerActivity;
import com.zalnemex.stu.utils.ImgCompressUtils;
import com.zalnemex.stu.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Package-private so the generated injector can assign it; it is set by ButterKnife.inject in
     * onCreate.
     */
    EditText contentEt;
    RecyclerView imageContent;

    TextView numberText;

    /**
     * Paths of the chosen photos, shared with the adapter and sent to the picker; onActivityResult
     * replaces the whole list.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private PictureAdapter pictureAdapter;
    private boolean compressPhotos;
    /**
     * 0 means no request is in flight. A send sets it to 1, and the server success or failure
     * callbacks or a compression error set it back to 0.
     */
    private int submitCount = 0;
    /**
     * Used only for the first counter text; the watcher checks against its own limit field, which
     * is also 200.
     */
    private int maxLength = 200;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_feedback);
        // Must follow setContentView, because the injector looks up views in the inflated layout,
        // and every field used below depends on it.
        ButterKnife.inject(this);

        // The back view and the send button both call this activity's onClick, which tells them
        // apart by view id.
        new BaseFragmentActivity.ActionBarBuilder().setLayout(R.layout.actionbar_text_btn)
                .setBackViewId(R.id.iv_sound_back).setLeftClickListener(this)
                .setTitleViewId(R.id.tv_sound_bar_title).setTitle(R.string.feedback)
                .build()
                .findViewById(R.id.tv_send)
                .setOnClickListener(this);

        contentEt.addTextChangedListener(textWatcher);
        // The counter starts at the full allowance, and afterTextChanged then shows how many
        // characters remain.
        numberText.setText(String.format("%s字", "" + maxLength));

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        imageContent.setLayoutManager(gridLayoutManager);
        imageContent.setHasFixedSize(true);

        initPictureList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_sound_back:
                finish();
                break;
            case R.id.tv_send:
                // Trimming makes whitespace-only text count as empty, and the length rule applies
                // to the trimmed text, so "  hello  " (9 characters) becomes 5 and is rejected.
                String content = contentEt.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showMsg("文字不能为空");
                    return;
                }
                if (content.length() < 10) {
                    showMsg("意见反馈不能少于10个字");
                    return;
                }

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                Map<String, String> params = new HashMap<>();
                params.put("content", content);

                // 0 means idle. A tap during a running send only shows a wait message until
                // onError, onFailure or the success handler sets the counter back to 0.
                if (submitCount == 0) {
                    uploadFeedback("http://api.school.example/corbie/rosefinch/uapp/user/feedback", params);
                    submitCount++;
                } else {
                    showMsg("正在发送，请耐心等待...");
                }

                break;
        }
    }

    /**
     * Updates the remaining-character counter after each edit and cuts text that has grown past
     * the limit.
     */
    protected TextWatcher textWatcher = new TextWatcher() {
        int limit = 200;
        private CharSequence lastText;
        private int cursorStart;
        private int cursorEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            lastText = s;
        }
        @Override
        public void afterTextChanged(Editable s) {
            // Computed before any cut below, so 150 characters show 50.
            int number = limit - s.length();
            numberText.setText(String.format("%s字", number + ""));

            cursorStart = contentEt.getSelectionStart();
            cursorEnd = contentEt.getSelectionEnd();
            // lastText is the sequence last seen by onTextChanged. When it is over the limit, the
            // character before the cursor through the end of the selection is removed.
            if (lastText.length() > limit) {
                s.delete(cursorStart - 1, cursorEnd);
                if (s.equals(0)) {
                    LogUtils.logDebug("不能再输入了 ");
                }
                int tempSelection = cursorStart;
                // setText runs this watcher again on the shortened text, which refreshes the
                // counter.
                contentEt.setText(s);
                contentEt.setSelection(tempSelection);
            }
            LogUtils.logDebug("onTextChanged: " + s);
        }
    };

    /**
     * 点击键盘完成键后隐藏键盘
     */
    boolean hideKeyboardOnEnter(KeyEvent event) {
        // Only a non-null Enter key event is handled. Any other action returns false, so the text
        // view applies its default behavior.
        boolean handled = false;
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
            handled = true;
        }
        return handled;
    }

    /**
     * 初始化图片item
     */
    private void initPictureList() {
        // The adapter gets the same list instance that this activity changes.
        pictureAdapter = new PictureAdapter(selectedPhotos, 3);
        pictureAdapter.setOnPicItemClickListener(new OnPicItemClickListener() {
            @Override
            public void onPicChecked(boolean startCamera) {
                // The dispatcher opens the picker at once if storage permission is held; otherwise
                // it asks for permission first.
                FeedbackActivityPermissionsDispatcher.showPhotoPickerWithPermission(FeedbackActivity.this);
            }

            @Override
            public void onPicClick(int position) {
                // The bounds check ignores positions outside the list. The photo is removed from
                // the shared list and the grid is redrawn.
                if (position >= 0 && position < selectedPhotos.size()) {
                    selectedPhotos.remove(position);
                    pictureAdapter.setPictures(selectedPhotos);
                    pictureAdapter.notifyDataSetChanged();
                }
            }
        });
        imageContent.setAdapter(pictureAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100 is the request code used in openPhotoPicker; all other results are ignored.
        if (resultCode == RESULT_OK && requestCode == 100) {
            if (data != null) {
                // The picker's list replaces the selection rather than being merged into it; the
                // picker was given the current selection under ORIGINAL_PHOTOS.
                selectedPhotos = data.getStringArrayListExtra("select_photo");
                compressPhotos = data.getBooleanExtra("is_compress", false);
                if (selectedPhotos != null && selectedPhotos.size() > 0) {
                    pictureAdapter.setPictures(selectedPhotos);
                    pictureAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 压缩图片后提交意见反馈
     */
    private void uploadFeedback(final String url, final Map<String, String> params) {
        // The loading indicator stays up until onError or one of the submit callbacks hides it.
        showLoading();
        // Compression runs before any network call, and its callbacks decide whether the upload
        // happens.
        ImgCompressUtils.getInstance().compress(mContext, 300, selectedPhotos,
                new ImgCompressUtils.CompressFinishCallBack<List<File>>() {
                    @Override
                    public void onProgress(String msg) {
                        LogUtils.logDebug(msg);
                        showMsg(msg);
                    }

                    @Override
                    public void onFinish(List<File> files) {
                        // Files are keyed by absolute path, so a repeated path gives one entry.
                        // With no files, an empty map is still sent, so feedback with only text
                        // goes through.
                        Map<String, File> fs = new HashMap<>();
                        if (files != null && files.size() > 0) {
                            showMsg("图片压缩完成");
                            LogUtils.logDebug("图片压缩完成");
                            for (File file : files) {
                                // Integer division by 1000, so 153600 bytes is logged as 153K.
                                LogUtils.logDebug("图片大小:" + file.length() / 1000 + "K");
                                fs.put(file.getAbsolutePath(), file);
                            }
                            showMsg("图片开始上传");
                            LogUtils.logInfo("图片开始上传");
                        }
                        submitFeedback(url, params, fs);
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtils.logDebug(msg);
                        hideLoading();
                        // No request was made, so sending is allowed again.
                        submitCount = 0;
                        showMsg(msg);
                    }
                });

    }

    /**
     * 提交意见反馈
     */
    private void submitFeedback(String url, Map<String, String> params,
                                final Map<String, File> files) {
        // R.id.home_enter_tag is the same tag that onDestroy cancels.
        HttpHelper.uploadFiles(this, url, params,
                "img_list", files, R.id.home_enter_tag,
                new HttpJsonCallback(new TypeToken<HttpResult<String>>() {}) {
                    @Override
                    public void onSuccess(Object response, int id) {
                        String json = (String) response;
                        handleSubmitSuccess(json, id);
                    }

                    @Override
                    public void onFailure(final String msg, int id) {
                        // The UI calls are posted to the main handler, so they run on the main
                        // thread whichever thread delivers the callback.
                        MyApplication.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                showMsg(msg);
                                submitCount = 0;
                                // The compressed copies are deleted after both failure and
                                // success.
                                ImgCompressUtils.getInstance().deleteFiles(files);
                            }
                        });
                    }

                    // Resets the counter, shows the thanks message, deletes the compressed files
                    // and then closes the screen, all on the main thread.
                    public void handleSubmitSuccess(final String result, int id) {
                        MyApplication.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                LogUtils.logDebug(result);
                                hideLoading();

                                submitCount = 0;
                                showMsg("提交成功！感谢您的反馈～");
                                ImgCompressUtils.getInstance().deleteFiles(files);
                                finish();
                            }
                        });
                    }
                });
    }

    /**
     * 判断SD卡是否存在。
     *
     * @return SD卡存在时返回true，否则返回false
     */
    private boolean isSdCardMounted() {
        // Only the MEDIA_MOUNTED state counts; any other state, such as read-only, returns false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    private void openPhotoPicker() {
        if (!isSdCardMounted()) {
            showMsg("SD卡不存在");
            return;
        }
        Intent intent = new Intent(this, PhotoPickerActivity.class);
        // The current selection and a maximum of 3 go to the picker, and its result comes back
        // under "select_photo".
        intent.putStringArrayListExtra("ORIGINAL_PHOTOS", selectedPhotos);
        intent.putExtra("MAX_COUNT", 3);
        intent.putExtra("is_custom_album", 1);
        startActivityForResult(intent, 100);
    }

    /**
     * 获得读取存储卡权限后打开图片选择
     */
    void showPhotoPicker() {
        openPhotoPicker();
    }

    /**
     * The dispatcher calls this when storage permission is refused, or when it is missing on a
     * target SDK below 23.
     */
    void onPermissionDenied() {
        showMsg("您取消了授予权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards to the dispatcher, which ignores request codes other than its own.
        FeedbackActivityPermissionsDispatcher.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any upload still running under the tag set in submitFeedback.
        OkHttpUtils.getInstance().cancelTag(R.id.home_enter_tag);
    }
}
