/*
 * Runs the avatar-change flow as a single shared instance. showPopup clears old crop files,
 * remembers the activity and shows a popup with capture, gallery and cancel items. Choosing
 * capture or gallery builds a new CropOptions and starts the camera or the photo picker. The host
 * activity must pass its onActivityResult data to handleActivityResult, which hands it to that
 * CropOptions; the cropped file's path is then uploaded through UserManager, and the IUserModify
 * callbacks close the loading dialog. Because the activity, crop options, popup and path live in
 * fields of one instance, only one avatar change can run at a time.
 */
package com.zalnemex.stu.model;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.zalnemex.stu.R;
import com.zalnemex.stu.bean.UserModifyBean;
import com.zalnemex.stu.presenter.callback.IUserModify;
import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.views.LoadingDialog;
import com.zalnemex.stu.utils.AbViewUtil;
import com.zalnemex.stu.utils.AppUtils;
import com.zalnemex.stu.utils.CropOptions;
import com.zalnemex.stu.utils.FileOperate;

public class UserAvatarUploadManager implements View.OnClickListener, IUserModify {
    private CropOptions cropOptions;
    private PopupWindow popupWindow;
    /**
     * Set only by showPopup; onClick, uploadAvatar and onModifyFailed all use it, so showPopup
     * must run before any of them.
     */
    private BaseFragmentActivity activity;
    private LoadingDialog loadingDialog;
    /**
     * Reset to null by showPopup and set by the crop listener, so a null value means no crop has
     * finished since the popup opened.
     */
    private String avatarPath;

    private UserAvatarUploadManager() {
    }

    /**
     * The holder class is loaded on the first call, and JVM class initialization guarantees
     * exactly one instance.
     */
    public static UserAvatarUploadManager getInstance() {
        return InstanceHolder.instance;
    }

    public void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            // Clearing the field makes repeated calls harmless.
            popupWindow = null;
        }

    }

    /**
     * If neither capture nor gallery was chosen, cropOptions is null and the result is ignored;
     * otherwise type is passed to uploadAvatar once the crop finishes.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data, final ImageView view, final int type) {
        dismissPopup();
        if (cropOptions != null) {
            cropOptions.onActivityResult(requestCode, resultCode, data, new CropOptions.CropListener() {

                @Override
                public void onCropFinished(String outputPath, Bitmap bitmap) {
                    avatarPath = outputPath;
                    uploadAvatar(view, type);
                }

            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.popup_avatar_capture:
                setupCameraCrop(activity);
                break;
            case R.id.popup_avatar_gallary:
                setupCrop(activity);
                break;
            // The cancel item, and any other clicked view, only closes the popup.
            default:
                dismissPopup();
                break;
        }
    }

    public void setupCrop(Activity activity) {
        // Each choice replaces cropOptions, so handleActivityResult sends results to the most
        // recent CropOptions.
        cropOptions = new CropOptions(activity, 180, 180);
        cropOptions.setCrop(true);
        cropOptions.pickPhoto(120);
        dismissPopup();
    }

    public void showPopup(BaseFragmentActivity activity, ViewGroup parent) {
        avatarPath = null;
        // Deleting the previous crop and capture files stops an earlier image from being picked up
        // by this run.
        FileOperate.deleteFile(CropOptions.CROP_PATH);
        FileOperate.deleteFile(CropOptions.CAPTURE_PATH);
        this.activity = activity;
        View contentView = LayoutInflater.from(activity).inflate(
                R.layout.popup_select_avatar, parent, false);
        AbViewUtil.adaptViewTree((ViewGroup) contentView);
        popupWindow = AppUtils.showPopupWindow(activity, contentView, parent, popupWindow);
        View capture = contentView.findViewById(R.id.popup_avatar_capture);
        View selectFromGallary = contentView.findViewById(R.id.popup_avatar_gallary);
        View cancel = contentView.findViewById(R.id.popup_avatar_cancel);
        capture.setOnClickListener(this);
        selectFromGallary.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    public void setupCameraCrop(Activity activity) {
        cropOptions = new CropOptions(activity, 180, 180);
        cropOptions.setCrop(true);
        cropOptions.takePhoto(120);
        dismissPopup();
    }

    private void uploadAvatar(ImageView view, int type) {
        // The dialog appears first. With no path it is closed at once; otherwise it stays open
        // until onModifySuccess or onModifyFailed.
        loadingDialog = AppUtils.showLoadingDialog(activity, true, loadingDialog, null);
        if (avatarPath == null) {
            AppUtils.dismissLoadingDialog(loadingDialog);
        } else {
            // type is passed on as UserManager.uploadAvatar's size argument.
            UserManager.getInstance().uploadAvatar(activity, avatarPath, type, this);
        }
    }

    @Override
    public void onModifySuccess(UserModifyBean userModifyBean) {
        AppUtils.dismissLoadingDialog(loadingDialog);
    }

    @Override
    public void onModifyFailed(String msg) {
        AppUtils.dismissLoadingDialog(loadingDialog);
        activity.showMsg(msg);
    }

    private static class InstanceHolder {
        private static final UserAvatarUploadManager instance = new UserAvatarUploadManager();
    }

}
