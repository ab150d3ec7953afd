/*
 * Checks storage permission before an upgrade download. checkStoragePermission calls
 * onUpgradePermissionGranted at once when both storage permissions are held, and otherwise
 * requests them with code 4. onStoragePermissionResult receives the answer from HomeActivity and
 * turns it into the granted or denied callback.
 */
package com.zalnemex.stu.ui.activities;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class HomeActivityPermissionsDispatcher {
  private static final int REQUEST_ONUPGRADEPERMISSIONGRANTED = 4;
  private static final String[] storagePermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  static void checkStoragePermission(HomeActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, storagePermissions)) {
      target.onUpgradePermissionGranted();
    } else {
      ActivityCompat.requestPermissions(target, storagePermissions, REQUEST_ONUPGRADEPERMISSIONGRANTED);
    }
  }

  static void onStoragePermissionResult(HomeActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONUPGRADEPERMISSIONGRANTED:
      // For apps targeting below API 23, the current permission state decides rather than
      // grantResults, and a missing permission counts as denial.
      if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, storagePermissions)) {
        target.showPermissionDeniedMessage();
      } else if (PermissionUtils.verifyPermissions(grantResults)) {
        target.onUpgradePermissionGranted();
      } else {
        target.showPermissionDeniedMessage();
      }
      break;
      default:
      break;
    }
  }
}
