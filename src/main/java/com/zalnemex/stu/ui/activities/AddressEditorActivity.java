/*
 * Edits one address: with no "address_bean" extra it adds a new address, otherwise it fills the
 * form from the passed bean and updates that address. An area picker fragment, fed by a list
 * fetched from the server once and then cached in areaList, writes the chosen second- and
 * third-level ids as tags on tvSchoolAddress. saveAddress reads those tags back, validates the
 * form and posts it. Saving ends with RESULT_OK, deleting ends with result code ADDR_ID and the
 * deleted id, and back ends with RESULT_CANCELED, so the caller can tell the three outcomes apart.
 */
package com.zalnemex.stu.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.HttpResult;
import com.zalnemex.stu.bean.SubListbean;
import com.zalnemex.stu.bean.UserInfo;
import com.zalnemex.stu.bean.repair.create.RepairAddressBean;
import com.zalnemex.stu.model.UserManager;
import com.zalnemex.stu.presenter.HttpHelper;
import com.zalnemex.stu.presenter.HttpJsonCallback;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.views.CustomDialog;
import com.zalnemex.stu.ui.views.MultipleChoiceDialog.dialog.MultipleChoiceDialogFragment;
import com.zalnemex.stu.utils.LogUtils;
import com.zalnemex.stu.utils.SP;
import com.zalnemex.stu.utils.ValidUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class AddressEditorActivity extends BaseActivity
        implements View.OnClickListener, DialogInterface.OnClickListener,
        MultipleChoiceDialogFragment.OnItemClickListener {

    /**
     * Returned as the result code after a successful delete; AddressManagerActivity checks for the
     * same value, 235, to learn that an address was removed.
     */
    private static final int ADDR_ID = 235;

    ViewGroup rootView;

    TextView tvSchoolName;

    TextView tvSchoolAddress;

    EditText etAddressDetailed;

    EditText etContactName;

    RadioGroup rgGender;

    RadioButton rbGenderBoy;

    RadioButton rbGenderGirl;

    EditText etContactPhone;

    View btnDelete;

    FrameLayout flBg;

    FrameLayout flAddressContainer;

    /**
     * Null in add mode; in edit mode it supplies the form values, the addr_id for update and
     * delete, and a fallback zone_id.
     */
    private RepairAddressBean addressBean;

    // 41: 新增地址, 444: 修改地址
    private int editMode = 41;
    //设定默认校区
    private int campusId = 1;

    /**
     * Null until the first successful fetch; after that loadAreaPicker reuses it and never
     * requests the list again.
     */
    private List<SubListbean> areaList;

    /**
     * Positions picked in each picker column, -1 meaning no choice; they are passed back into each
     * new picker so it opens on the previous selection.
     */
    private int selectedCampus = -1;
    private int selectedCanteen = -1;
    private int selectedTeam = -1;

    private MultipleChoiceDialogFragment areaPickerFragment;
    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;

    //地址选择框是否已显示
    private boolean areaPickerShown;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_editor);
        // Injection must come right after setContentView, because bindAddress and setupActionBar
        // use the bound views.
        ButterKnife.inject(this);

        addressBean = getIntent().getParcelableExtra("address_bean");

        fragmentManager = getSupportFragmentManager();

        // The presence of the extra alone decides the mode, and the mode then picks the title, the
        // URL and the success message.
        if (addressBean == null){
            editMode = 41;
        }else {
            editMode = 444;
        }

        setupActionBar(editMode);
        bindAddress();


    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    private void bindAddress() {
        // Add mode: there is nothing to delete, and the campus name comes from the logged-in user.
        if (addressBean == null) {
            //隐藏删除地址按钮
            btnDelete.setVisibility(View.GONE);

            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            if (userInfo != null) {
                campusId = UserManager.getInstance().getCampusId();
                // Prefers the campus name held in memory and falls back to the value stored at
                // login; when there is no user info, the name is left unchanged.
                if (userInfo.campusInfo != null
                        && !TextUtils.isEmpty(userInfo.campusInfo.name)) {
                    tvSchoolName.setText(userInfo.campusInfo.name);
                } else {
                    //登录成功后保存的用户校区信息，直接取出
                    String campusStr = SP.get(mContext, "Passport",
                            SP.UserXml.CAMPUS_NAME.key,
                            SP.UserXml.CAMPUS_NAME.defaultValue);
                    tvSchoolName.setText(campusStr);
                }
            }

        } else {


            // An id of 0 is treated as unset and replaced by the current user's campus id.
            int n_campus_id = addressBean.getCampus_id();
            if (n_campus_id == 0) {
                n_campus_id = UserManager.getInstance().getCampusId();
            }
            campusId = n_campus_id;

            tvSchoolName.setText(addressBean.getCampus_name());

            // Shows the two area names joined by a dash, for example "A-B", and stores their ids
            // as the same tags the picker writes, so an unchanged address passes validation
            // without reopening the picker.
            String areaName = String.format("%s-%s",
                    addressBean.getArea_one_name(), addressBean.getArea_two_name());
            tvSchoolAddress.setText(areaName);
            tvSchoolAddress.setTag(R.id.col_1_list, addressBean.getArea_one_id());
            tvSchoolAddress.setTag(R.id.col_2_list, addressBean.getArea_two_id());

            etAddressDetailed.setText(addressBean.getDesc());
            etContactName.setText(addressBean.getName());
            etContactPhone.setText(addressBean.getPhone());
            // Only 2 selects girl; 1, 0 or any other value falls to the default branch and selects
            // boy.
            switch (addressBean.getSex()) {
                default:
                    rbGenderBoy.setChecked(true);
                    break;
                case 2:
                    rbGenderGirl.setChecked(true);

                    break;
            }


            tvSchoolAddress.requestFocus();


        }
    }


    private void setupActionBar(int editState) {
        // The back view and the save button both use this activity as their click listener, and
        // onClick tells them apart by view id.
        View actionBar = new BaseFragmentActivity.ActionBarBuilder()
                .setLayout(R.layout.actionbar_text_btn)
                .setBackViewId(R.id.iv_sound_back)
                .setLeftClickListener(this)
                .setTitleViewId(R.id.tv_sound_bar_title)
                .setTitle(editState == 41 ?
                        R.string.address_add :
                        R.string.address_edit)
                .build();

        TextView save = ButterKnife.findById(actionBar, R.id.tv_send);
        save.setText(R.string.save);
        save.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_sound_back:
                onBackPressed();
                break;
            case R.id.tv_send:
                saveAddress();
                break;

        }
    }

    private void saveAddress() {
        // Reads the form; nothing is sent unless validateInput passes and a zone_id can be found.
        String name = etContactName.getText().toString();
        String phone = etContactPhone.getText().toString();
        String address = etAddressDetailed.getText().toString();

        // 1: 男, 2: 女
        int sex = 0;
        switch (rgGender.getCheckedRadioButtonId()) {
            case R.id.rb_address_gender_boy:
                sex = 1;
                break;
            case R.id.rb_address_gender_girl:
                sex = 2;
                break;
        }

        Object col1List = tvSchoolAddress.getTag(R.id.col_1_list);
        Object col2List = tvSchoolAddress.getTag(R.id.col_2_list);

        // A missing or non-Integer tag leaves the id at 0, which validateInput rejects; for
        // example, a new address with no area chosen yet shows a message and opens the picker.
        int col1ListId = 0;
        int col2ListId = 0;
        if (col1List != null && col1List instanceof Integer) {
            col1ListId = (int) col1List;
        }
        if (col2List != null && col2List instanceof Integer) {
            col2ListId = (int) col2List;
        }

        if (!validateInput(name, phone, address, sex, col1ListId, col2ListId)) {
            return;
        }

        String url = "https://api.service.example/corbie/cuckoo/uapp/address/add";
        Map<String, String> param = new HashMap<>();
        // Update is chosen only in edit mode and sends the bean's id as addr_id; the add URL is
        // used otherwise.
        if (editMode == 444) {
            url = "https://api.service.example/corbie/cuckoo/uapp/address/update";
            if (addressBean == null) {
                return;
            }
            param.put("addr_id", String.valueOf(addressBean.getId()));
        }
        // zone_id is the id of the first-level area picked in this session; with no pick it falls
        // back to the bean's zone_id if both of its area ids are positive, and otherwise the save
        // stops without a message.
        if (areaList != null && selectedCampus != -1 && areaList.get(selectedCampus) != null){
            param.put("zone_id", String.valueOf(areaList.get(selectedCampus).getId()));
        } else if (addressBean != null && addressBean.getArea_one_id() > 0 && addressBean.getArea_two_id() > 0){
            param.put("zone_id", String.valueOf(addressBean.getZone_id()));
        } else {
            return;
        }

        param.put("name", name);
        param.put("phone", phone);
        param.put("sex", String.valueOf(sex));


        param.put("desc", address);
        param.put("area_one_id", String.valueOf(col1ListId));
        param.put("area_two_id", String.valueOf(col2ListId));

        // On success the activity finishes with RESULT_OK, and the manager screen then reloads its
        // list; on failure the form stays open and the server message is shown.
        HttpHelper.post(getApplicationContext(), url, param,
                new HttpJsonCallback<Object>(
                        new TypeToken<HttpResult<Object>>() {

                        }
                ) {
                    @Override
                    public void onRequestStart(Request request, int type) {
                        showLoading();
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        hideLoading();
                        showMsg(msg);
                    }

                    @Override
                    public void onSuccess(Object info, int code) {
                        hideLoading();
                        showMsg(editMode == 444 ?
                                R.string.modify_success :
                                R.string.add_success);
                        setResult(RESULT_OK);
                        finish();
                    }
                }
        );

    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows a message and moves
     * focus to the field at fault (or opens the picker for the area), so only one problem is
     * reported at a time.
     */
    private boolean validateInput(String name, String phone, String detailed, int sex, int col1ListId, int col2ListId) {

        if (col1ListId == 0 || col2ListId == 0) {
            showMsg("请选择报修区域");
            loadAreaPicker();

            return false;
        }

        // Input made only of whitespace counts as empty for the detail and the name.
        if (detailed == null || TextUtils.isEmpty(detailed.trim())) {
            showMsg("请输入门牌号等详细信息");
            etAddressDetailed.requestFocus();
            return false;
        }

        if (name == null || TextUtils.isEmpty(name.trim())) {
            showMsg("请输入联系人姓名");
            etContactName.requestFocus();
            return false;
        }

        if (!ValidUtils.isValidName(name)) {
            showMsg("请输入有效的姓名");
            etContactName.requestFocus();
            return false;
        }

        if (!ValidUtils.isValidPhone(phone)) {
            showMsg("请输入有效的手机号");
            etContactPhone.requestFocus();
            return false;
        }


        return true;
    }


    /**
     * Shows the cached list when there is one, and reports an empty cached list without fetching
     * again; only with no cache does it check login and fetch.
     */
    public void loadAreaPicker() {
        LogUtils.logDebug("点击区域设置");
        if (areaList != null) {
            if (areaList.size() > 0) {
                showAreaPicker(areaList);
            } else {
                showMsg("区域不存在");
            }

            return;
        }else{
            // If login is required and not satisfied, the picker is not loaded.
            if (!UserManager.getInstance().requireLogin(this)) {

                return;
            }

            UserManager.getInstance().getUserInfo();

            Map<String, String> param = new HashMap<>();

            HttpHelper.post(getApplicationContext(),
                    "https://api.service.example/corbie/cuckoo/uapp/address/get_area",
                    param,
                    new HttpJsonCallback<List<SubListbean>>(
                            new TypeToken<HttpResult<List<SubListbean>>>() {

                            }
                    ) {
                        // areaPickerShown is set already at request start.
                        @Override
                        public void onRequestStart(Request request, int type) {
                            showLoading();
                            areaPickerShown = true;
                        }

                        @Override
                        public void onFailure(String msg, int code) {
                            hideLoading();
                            showMsg(msg);
                        }

                        @Override
                        public void onSuccess(List<SubListbean> info, int code) {
                            // A successful reply with a null list leaves the picker unopened.
                            if (info != null) {
                                showAreaPicker(info);
                            }
                        }
                    }
            );
        }
    }

    public void onMaskClick() {
        hideAreaPicker();
    }

    /**
     * Caches the list it is given, so a fetch is done only once. It also reveals the container and
     * the mask, whether a new fragment is created or an old one is shown.
     */
    private void showAreaPicker(List<SubListbean> areaList) {
        hideLoading();
        areaPickerShown = true;
        flAddressContainer.setVisibility(View.VISIBLE);
        flBg.setVisibility(View.VISIBLE);
        this.areaList = areaList;
        LogUtils.logInfo("区域数据:" + areaList.toString());
        LogUtils.verbose(this.areaList.toString());

        // hideAreaPicker removes the fragment and nulls it, so each reopening builds a new
        // fragment seeded with the current selections.
        if (areaPickerFragment == null) {
            fragmentTransaction = fragmentManager.beginTransaction();
            areaPickerFragment = new MultipleChoiceDialogFragment();


            Bundle bundle = new Bundle();
            // The cast checks only that the list is an ArrayList; any other List type throws
            // ClassCastException here.
            bundle.putParcelableArrayList("all_data", (ArrayList<? extends Parcelable>) areaList);
            bundle.putInt("select_campus", selectedCampus);
            bundle.putInt("select_canteen", selectedCanteen);
            bundle.putInt("select_team", selectedTeam);
            bundle.putInt("set_title_state", 0);

            ArrayList<String> initTitleList = new ArrayList<>();
            initTitleList.add("请选择");
            initTitleList.add("请选择");
            initTitleList.add("请选择");
            bundle.putStringArrayList("set_init_title", initTitleList);
            areaPickerFragment.setArguments(bundle);
            areaPickerFragment.setOnItemClickListener(this);


            // The fragment goes into the same container that was just made visible, and this
            // activity receives its selection callbacks.
            fragmentTransaction.add(R.id.fl_address_contener, areaPickerFragment);
            fragmentTransaction.commit();
        } else {
            fragmentTransaction.show(areaPickerFragment);
        }


    }

    /**
     * Hides the mask and the container and removes the fragment, but keeps areaList and the
     * selected positions for the next opening.
     */
    public void hideAreaPicker() {
        if (areaPickerShown) {
            flBg.setVisibility(View.GONE);
            flAddressContainer.setVisibility(View.GONE);
            if (areaPickerFragment != null) {
                fragmentManager.beginTransaction().remove(areaPickerFragment).commit();
                areaPickerFragment = null;
            }
            areaPickerShown = false;
        }
    }


    public void clickDelete(View view) {
        // The view is hidden when there is no saved address to delete; otherwise deletion waits
        // for confirmation in the dialog.
        if (addressBean == null) {
            view.setVisibility(View.GONE);
        } else {
            // Both dialog buttons report to this activity's DialogInterface.OnClickListener.
            new CustomDialog.Builder(this)
                    .setTitle(R.string.title_dialog)
                    .setMessage(R.string.delete_content)
                    .setNegativeButton(R.string.cancel)
                    .setPositiveButton(R.string.__picker_delete)
                    .setNegativeButton(this)
                    .setPositiveButton(this)
                    .create().show();
        }

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button acts; the negative button leaves the address as it is.
        // addressBean is non-null here because the dialog is shown only in edit mode.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // delete
                final int addressId = addressBean.getId();

                String url ="https://api.service.example/corbie/cuckoo/uapp/address/delete";

                Map<String, String> param = new HashMap<>();
                param.put("addr_id", String.valueOf(addressId));

                // No loading indicator is shown for the delete request; a failure just shows the
                // server message.
                HttpHelper.post(getApplicationContext(), url, param,
                        new HttpJsonCallback<Object>(
                                new TypeToken<HttpResult<Object>>() {

                                }
                        ) {
                            @Override
                            public void onFailure(String msg, int code) {
                                LogUtils.verbose(msg);
                                showMsg(msg);
                            }

                            @Override
                            public void onSuccess(Object info, int code) {
                                showMsg(R.string.delete_success);
                                Intent intent = new Intent();
                                // The deleted id goes back to the caller so it can clear a
                                // selection that points at the removed address.
                                intent.putExtra("id", addressId);
                                setResult(ADDR_ID, intent);
                                finish();
                            }
                        }
                );
                break;
        }
    }

    @Override
    public void onItemSelected(int firstPos, int secondPos, int thirdPos) {
        selectedCampus = firstPos;
        selectedCanteen = secondPos;
        selectedTeam = thirdPos;

        LogUtils.logInfo("点击位置" + firstPos + "  " + secondPos + " " + thirdPos);

        // When thirdPos is -1, the label comes back empty and the id tags are cleared, so the next
        // save fails validation and reopens the picker.
        String textName = buildAreaLabel(firstPos, secondPos, thirdPos);

        tvSchoolAddress.setText(textName);


    }

    /**
     * Builds the label from all three levels and stores the second-level id under col_1_list and
     * the third-level id under col_2_list. For example, names "A", "B", "C" give "ABC". Without a
     * third-level choice (-1) it returns "" and clears both tags.
     */
    private String buildAreaLabel(int section1, int section2, int section3) {
        String result = "";
        if (section3 != -1) {
            result = areaList.get(section1).getName()
                    + areaList.get(section1).getSub_list().get(section2).getName()
                    + areaList.get(section1).getSub_list().get(section2).getSub_list().get(section3).getName();


            tvSchoolAddress.setTag(R.id.col_1_list, areaList.get(section1).getSub_list().get(section2).getId());
            tvSchoolAddress.setTag(R.id.col_2_list, areaList.get(section1).getSub_list()
                    .get(section2).getSub_list().get(section3).getId());
        } else {
            tvSchoolAddress.setTag(R.id.col_1_list, null);
            tvSchoolAddress.setTag(R.id.col_2_list, null);
            showMsg("服务器异常，请检查网络连接");
        }
        return result;
    }

    @Override
    public void onFinished() {
        hideAreaPicker();
    }

    @Override
    public void onClose() {

    }
}
