/*
 * Routes permission results for its camera request code to the activity: openCamera runs when
 * camera and storage-read access are granted, onPermissionDenied runs otherwise, and any other
 * request code is ignored.
 */
package com.zalnemex.stu.ui.activities;

import permissions.dispatcher.PermissionUtils;

final class SuperviseCreateActivityPermissionsDispatcher {

  private static final int REQUEST_OPENCAMERA = 12;

  private static final String[] PERMISSION_OPENCAMERA = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"};

  static void onRequestPermissionsResult(SuperviseCreateActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENCAMERA:
        // When the target SDK is below 23, the permissions currently held are checked instead of
        // grantResults.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENCAMERA)) {
          target.onPermissionDenied();
        } else if (PermissionUtils.verifyPermissions(grantResults)) {
          target.openCamera();
        } else {
          target.onPermissionDenied();
        }
        break;
      default:
        break;
    }
  }
}
