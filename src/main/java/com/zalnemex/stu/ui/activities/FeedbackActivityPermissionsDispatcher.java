/*
 * Opens the photo picker only behind the storage read permission. If the permission is held, the
 * picker opens directly; otherwise the system is asked, and the matching result later leads to
 * either the picker or a denial message.
 */
package com.zalnemex.stu.ui.activities;

import android.content.Context;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class FeedbackActivityPermissionsDispatcher {
  /**
   * Links the permission request to its result; handlePermissionResult ignores any other code.
   */
  private static final int REQUEST_SHOWPHOTOPICKER = 3;
  private static final String[] PERMISSION_SHOWPHOTOPICKER = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};

  static void showPhotoPickerWithPermission(FeedbackActivity target) {
    if (PermissionUtils.hasSelfPermissions((Context) target, PERMISSION_SHOWPHOTOPICKER)) {
      target.showPhotoPicker();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWPHOTOPICKER, REQUEST_SHOWPHOTOPICKER);
    }
  }

  static void handlePermissionResult(FeedbackActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWPHOTOPICKER:
      // For a target SDK below 23, a missing permission counts as denied before the grant array is
      // checked.
      if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions((Context) target, PERMISSION_SHOWPHOTOPICKER)) {
        target.onPermissionDenied();
      } else if (PermissionUtils.verifyPermissions(grantResults)) {
        target.showPhotoPicker();
      } else {
        target.onPermissionDenied();
      }
      break;
      default:
      break;
    }
  }
}
