/*
 * Runs the activity's callPhone only once the CALL_PHONE permission is held.
 * callWithPermissionCheck calls it at once when the permission is already granted, and otherwise
 * requests it with REQUEST_CALL. onCallPermissionResult is fed from the activity's
 * onRequestPermissionsResult and calls it when that request comes back granted.
 */
package com.zalnemex.stu.ui.activities;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class RepairUnFinishActivityPermissionsDispatcher {
  private static final String[] PERMISSION_CALL = new String[] {"android.permission.CALL_PHONE"};
  private static final int REQUEST_CALL = 11;

  static void callWithPermissionCheck(RepairUnFinishActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALL)) {
      target.callPhone();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CALL, REQUEST_CALL);
    }
  }

  static void onCallPermissionResult(RepairUnFinishActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CALL:
      // Apps targeting an SDK below 23 skip the call if the permission is still not held, whatever
      // grantResults says. Otherwise every entry in grantResults must be granted.
      if (!(PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_CALL)) && PermissionUtils.verifyPermissions(grantResults)) {
        target.callPhone();
      }
      break;
      default:
      break;
    }
  }
}
