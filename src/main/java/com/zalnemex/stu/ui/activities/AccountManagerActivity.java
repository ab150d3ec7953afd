/*
 * Shows the logged-in user's avatar, phone, name and gender, and opens editors for the avatar,
 * password, nickname and gender or a logout confirmation. It fills the views once from
 * UserManager's cached UserInfo and then listens as an Observer, rebinding whenever a UserInfo is
 * sent. onActivityResult hands every result to UserAvatarUploadManager, using the same view tag
 * that onDestroy cancels requests with. Confirming logout calls UserManager.logout and closes the
 * screen.
 */
package com.zalnemex.stu.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.UserInfo;
import com.zalnemex.stu.model.UserAvatarUploadManager;
import com.zalnemex.stu.model.UserManager;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.views.CircleImageTransformation;
import com.zalnemex.stu.ui.views.CustomDialog;
import com.zalnemex.stu.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Observable;
import java.util.Observer;

public class AccountManagerActivity extends BaseActivity implements DialogInterface.OnClickListener,
        Observer {

    ViewGroup rootView;
    ImageView avatarIV;
    TextView phoneTV;
    TextView nameTV;
    TextView genderTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a login the screen closes before its layout or observer is set up.
        if (!UserManager.getInstance().requireLogin(this)) {
            finish();
            return;
        }

        setContentView(R.layout.activity_account);
        ButterKnife.inject(this);
        new BaseFragmentActivity.ActionBarBuilder().setTitle(R.string.account_manager).setRightIcon(0).build();

        bindUserInfo(UserManager.getInstance().getUserInfo());
        // Registered after the first bind, so the views are already filled before any update
        // arrives; onDestroy removes it.
        UserManager.getInstance().addObserver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserManager.getInstance().deleteObserver(this);
        // Cancels HTTP requests tagged cb_item_tag, the same tag passed to handleActivityResult,
        // so avatar requests do not outlive the screen.
        OkHttpUtils.getInstance().cancelTag(R.id.cb_item_tag);
    }

    private void bindUserInfo(UserInfo userInfo) {
        // This writes null back into the UserInfo passed in, not into a copy.
        if (TextUtils.isEmpty(userInfo.avatar)) {
            //空地址置为 null，Picasso 会显示默认头像
            userInfo.avatar = null;
        }

        Picasso.with(this).load(userInfo.avatar)
                .transform(new CircleImageTransformation())
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .into(avatarIV);
        nameTV.setText(userInfo.name);
        phoneTV.setText(userInfo.phone);
        showGenderText(userInfo.sex);
    }

    private void showGenderText(int sex) {
        int resId;
        // Any sex value other than 1 or 2, including 0, is shown as kept secret.
        switch (sex) {
            case 1:
                resId = R.string.male;
                break;
            case 2:
                resId = R.string.female;
                break;
            default:
                resId = R.string.keep_secret;
                break;
        }
        genderTV.setText(resId);
    }

    void clickAvatar() {
        UserAvatarUploadManager.getInstance().showPopup(this, rootView);
    }

    void clickModifyPassword() {
        startActivity(new Intent(this, ModifyPasswordActivity.class));
    }

    void clickNickname() {
        LogUtils.logDebug("clickNickname");
        Intent intent = new Intent(this, AccountEditorActivity.class);
        intent.putExtra("title", R.string.editor_nickname);
        // Type 1 makes AccountEditorActivity show the nickname box, and request code 1 marks the
        // result.
        intent.putExtra("type", 1);
        startActivityForResult(intent, 1);
    }

    void clickGender() {
        LogUtils.logDebug("clickGender");
        Intent intent = new Intent(this, AccountEditorActivity.class);
        intent.putExtra("title", R.string.editor_gender);
        intent.putExtra("type", 2);
        startActivityForResult(intent, 2);
    }

    void clickLogout() {
        // The dialog's buttons report back to this activity's onClick.
        new CustomDialog.Builder(this).setTitle(R.string.title_dialog)
                .setMessage(R.string.account_logout_notice)
                .setNegativeButton(R.string.cancel)
                .setPositiveButton(R.string.confirm_logout)
                .setNegativeButton(this)
                .setPositiveButton(this)
                .setCancelable(true)
                .create()
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button logs out; cancel or dismissal leaves the screen open.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            UserManager.getInstance().logout();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Runs for every request code, so the upload manager must itself pick out results that are
        // not its own.
        UserAvatarUploadManager.getInstance().handleActivityResult(requestCode, resultCode, data,
                avatarIV, R.id.cb_item_tag);

        // The switch only has a default branch, so results from the nickname (1) and gender (2)
        // editors lead to no action here.
        switch (requestCode) {
            default:
                return;
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only UserInfo payloads rebind the views, and instanceof is already false for null.
        if (data != null && data instanceof UserInfo) {
            bindUserInfo((UserInfo) data);
        }
    }

}
