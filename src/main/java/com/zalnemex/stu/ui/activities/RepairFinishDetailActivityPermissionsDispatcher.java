/*
 * Routes the call action of RepairFinishDetailActivity through a CALL_PHONE permission check.
 * requestCallPhoneWithCheck dials at once when the permission is held, or asks for it with request
 * code 9. onRequestPermissionResult matches that code to dial or report denial.
 */
package com.zalnemex.stu.ui.activities;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class RepairFinishDetailActivityPermissionsDispatcher {

  private static final String[] CALL_PHONE_PERMISSIONS = new String[]{"android.permission.CALL_PHONE"};

  static void requestCallPhoneWithCheck(RepairFinishDetailActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, CALL_PHONE_PERMISSIONS)) {
      target.doCall();
    } else {
      ActivityCompat.requestPermissions(target, CALL_PHONE_PERMISSIONS, 9);
    }
  }

  static void onRequestPermissionResult(RepairFinishDetailActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case 9:
        // For a target SDK below 23, the current permission state is checked directly, and denial
        // is reported without reading grantResults.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, CALL_PHONE_PERMISSIONS)) {
          target.onCallPermissionDenied();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.doCall();
        } else {
          target.onCallPermissionDenied();
        }
        break;
      default:
        break;
    }
  }
}
