/*
 * Screen for adding a new address, or for editing or deleting an existing one. onCreate reads an
 * optional AddressItem from the intent. If one is present, the screen enters edit mode (444) and
 * fills the form; if not, it enters add mode (41) and hides the delete button. The location part
 * arrives from LocateActivity through onActivityResult into localBean. submitAddress validates
 * localBean together with the text fields, then posts the form to the add or update endpoint and
 * finishes with RESULT_OK on success. A confirmed delete posts the address id and finishes with
 * result code 235.
 */
package com.zalnemex.stu.ui.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import com.zalnemex.stu.bean.LocalBean;
import com.zalnemex.stu.bean.address.AddressItem;
import com.zalnemex.stu.presenter.HttpHelper;
import com.zalnemex.stu.presenter.HttpJsonCallback;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.views.CustomDialog;
import com.zalnemex.stu.ui.views.MultipleChoiceDialog.dialog.MultipleChoiceDialogFragment;
import com.zalnemex.stu.utils.LogUtils;
import com.zalnemex.stu.utils.ValidUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * add or edit a address
*/

public class AddressEditingActivity extends BaseActivity implements DialogInterface.OnClickListener, View.OnClickListener  {

    ViewGroup rootView;

    TextView tvSchoolAddress;// location address

    EditText etAddressDetailed;// detailed near location address

    EditText etContactName;// 联系人

    RadioGroup rgGender;

    RadioButton rbGenderBoy;

    RadioButton rbGenderGirl;

    EditText etContactPhone;// 联系方式
    View btnDelete;
    FrameLayout flBg;
    FrameLayout flAddressContener;

    /**
     * Address being edited, taken from the "address_bean" extra. It is null in add mode, and only
     * edit-mode paths read its id.
     */
    private AddressItem addressItem;

    private MultipleChoiceDialogFragment pickerFragment;
    /**
     * Guards dismissPicker, which only hides the overlay frames while this flag is true.
     */
    private boolean pickerVisible;

