/*
 * Repair request screen: the user picks a repair address in another activity and a two-level
 * repair project from a picker fragment. They also write a description of up to 200 characters,
 * attach up to three photos, then submit. RepairPresenter does the network work and reports back
 * through the IRepairModify callbacks: onItemsLoaded delivers the project terms for the chosen
 * address, and onSuccess, onError and onNetworkError end a submission. The chosen project's ids
 * travel as tags on projectText, set in onItemSelected and read in checkAndSubmit and
 * submitRepair. Changing the address clears the loaded terms and project, since terms are fetched
 * per address id. submitCount blocks a second submission, and blocks leaving, while one is
 * pending.
 */
package com.zalnemex.stu.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.RepairTermBean;
import com.zalnemex.stu.bean.SubListbean;
import com.zalnemex.stu.bean.repair.create.RepairAddressBean;
import com.zalnemex.stu.model.RepairProjectHelper;
import com.zalnemex.stu.presenter.RepairPresenter;
import com.zalnemex.stu.presenter.callback.IRepairModify;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.adapter.RepairPictureAdapter;
import com.zalnemex.stu.ui.views.CustomDialog;
import com.zalnemex.stu.ui.views.MultipleChoiceDialog.dialog.MultipleChoiceDialogFragment;
import com.zalnemex.stu.utils.LogUtils;
import com.zalnemex.stu.utils.camera.CustomCameraActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 报修模块
 */
public class RepairActivity extends BaseActivity implements View.OnClickListener, IRepairModify, MultipleChoiceDialogFragment.OnItemClickListener {
    private static final String TAG = RepairActivity.class.getSimpleName();
    FrameLayout flBg;
    FrameLayout flProjectContainer;
    TextView addressNameText;
    TextView addressDetailText;
    RelativeLayout addressLayout;
    TextView projectText;
    EditText descriptionEdit;
    TextView wordCountText;
    RecyclerView pictureList;
    Button submitButton;
    RelativeLayout projectPopLayout;

