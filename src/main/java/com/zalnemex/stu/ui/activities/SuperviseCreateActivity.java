/*
 * Drives the form for creating a supervision report: a three-level service project picked from
 * loaded config, a title chosen on a separate screen, a description with a 200-character counter,
 * and photos from a camera screen. onCreate binds views, sets up listeners, the action bar and a
 * three-column photo grid, then asks SuperviseCreateManager to load the config that feeds the
 * project picker and tag list. The camera screen (request 100) and title screen (request 1000)
 * report back through onActivityResult, which updates the selection fields. On submit the required
 * texts are checked, photos are compressed through the manager and the form is uploaded. The
 * submitting flag blocks a second submit and leaving the screen while a request is running.
 */
package com.zalnemex.stu.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.HttpResult;
import com.zalnemex.stu.bean.SubListbean;
import com.zalnemex.stu.bean.supervise.AreaBean;
import com.zalnemex.stu.bean.supervise.ChildProjectBean;
import com.zalnemex.stu.bean.supervise.ConfigBean;
import com.zalnemex.stu.bean.supervise.ProjectBean;
import com.zalnemex.stu.bean.supervise.TagBean;
import com.zalnemex.stu.module.supervise.callback.CompressPicCallback;
import com.zalnemex.stu.module.supervise.callback.DialogCallback;
import com.zalnemex.stu.module.supervise.callback.SuperviseCreateCallback;
import com.zalnemex.stu.module.supervise.manager.SuperviseCreateManager;
import com.zalnemex.stu.presenter.HttpJsonCallback;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.adapter.RepairPictureAdapter;
import com.zalnemex.stu.ui.adapter.SuperviseCreatePhotoAdapter;
import com.zalnemex.stu.ui.views.AloadingView;
import com.zalnemex.stu.ui.views.CustomDialog;
import com.zalnemex.stu.utils.ImgCompressUtils;
import com.zalnemex.stu.utils.LogUtils;
import com.zalnemex.stu.utils.camera.CustomCameraActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuperviseCreateActivity extends BaseFragmentActivity {


    /**
     * Created once in onCreate and used for config loading, the project picker, photo compression
     * and the upload.
     */
    private SuperviseCreateManager manager;
    /**
     * Holds the same object as this, so anonymous callbacks can hand the activity to the manager
     * and dialogs.
     */
    private BaseFragmentActivity activity;

    TextView tvAddProject; // 添加服务项目
    TextView tvAddTitle;   // 添加监督主题
    EditText etDesc;       // 问题描述编辑框
    TextView tvDescLimit;  // 问题描述字数
    RecyclerView rvPhotos; // 图片选择列表
    Button btnSubmit;
    LinearLayout contentLayout;
    RelativeLayout llRepairProjectPop;
    FrameLayout flAddressContainer;      //选择器容器
    FrameLayout flDialogBg; // 弹窗背景
    ProgressBar pbLoading;
    AloadingView alvLoad;

    public List<TagBean> tagList; // 标签列表

    private SuperviseCreatePhotoAdapter photoAdapter;  // 图片列表适配器
    /**
     * Shared with photoAdapter when the grid is built; a camera result replaces this reference, so
     * the adapter is given the new list through setPaths each time.
     */
    private ArrayList<String> selectedPhotos;     // 选中的图片

    private ConfigBean config;              // 配置信息
    private String description;             // 监督内容描述
    /**
     * Both ruleId and projectId are copied from the chosen ChildProjectBean in onPickerSelected
     * and stay 0 until a complete three-level pick is made.
     */
    private int ruleId;                     // 选中项目中第三级项目ID
    private int projectId;                  // 选中的第三级项目ID
    /**
     * Stays -1 until the title screen returns a type; -1 is also the default read when that extra
     * is absent.
     */
    private int superviseType = -1;         // 监督类型
    private String title;                   // 标题
    /**
     * Read only from the camera result; when it is false the compress flag is taken from the same
     * result, otherwise compressPhotos keeps its previous value.
     */
    private boolean fromCamera;             // 是否从相机返回
    private boolean compressPhotos;         // 是否压缩图片
    /**
     * Passed to compressPics on every submit and cleared only after a successful upload.
     */
    private Map<String, File> compressedPhotoFiles = new HashMap<>();  // 被压缩的图片文件
    /**
     * This list, not selectedPhotos, is what gets compressed and uploaded; it starts empty and is
     * only replaced by a camera screen result.
     */
    private ArrayList<String> pickedPhotos = new ArrayList<>();        // 选中的图片

    /**
     * Area, project and child indexes into config.getRuleList(); -1 means nothing is chosen yet,
     * and all three go back to showChoiceDialog each time the picker opens.
     */
    private int projectGroupIndex = -1;
    private int projectIndex = -1;
    private int childProjectIndex = -1;
    /**
     * Empty until onConfigLoaded replaces it with the picker entries built by
     * manager.toSubList(config).
     */
    private List<SubListbean> projects = new ArrayList<>();
    private boolean submitting;

    /**
     * The list position returned by the title screen as select_position, sent back to it as
     * position the next time it opens.
     */
    private int titlePosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_supervise_create);
        ButterKnife.inject(this);
        activity = this;
        // The loading view stays up until the manager calls onCreateStart, which switches it to
        // the content.
        alvLoad.showLoading(this);

        manager = SuperviseCreateManager.newInstance();

        // 初始化事件监听器
        initListeners();

        // 初始化上方操作栏
        initActionBar();

        // 初始化图片列表
        initPhotoList();

        // 加载配置信息
        manager.loadConfig(activity, new SuperviseCreateCallback() {
            @Override
            public void onCreateStart() {
                alvLoad.showContent();
            }

            @Override
            public void onConfigLoaded(ConfigBean bean) {
                config = bean;
                // 解析出每个监督项目
                projects = manager.toSubList(config);
                // The tag list is kept in a public field and is not used elsewhere in this class.
                tagList = config.getTagList();
            }

            @Override
            public void onConfigError(String msg) {
                showMsg(msg);
            }
        });
    }

    private void initListeners() {
        // 编辑问题描述是计算字数
        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvDescLimit.setVisibility(View.VISIBLE);
                // Counts down from 200: for "hello" (5 chars) it shows 195, and at 201 chars it
                // shows -1 in red.
                int num = 200 - s.length();
                tvDescLimit.setText(String.valueOf(num));
                if (num < 0) {
                    tvDescLimit.setTextColor(Color.RED);
                } else {
                    tvDescLimit.setTextColor(Color.BLACK);
                }
                // The limit toast fires on every change while the count is 0 or below, including
                // deletions that still leave 200 or more characters.
                if (num <= 0) {
                    showMsg("字数达到上限");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 隐藏弹窗
        flDialogBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDialogs();
            }
        });
    }


    /**
     * 初始化上方操作栏
     */
    private void initActionBar() {
        ActionBarBuilder actionBar = new ActionBarBuilder();
        actionBar.setBackIcon(R.drawable.back_selector)
                .setTitle(R.string.supervise_create_title)
                .setRightIcon(0)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showExitDialog();
                    }
                })
                .build();
    }

    /**
     * 显示退出对话框
     */
    private void showExitDialog() {
        // While a submit is running, no dialog is shown; only the R.string.send_loading message
        // appears, so neither back path can leave the screen mid-upload.
        if (!submitting) {
            new CustomDialog.Builder(activity)
                    .setTitle(R.string.title_dialog)
                    .setMessage(R.string.context_dialog)
                    .setPositiveButton(R.string.confirm)
                    .setNegativeButton(R.string.cancel)
                    .setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .create()
                    .show();
        } else {
            showMsg(R.string.send_loading);
        }

    }

    // 初始化图片列表
    private void initPhotoList() {
        selectedPhotos = new ArrayList<>();
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvPhotos.setLayoutManager(layoutManager);
        // The adapter starts with the same list object as selectedPhotos.
        photoAdapter = new SuperviseCreatePhotoAdapter(selectedPhotos);
        photoAdapter.setOnItemClickListener(new RepairPictureAdapter.OnMyItemClickListener() {
            @Override
            public void onAddPicture(boolean canClick) {
                openCamera();
            }

            @Override
            public void onPictureDelete(int position) {
                // Ignores stale positions; for example, position 3 with three photos left returns
                // before remove would go out of range.
                if (position < 0 || position >= selectedPhotos.size()) {
                    return;
                }
                selectedPhotos.remove(position);
                // The adapter gets the same list again and is told to redraw the whole grid.
                photoAdapter.setPaths(selectedPhotos);
                photoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPictureClick(int position) {
                if (selectedPhotos == null || selectedPhotos.size() == 0) {
                    return;
                }
            }
        });
        rvPhotos.setAdapter(photoAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the code openCamera uses, and 1000 is the one used to open the title
        // screen.
        if (requestCode == 100) {

            if (resultCode == RESULT_OK && data != null) {
                // The returned list replaces the current selection as a whole, for both the grid
                // and the photos used on submit.
                pickedPhotos = data.getStringArrayListExtra("select_photo");
                fromCamera = data.getExtras().getBoolean("is_camera");

                if (!fromCamera) {
                    compressPhotos = data.getExtras().getBoolean("is_compress");
                }

                if (pickedPhotos!= null) {
                    selectedPhotos = pickedPhotos;
                    LogUtils.logDebug("添加的图片：******" + selectedPhotos.toString());
                    // This block only logs whether the first returned file exists, and it has no
                    // effect on the selection.
                    File file = new File(selectedPhotos.get(0));

                    if (file.exists() == false) {
                        LogUtils.logDebug("File情况不存在");
                    } else {
                        LogUtils.logDebug("File情况存在" + "  File 路径＝" + file.getAbsolutePath() + "＊＊＊file大小＝" + file.length());
                    }

                    photoAdapter.setPaths(selectedPhotos);
                    photoAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == 1000) {
            // The title screen's result code is not checked; any returned intent updates the
            // title, type and position.
            if (data != null) {
                title = data.getStringExtra("KEY_SUPERVISE_TITLE");
                superviseType = data.getIntExtra("KEY_SUPERVISE_TYPE", -1);
                titlePosition = data.getIntExtra("select_position",-1);
                tvAddTitle.setText(title);
            }
        }

    }

    /**
     * 打开相机进行拍照的方法。
     */
    void openCamera() {
        // The camera screen is opened only when the manager reports storage as mounted; otherwise
        // the user sees a message.
        if (!manager.isStorageMounted()) {
            showMsg("SD卡不存在");
        } else {
            Intent intent = new Intent(this, CustomCameraActivity.class);
            // The current selection and a maximum count of 9 are passed to the camera screen, and
            // its answer comes back under request code 100.
            intent.putStringArrayListExtra("ORIGINAL_PHOTOS", selectedPhotos);
            intent.putExtra("MAX_COUNT", 9);
            intent.putExtra("is_custom_album", 1);
            startActivityForResult(intent, 100);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_project: //显示选择器
                if (projects != null) {
                    manager.showChoiceDialog(flDialogBg, flAddressContainer, getSupportFragmentManager(),
                            projects, projectGroupIndex, projectIndex, childProjectIndex, new DialogCallback() {
                                @Override
                                public void onPickerSelected(int g, int p, int c) {
                                    LogUtils.logDebug("选项序号:" + g + ", " + p + ", " + c);
                                    projectGroupIndex = g;
                                    projectIndex = p;
                                    childProjectIndex = c;
                                    // Indexes are stored before this check, so a partial pick is
                                    // still remembered; the label and the ids change only once all
                                    // three are 0 or more.
                                    if (g < 0 || p < 0 || c < 0) return;
                                    // The indexes walk config.getRuleList(): g picks the area, p
                                    // its item, c that item's sub-item; (1,0,2) labels the third
                                    // sub-item of the second area's first item as
                                    // "Area-Project-Child".
                                    AreaBean areaBean = config.getRuleList().get(g);
                                    ProjectBean projectBean = areaBean.getItemList().get(p);
                                    ChildProjectBean childProjectBean = projectBean.getSubList().get(c);
                                    String selected = areaBean.getName() + "-" + projectBean.getName() + "-" + childProjectBean.getName();
                                    LogUtils.logDebug("选项名称: " + selected);
                                    tvAddProject.setText(selected);
                                    ruleId = childProjectBean.getRuleId();
                                    projectId = childProjectBean.getId();
                                }

                                @Override
                                public void onPickerCancel() {
                                    hideDialogs();
                                }

                                @Override
                                public void onPickerConfirm() {
                                    hideDialogs();
                                }
                            });
                }
                break;
            case R.id.tv_add_title:
                Intent intent = new Intent(activity, SuperviseAddTitleActivity.class);
                // The title screen receives the whole config together with the current title and
                // position.
                intent.putExtra("mConfigBean", config);
                intent.putExtra("title", title);
                intent.putExtra("position",titlePosition);
                startActivityForResult(intent, 1000);
                break;
            case R.id.btn_submit:
                // Checks run in order project, title, description, and the first empty one shows
                // its message and stops; only the shown texts are checked, not ruleId or
                // superviseType.
                if (tvAddProject == null || tvAddProject.getText() == null || TextUtils.isEmpty(tvAddProject.getText().toString())) {
                    showMsg("请选择服务项目");
                    break;
                }
                if (tvAddTitle == null || tvAddTitle.getText() == null || TextUtils.isEmpty(tvAddTitle.getText().toString())) {
                    showMsg("请填写标题");
                    break;
                }
                if (etDesc == null || etDesc.getText() == null || TextUtils.isEmpty(etDesc.getText().toString())) {
                    showMsg("请填写描述内容");
                    break;
                }
                // The flag is set before any async work, so taps made while compressing or
                // uploading skip this block.
                if (!submitting && etDesc.getText() != null) { // 点击提交按钮，提交表单
                    submitting = true;
                    description = etDesc.getText().toString();
                    pbLoading.setVisibility(View.VISIBLE);

                    // 压缩图片
                    manager.compressPics(activity, compressPhotos,
                            pickedPhotos,
                            compressedPhotoFiles,
                            new CompressPicCallback() {
                                @Override
                                public void onCompressed(final Map<String, File> compressed) {
                                    // 提交表单
                                    manager.submitVoice(activity, ruleId, title, projectId, description,
                                            superviseType, compressed, R.id.msg_tag, new HttpJsonCallback(new TypeToken<HttpResult<String>>() {
                                            }) {
                                                @Override
                                                public void onSuccess(Object data, int msgTag) {
                                                    // The data is cast to String to match the
                                                    // HttpResult<String> type token given to the
                                                    // callback.
                                                    handleSuccess((String) data, msgTag);
                                                }

                                                @Override
                                                public void onFailure(String message, int msgTag) {
                                                    showMsg(message);
                                                    // The null check covers a response that arrives
                                                    // after onDestroy has reset the bound views.
                                                    if (pbLoading != null) {
                                                        pbLoading.setVisibility(View.GONE);
                                                    }
                                                    submitting = false;
                                                    // Both outcomes hand the compressed files to
                                                    // ImgCompressUtils.deleteFiles.
                                                    ImgCompressUtils.getInstance().deleteFiles(compressed);
                                                }

                                                public void handleSuccess(String data, int msgTag) {
                                                    // On success the tracked map is cleared, the
                                                    // compressed files are deleted, and RESULT_OK is set
                                                    // before finish so the caller can tell a report was
                                                    // created.
                                                    compressedPhotoFiles.clear();
                                                    if (pbLoading != null) {
                                                        pbLoading.setVisibility(View.GONE);
                                                    }
                                                    submitting = false;
                                                    showMsg("提交成功");
                                                    ImgCompressUtils.getInstance().deleteFiles(compressed);
                                                    setResult(RESULT_OK);
                                                    finish();
                                                }
                                            });
                                }

                                @Override
                                public void onCompressError(String errMsg) {
                                    // Compression failure resets the flag, so the user can tap
                                    // submit again after the confirm dialog.
                                    pbLoading.setVisibility(View.GONE);
                                    submitting = false;
                                    showMsg("提交失败");
                                    manager.showConfirmDialog();
                                }
                            });
                }
                break;
        }
    }

    /**
     * Null checks let this run even after the views were reset in onDestroy.
     */
    private void hideDialogs() {
        if (flDialogBg != null) {
            flDialogBg.setVisibility(View.GONE);
        }
        if (flAddressContainer != null) {
            flAddressContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back key never finishes the screen directly; it always goes through the
        // exit dialog or the sending message.
        showExitDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is forwarded to the dispatcher, which calls openCamera or onPermissionDenied
        // for its own request code.
        SuperviseCreateActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    void onPermissionDenied() {
        // 权限被拒绝时不做处理
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields, so callbacks that arrive late see null for each of them.
        ButterKnife.reset(this);
    }
}