    /**
     * Chosen location: latitude, longitude and name. It is built from addressItem when editing and
     * replaced by the LocateActivity result. It must be non-null with non-empty fields before a
     * submit is posted.
     */
    private LocalBean localBean;
    private int addressMode = 41; // 41: add, 444: edit

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_editing);
        // Must follow setContentView, because the injector looks up views that exist only once the
        // layout is inflated.
        ButterKnife.inject(this);

        addressItem = getIntent().getParcelableExtra("address_bean");
        // Example: starting with no "address_bean" extra gives null, so the mode is 41, the title
        // is address_add and the delete button is hidden.
        addressMode = addressItem == null ? 41 : 444;

        //set action bar title text
        setupActionBar(addressMode);

        // if address is editing,bind address data
        if (addressItem != null) {
            bindAddress();
        } else {
            btnDelete.setVisibility(View.GONE);
        }
    }
    /**
     * show address info
     */
    private void bindAddress(){
        btnDelete.setVisibility(View.VISIBLE);
        // localBean is rebuilt from the stored address. Saving without revisiting the locate page
        // therefore still passes validation and resends the same coordinates and name.
        localBean = new LocalBean();
        localBean.setLongitude(addressItem.getLongitude());
        localBean.setLatitude(addressItem.getLatitude());
        localBean.setLocalName(addressItem.getGps_addr());

        tvSchoolAddress.setText(addressItem.getGps_addr());
        tvSchoolAddress.setTag(R.id.col_1_list, addressItem.getGps_addr());
        etAddressDetailed.setText(addressItem.getDetail_addr());
        etContactName.setText(addressItem.getName());
        etContactPhone.setText(addressItem.getPhone());

        // A sex of 2 checks the girl button. Any other value, such as 0 or 1, checks the boy
        // button.
        switch (addressItem.getSex()) {
            case 2:
                rbGenderGirl.setChecked(true);
                break;
            default:
                rbGenderBoy.setChecked(true);
                break;
        }

        tvSchoolAddress.requestFocus();
    }
    @Override
    public void onBackPressed() {
        // Back always reports RESULT_CANCELED, even if the form was edited.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    private void setupActionBar(int mode) {
        // The title is address_add in mode 41 and address_edit otherwise. The back arrow's clicks
        // go to this activity's onClick.
        View actionBar = new BaseFragmentActivity.ActionBarBuilder().setLayout(R.layout.actionbar_text_btn)
                .setBackViewId(R.id.iv_sound_back).setLeftClickListener(this)
                .setTitleViewId(R.id.tv_sound_bar_title).setTitle(mode == 41 ?
                        R.string.address_add : R.string.address_edit).build();
        // The action bar's send button is relabelled "save", and its click reaches submitAddress
        // through onClick.
        TextView sendButton = ButterKnife.findById(actionBar, R.id.tv_send);
        sendButton.setText(R.string.save);
        sendButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_sound_back:
                onBackPressed();
                break;
            case R.id.tv_send:
                submitAddress();
                break;
        }
    }

    private void submitAddress() {
        //collect edit info
        String contactName = etContactName.getText().toString();
        String contactPhone = etContactPhone.getText().toString();
        String detailedAddress = etAddressDetailed.getText().toString();
        // Stays 0 when neither radio button is checked. validateInput does not look at gender, so
        // 0 can be posted as sex.
        int gender =0;
        switch (rgGender.getCheckedRadioButtonId()) {
            case R.id.rb_address_gender_boy:
                gender =  1;
                break;
            case R.id.rb_address_gender_girl:
                gender =  2;
                break;
        }

        //if validate success ,the upload data
        if (validateInput(contactName, contactPhone, detailedAddress, gender)) {

            // Edit mode posts to the update endpoint and adds addr_id from addressItem. Add mode
            // posts to the add endpoint without an id.
            String url = addressMode == 444 ?
                    "https://api.campus.example/corbie/pelican/uapp/addr/update" :
                    "https://api.campus.example/corbie/pelican/uapp/addr/add";

            Map<String, String> param = new HashMap<>();
            // localBean is non-null here, because validateInput rejects a null localBean before
            // any request is built.
            param.put("latitude", localBean.getLatitude());
            param.put("longitude", localBean.getLongitude());
            param.put("gps_addr", localBean.getLocalName());
            param.put("detail_addr", detailedAddress);
            param.put("name", contactName);
            param.put("sex", String.valueOf(gender));
            param.put("phone", contactPhone);
            if (addressMode == 444) {
                param.put("addr_id", String.valueOf(addressItem.getId()));
            }

            // The loading indicator shows when the request starts and hides on either outcome.
            // Only success shows a message chosen by mode, sets RESULT_OK and closes the screen.
            HttpHelper.post(getApplicationContext(),url, param, new HttpJsonCallback<Object>(
                    new TypeToken<HttpResult<Object>>() {
                    }) {
                @Override
                public void onRequestStart(Request request, int taskId) {
                    showLoading();
                }

                @Override
                public void onFailure(String msg, int code) {
                    hideLoading();
                   showMsg(msg);
                }

                @Override
                public void onSuccess(Object result, int taskId) {
                    hideLoading();
                    showMsg(addressMode == 444 ?
                            R.string.modify_success : R.string.add_success);
                    setResult(Activity.RESULT_OK);
                    AddressEditingActivity.this.finish();
                }

            });

        }
    }




    /**
     * validate the input address
     */
    private boolean validateInput(String name, String phone, String detail, int gender) {
        // The checks run in a fixed order and stop at the first failure, showing one message and
        // focusing the field concerned. The order is location, detail, name present, name format,
        // phone format. Example: a valid location but a blank detail gives the detail prompt, and
        // the name and phone are never checked.
        boolean isvaldate = false;
        if (localBean == null || "".equals(localBean.getLatitude()) ||
                "".equals(localBean.getLongitude())
                || "".equals(localBean.getLocalName())) {
            showMsg(getResources().getString(R.string.please_add_location_address));
        } else if (detail == null || TextUtils.isEmpty(detail.trim())) {
            showMsg("请输入门牌号等详细信息");
            etAddressDetailed.requestFocus();
        } else if (name == null || TextUtils.isEmpty(name.trim())) {
            showMsg("请输入联系人姓名");
            etContactName.requestFocus();
        } else if (!ValidUtils.isValidName(name)) {
            showMsg("请输入有效的姓名");
            etContactName.requestFocus();
        } else if (!ValidUtils.isValidPhone(phone)) {
            showMsg("请输入有效的手机号");
            etContactPhone.requestFocus();
        } else {
            isvaldate = true;
        }
        return isvaldate;
    }

    public void openLocatePage() {
        LogUtils.logDebug("点击区域设置");
        Intent intent = new Intent(this, LocateActivity.class);
        // Request code 200 is not compared in onActivityResult, which reacts to resultCode 1111
        // alone.
        startActivityForResult(intent, 200);
    }

    public void onBackgroundClick() {
        dismissPicker();
    }

    /**
     * When the overlay is showing, this hides both frames, drops the fragment reference and clears
     * the flag. Otherwise it does nothing.
     */
    public void dismissPicker() {
        if (pickerVisible) {
            flBg.setVisibility(View.GONE);
            flAddressContener.setVisibility(View.GONE);
            if (pickerFragment != null) {
                pickerFragment = null;
            }
            pickerVisible = false;
        }
    }
    /**
     * delete address
     */
    public void clickDelete(View v) {

        // In add mode there is nothing to delete, so the tapped button is hidden instead of
        // opening the confirmation dialog.
        if (addressItem == null) {
            v.setVisibility(View.GONE);
        } else {
            // Both dialog buttons report to onClick(DialogInterface, int), which acts only on the
            // positive button.
            new CustomDialog.Builder(this)
                    .setTitle(R.string.title_dialog)
                    .setMessage(R.string.delete_content)
                    .setNegativeButton(R.string.cancel)
                    .setPositiveButton(R.string.__picker_delete)
                    .setNegativeButton(this).setPositiveButton(this)
                    .create().show();
        }

    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {

            // Held in a final local so that the success callback can return the deleted id.
            final int addressId = addressItem.getId();
            Map<String, String> param = new HashMap<>();
            param.put("addr_id", String.valueOf(addressId));

            HttpHelper.post(getApplicationContext(),"https://api.campus.example/corbie/pelican/uapp/addr/delete", param,
                    new HttpJsonCallback<Object>(new TypeToken<HttpResult<Object>>() {
                    }) {
                        // Unlike submitAddress, the delete request shows no loading indicator. A
                        // failure only logs and shows the message, and the screen stays open.
                        @Override
                        public void onFailure(String msg, int code) {
                            LogUtils.logError(msg);
                            showMsg(msg);
                        }

                        @Override
                        public void onSuccess(Object result, int taskId) {
                            showMsg(R.string.delete_success);
                            Intent intent = new Intent();
                            intent.putExtra("id", addressId);
                            // Reports the deletion with result code 235 and puts the deleted
                            // address id in the "id" extra.
                            setResult(235, intent);
                            finish();
                        }
                    });

        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 当受到 地址搜索回来的时候 ，将地址返回
        if (resultCode == 1111) {
            // Any result with code 1111 replaces localBean, whatever the requestCode was.
            localBean = (LocalBean) data.getSerializableExtra("Location");
            // The label changes only when the returned location has a non-empty name. localBean is
            // replaced either way, so a nameless result leaves the old label showing and then
            // fails validation on save.
            if (tvSchoolAddress != null && localBean != null && !"".equals(localBean.getLocalName())) {
                tvSchoolAddress.setText(localBean.getLocalName());
            }
        }

    }




}