    /**
     * Paths of the attached photos; handed to the camera screen and replaced by the list it
     * returns.
     */
    private ArrayList<String> photoPaths;
    /**
     * Terms loaded for the current address; while empty, a project tap fetches them before the
     * picker can open.
     */
    private List<RepairTermBean.ItemListBean> termItems; //多选框数据
    private RepairPresenter repairPresenter;
    private CustomDialog exitDialog;
    private RepairProjectHelper projectHelper;
    private RepairAddressBean selectedAddress;
    /**
     * Tracks whether the picker overlay is visible so onFinished tears it down only once.
     */
    private boolean isProjectPickerShown;
    private MultipleChoiceDialogFragment projectPickerFragment;
    /**
     * Kept from the first opening so a later call can show the existing picker fragment.
     */
    private FragmentTransaction fragmentTransaction;
    private RepairPictureAdapter pictureAdapter;
    /**
     * Number of submissions started; checkAndSubmit submits only at 0, and onNetworkError resets
     * it to 0.
     */
    private int submitCount = 0;
    /**
     * Last picked positions in termItems and in that term's sub-list; onItemSelected sets both, an
     * address change sets both to -1, and they are handed to the picker as its initial selection.
     */
    private int selectedTermIndex = -1;
    private int selectedSubIndex = -2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair);
        // Injection must come before initEvents, which uses the bound views.
        ButterKnife.inject(this);
        // The lists exist before initEvents, which hands photoPaths to the adapter.
        photoPaths = new ArrayList<>();
        termItems = new ArrayList<>();
        repairPresenter = new RepairPresenter(this);
        initEvents();
        initActionBar();
    }

    private void initEvents() {
        // 初始化维修项目选择器
        projectHelper = new RepairProjectHelper(this);
        projectHelper.bindViews(projectPopLayout, descriptionEdit, projectText);
        projectText.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Drives the live character count and the 200-character limit in textWatcher.
        descriptionEdit.addTextChangedListener(textWatcher);
        // 照片
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        pictureList.setLayoutManager(layoutManager);
        pictureAdapter = new RepairPictureAdapter(photoPaths);
        pictureAdapter.setOnItemClickListener(new RepairPictureAdapter.OnMyItemClickListener() {
            @Override
            public void onAddPicture(boolean addPicture) {
                // 打开照相
                openCamera();
            }

            @Override
            public void onPictureDelete(int position) {
                // Positions outside the list are ignored, so a stale delete cannot throw.
                if (position >= 0 && position < photoPaths.size()) {
                    photoPaths.remove(position);
                    pictureAdapter.setPicturePaths(photoPaths);
                    pictureAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPictureClick(int position) {
            }
        });
        pictureList.setAdapter(pictureAdapter);
    }

    /**
     * 设置ActionBar
     */
    private void initActionBar() {
        // The action bar back arrow runs the same check as the hardware back key.
        new BaseFragmentActivity.ActionBarBuilder().setTitle(R.string.want_repair).setBackVisibility(0).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBackPress();
            }
        }).build();
    }

    /**
     * While a submission is pending, leaving is refused with a loading message. Otherwise a
     * discard confirmation appears only if something was entered: a project sub item, a non-blank
     * description, any photo or an address. An untouched form closes at once.
     */
    private void handleBackPress() {
        if (submitCount > 0) {
            showMsg(R.string.send_loading);
        } else {
            String description = (descriptionEdit != null && descriptionEdit.getText() != null) ? descriptionEdit.getText().toString().trim() : null;
            if (projectHelper.getSelectedSubItem() != null || !TextUtils.isEmpty(description) || photoPaths.size() != 0 || selectedAddress != null) {
                showDiscardDialog();
            } else {
                finish();
            }
        }
    }


    private void showDiscardDialog() {
        // Any earlier dialog is dismissed first, so only one is open at a time.
        if (exitDialog != null) {
            exitDialog.dismiss();
            exitDialog = null;
        }
        // Not cancelable, so the user has to press a button; the positive one dismisses the dialog
        // and finishes the activity.
        exitDialog = new CustomDialog.Builder(this).setCancelable(false)
                .setTitle(R.string.repair_tip_title)
                .setMessage(R.string.repair_tip_content)
                .setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                }).setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exitDialog.dismiss();
                        exitDialog = null;
                        finish();
                    }
                }).create();
        exitDialog.show();
    }


    /**
     * 回车收起键盘的点击事件
     *
     * @param event
     */
    boolean hideKeyboardOnEnter(KeyEvent event) {
        // An Enter key event hides the soft keyboard and is reported as consumed; a null event or
        // any other key returns false.
        boolean handle = false;
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                handle = imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
            handle = true;
        }
        return handle;
    }

    /**
     * 字数
     */
    protected TextWatcher textWatcher = new TextWatcher() {
        private CharSequence currentText;
        private int selectionStart;
        private int selectionEnd;
        // Maximum description length in characters, used both for the counter and for trimming.
        int maxLength = 200;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Keeps the full current text so afterTextChanged can compare its length with
            // maxLength.
            currentText = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // 实时监听，设置显示 剩余字数
            int numOfWords = maxLength - s.length();
            // Shows the remaining allowance; for example 150 characters typed gives "50字".
            wordCountText.setText(String.format("%s字", "" + numOfWords));

            selectionStart = descriptionEdit.getSelectionStart();
            selectionEnd = descriptionEdit.getSelectionEnd();
            // Past the limit, the character before the cursor is removed. Typing one character at
            // the end of 200 gives cursor 201 and delete(200, 201), leaving 200 and showing the
            // cannot-input message.
            if (currentText.length() > maxLength) {
                s.delete(selectionStart - 1, selectionEnd);
                if (s.length() == maxLength) {
                    showMsg(R.string.cannot_input);
                    LogUtils.logWithTag(TAG, "不能再输入了 ");
                }
                int temp = selectionStart;
                // Writing the trimmed text back runs this watcher again, which then finds the
                // length within the limit and only refreshes the counter.
                descriptionEdit.setText(s);
                descriptionEdit.setSelection(temp);
            }
            LogUtils.logWithTag(TAG, "onTextChanged: " + s);
        }
    };

    /**
     * 开启摄像头
     */
    private void openCamera() {
        // Picking photos needs mounted external storage; otherwise only a message is shown.
        boolean sdCardExist = isSdCardMounted();
        if (sdCardExist) {
            // 使用的定制版
            Intent getImageIntent = new Intent(this, CustomCameraActivity.class);
            // 传入已选择图片
            getImageIntent.putStringArrayListExtra("ORIGINAL_PHOTOS", photoPaths);
            // 识别图片上传最多的最多数量
            getImageIntent.putExtra("MAX_COUNT", 3);
            getImageIntent.putExtra("is_custom_album", 1);
            // The camera screen gets the current selection and a limit of 3; its result comes back
            // in onActivityResult under request code 100.
            startActivityForResult(getImageIntent, 100);
        } else {
            showMsg("SD卡不存在");
        }
    }

    private boolean isSdCardMounted() {
        return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reapir_project: {
                // Terms already loaded open the picker directly. Otherwise they are fetched for
                // the selected address and the picker opens from onItemsLoaded; with no address
                // the user is asked to pick one first.
                if (null != termItems && termItems.size() > 0) {
                    openProjectPicker();
                } else {
                    if (selectedAddress != null) {
                        showLoading();
                        repairPresenter.loadRepairTerms(this, selectedAddress.getId());
                    } else {
                        showMsg(R.string.please_select_reapir_address);
                    }
                }
                break;
            }

            case R.id.rl_repair_add: {
                Intent intent = new Intent(this, RepairAddressManagerActivity.class);
                // Passes the current address id, or -1 when none is chosen; the choice returns in
                // onActivityResult under request code 1.
                intent.putExtra("address_id", selectedAddress == null ? -1 : selectedAddress.getId());
                intent.putExtra("type", 47);
                startActivityForResult(intent, 1);
                break;
            }


            case R.id.btn_repair_submit: { // 先检查
                checkAndSubmit();
                break;
            }

            default:
                break;
        }
    }

    /**
     * 提交之前先检查
     */
    private void checkAndSubmit() {
        // A project counts as chosen once onItemSelected has put the top-level id into the
        // col_1_list tag; an address change clears that tag again.
        if (projectText.getTag(R.id.col_1_list) == null || projectText.getTag(R.id.col_1_list) == null) {
            showMsg(R.string.please_select_repair_project);
        } else {
            if (selectedAddress == null) {
                showMsg(R.string.please_select_reapir_address);
            } else {
                // 只允许提交一次
                if (submitCount == 0) {
                    // Incremented before the request starts, so a quick second tap already sees a
                    // non-zero count.
                    submitCount++;
                    submitRepair();
                } else {
                    showMsg(R.string.send_loading);
                }
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) { // 处理相册获取的照片
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // The returned list replaces photoPaths; the adapter is refreshed only when a
                    // list actually comes back.
                    photoPaths = data.getStringArrayListExtra("select_photo");
                    if (photoPaths != null) {// 选择的照片
                        LogUtils.logDebug("添加的图片：******" + photoPaths.toString());
                        pictureAdapter.setPicturePaths(photoPaths);
                        pictureAdapter.notifyDataSetChanged();
                    }
                }
            }
            //修复地址
        } else if (requestCode == 1) {
            // A confirmed address rebuilds the name/phone line and the campus, area and
            // description line.
            if (resultCode == RESULT_OK && data != null) {
                selectedAddress = data.getParcelableExtra("selectBean");
                if (selectedAddress != null) {
                    addressNameText.setVisibility(View.VISIBLE);
                    String addNameStr = String.format("%s  %s", selectedAddress.getName(), selectedAddress.getPhone());
                    addressNameText.setText(addNameStr);

                    String addDesc = String.format("%s%s%s%s", selectedAddress.getCampus_name(),
                            selectedAddress.getArea_one_name(),
                            selectedAddress.getArea_two_name(),
                            selectedAddress.getDesc());
                    addressDetailText.setText(addDesc);
                    // 重置
                    if (null != termItems) {
                        // The terms belonged to the previous address, so they and the chosen
                        // project are dropped; the next project tap fetches terms for the new
                        // address.
                        selectedTermIndex = -1;
                        selectedSubIndex = -1;
                        termItems.clear();
                    }
                    projectText.setText("");
                    projectText.setTag(R.id.col_1_list, null);

                }
            } else if (resultCode == 0) {
                // resultCode 0 is RESULT_CANCELED. The manager may still return an address under
                // "data" with a non-zero "id", which is shown again; otherwise the address lines
                // fall back to the prompt.
                if (data != null) {
                    int id = data.getIntExtra("id", 0);
                    selectedAddress = data.getParcelableExtra("data");
                    if (id != 0 && selectedAddress != null) {
                        addressNameText.setVisibility(View.VISIBLE);
                        String addNameStr = String.format("%s  %s", selectedAddress.getName(), selectedAddress.getPhone());
                        addressNameText.setText(addNameStr);

                        String addDesc = String.format("%s%s%s%s", selectedAddress.getCampus_name(),
                                selectedAddress.getArea_one_name(),
                                selectedAddress.getArea_two_name(),
                                selectedAddress.getDesc());
                        addressDetailText.setText(addDesc);
                    } else {
                        addressNameText.setVisibility(View.GONE);
                        addressDetailText.setText(R.string.select_repair_address);
                    }
                } else {
                    // With no data returned at all, the selection is dropped.
                    selectedAddress = null;
                    addressNameText.setVisibility(View.GONE);
                    addressDetailText.setText(R.string.select_repair_address);
                }
            }

        }
    }

    /**
     * 提交修理
     */
    private void submitRepair() {
        showLoading();
        // The address and project ids are sent as strings; col_2_list holds "" when only a
        // top-level project was picked.
        String address = (selectedAddress.getId()) + "";
        String big = String.valueOf(projectText.getTag(R.id.col_1_list));
        String small = String.valueOf(projectText.getTag(R.id.col_2_list));
        final String desc = (descriptionEdit != null && descriptionEdit.getText() != null) ? descriptionEdit.getText().toString() : null;
        // The presenter answers through onSuccess, onError or onNetworkError, each of which hides
        // the loading indicator.
        repairPresenter.modifyRepair((BaseActivity) mContext, address, big, small, desc, photoPaths, R.id.fl_tag);
    }

    /**
     * 打开维修项目选择
     */
    private void openProjectPicker() {
        List<SubListbean> data = buildSubList(termItems); //给数据
        showProjectPicker(data);
    }

    // 把bean类转换一下
    private List<SubListbean> buildSubList(List<RepairTermBean.ItemListBean> itemListBeen) {
        // Copies each term and its sub-list into SubListbean objects, the type the picker fragment
        // takes. Order is kept, so the positions the picker reports index straight into termItems.
        List<SubListbean> result = new ArrayList<>();

        for (RepairTermBean.ItemListBean b : itemListBeen) {
            SubListbean term = new SubListbean();
            term.setId(b.getId());
            term.setName(b.getName());

            List<SubListbean> subs = new ArrayList<>();
            for (RepairTermBean.ItemListBean.SubListBean sb : b.getSub_list()) {
                SubListbean item = new SubListbean();
                item.setId(sb.getId());
                item.setName(sb.getName());
                subs.add(item);
            }
            term.setSub_list(subs);
            result.add(term);
        }
        return result;
    }

    /**
     * @param mData 维修项目数据
     */
    private void showProjectPicker(List<SubListbean> mData) {
        // Marks the overlay as visible and shows both the picker container and the dimmed
        // background.
        isProjectPickerShown = true;
        flProjectContainer.setVisibility(View.VISIBLE);
        flBg.setVisibility(View.VISIBLE);

        LogUtils.logDebug(mData.toString());

        // 如果是第一次添加就需要添加多选对话框
        if (projectPickerFragment == null) {
            // 获得碎片 事物
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // 初始化碎片
            projectPickerFragment = new MultipleChoiceDialogFragment();

            // The arguments carry the full data, the last picked positions and the title settings.
            // They are read only when the fragment is created; onFinished discards the fragment,
            // so each reopening builds a new one seeded with the previous choice.
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("all_data", (ArrayList) mData);//维修所有的情况数据
            bundle.putInt("select_campus", selectedTermIndex);//维修之前上次选中
            bundle.putInt("select_canteen", selectedSubIndex);//子项之前上次选中
            bundle.putInt("select_team", -1);
            bundle.putInt("set_title_state", 0);//弹窗标题状态
            bundle.putString("set_title", "请选择维修项目");//标题
            ArrayList<String> strListData = new ArrayList<>();
            strListData.add("请选择");
            strListData.add("请选择");
            strListData.add("请选择");
            bundle.putStringArrayList("set_init_title", strListData);//初始化标题
            projectPickerFragment.setArguments(bundle);
            // Selections come back through onItemSelected and dismissal through onFinished.
            projectPickerFragment.setOnItemClickListener(this);

            fragmentTransaction.add(R.id.fl_project_container, projectPickerFragment);
            fragmentTransaction.commit();
        } else {
            // 如果不是第一次，则表示已经存在了
            fragmentTransaction.show(projectPickerFragment);
        }
    }

    @Override
    public void onItemsLoaded(List<RepairTermBean.ItemListBean> beans) {
        hideLoading();

        // A null result leaves the previous list in place and keeps the picker closed.
        if (beans != null) {
            termItems = beans;
            openProjectPicker();
        }
    }

    @Override
    public void onError(String msg) {
        hideLoading();
        showMsg(msg);
    }

    @Override
    public void onSuccess(String msg) {
        hideLoading();
        showMsg("提交成功");
        finish();
    }

    @Override
    public void onNetworkError(String msg) {
        hideLoading();
        // Resetting the count lets the user submit again after a network failure.
        submitCount = 0;
        showMsg(msg);
    }

    @Override
    public void onItemSelected(int oldCampusPosition, int oldCanteenPosition, int left) {
        // 分别是上一层和下一层的选择的位置
        selectedTermIndex = oldCampusPosition;
        selectedSubIndex = oldCanteenPosition;

        // Stores the chosen ids as tags. For example, positions (1, 2) put termItems[1]'s id in
        // col_1_list and its third sub-item's id in col_2_list, and show "name-subname".
        projectText.setTag(R.id.col_1_list, termItems.get(selectedTermIndex).getId()); // 把id绑到view上
        // A sub position of -1 means only the top level was chosen: col_2_list becomes "" and just
        // the top-level name is shown.
        if (oldCanteenPosition != -1) {
            projectText.setTag(R.id.col_2_list, termItems.get(selectedTermIndex).getSub_list().get(selectedSubIndex).getId());

            projectText.setText(String.format("%s-%s", termItems.get(selectedTermIndex).getName(),
                    termItems.get(selectedTermIndex).getSub_list().get(selectedSubIndex).getName()));
        } else {
            projectText.setTag(R.id.col_2_list, "");
            projectText.setText(String.format("%s", termItems.get(selectedTermIndex).getName()));
        }
    }

    @Override
    public void onFinished() {
        // Tears down only an open picker; the fragment is removed and nulled so the next opening
        // creates a new one.
        if (isProjectPickerShown) {
            flBg.setVisibility(View.GONE);
            flProjectContainer.setVisibility(View.GONE);
            // finish执行前，先判断是否为空
            if (projectPickerFragment != null) {
                getSupportFragmentManager().beginTransaction().remove(projectPickerFragment).commit();
                // 清空fragment
                projectPickerFragment = null;
            }
            isProjectPickerShown = false;
        }
    }

    @Override
    public void onClose() {

    }

    /**
     * Tapping the dimmed background closes the picker just like a normal finish.
     */
    public void onBackgroundClick() {
        onFinished();
    }

    @Override
    public void onBackPressed() {
        // The hardware back key goes through the same pending-submission and discard checks as the
        // action bar arrow.
        handleBackPress();
    }

    @Override
    protected void onDestroy() {
        // After the activity is destroyed, the injector's reset nulls every bound view field.
        super.onDestroy();
        // Unbind ButterKnife!!!
        ButterKnife.reset(this);
    }
}
