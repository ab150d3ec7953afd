/*
 * Routes the call-phone permission for the finished-order state screen. When CALL_PHONE is held,
 * the call goes ahead at once; otherwise the permission is requested under code 10. When the
 * result comes back, it either completes the call or reports the denial.
 */
package com.zalnemex.stu.ui.activities;

import android.content.Context;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class RepairFinishLookAllStateActivityPermissionsDispatcher {
  private static final String[] CALL_PHONE_PERMISSIONS = new String[]{"android.permission.CALL_PHONE"};
  private static final int REQUEST_CALL_PHONE = 10;

  static void requestCallPhonePermission(RepairFinishLookAllStateActivity target) {
    if (PermissionUtils.hasSelfPermissions((Context) target, CALL_PHONE_PERMISSIONS)) {
      target.callPhone();
    } else {
      ActivityCompat.requestPermissions(target, CALL_PHONE_PERMISSIONS, REQUEST_CALL_PHONE);
    }
  }

  static void onRequestPermissionsResult(RepairFinishLookAllStateActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CALL_PHONE:
        // For a target SDK below 23, the grant array is not relied on; the live permission check
        // decides whether the request counts as denied.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions((Context) target, CALL_PHONE_PERMISSIONS)) {
          target.showPermissionDenied();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.callPhone();
        } else {
          target.showPermissionDenied();
        }
        break;
      default:
        break;
    }
  }
}
