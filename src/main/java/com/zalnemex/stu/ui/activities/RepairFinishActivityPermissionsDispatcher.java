/*
 * Runs callPhone on a RepairFinishActivity only while CALL_PHONE is held, otherwise requests it
 * with code 8; when the activity forwards the result, it calls callPhone or showPermissionDenied.
 */
package com.zalnemex.stu.ui.activities;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class RepairFinishActivityPermissionsDispatcher {
  private static final String[] permissions = new String[]{"android.permission.CALL_PHONE"};

  static void callPhoneWithCheck(RepairFinishActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, permissions)) {
      target.callPhone();
    } else  {
      ActivityCompat.requestPermissions(target, permissions, 8);
    }
  }

  static void handlePermissionResult(RepairFinishActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case 8:
        // Below target SDK 23 the grant array is not relied on, and the current permission state
        // decides.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, permissions)) {
            target.showPermissionDenied();
            return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.callPhone();
        } else  {
            target.showPermissionDenied();
        }
        break;
      default:
        break;
    }
  }

}
