/*
 * Checks and requests runtime permissions for MainActivity. checkPhoneStatePermission calls
 * onPhonePermissionGranted at once when READ_PHONE_STATE is held, and otherwise requests it with
 * code 6. onPermissionResult maps codes 6 and 7 back to MainActivity's granted or denied
 * callbacks. The camera branch for code 7 has only a granted callback.
 */
package com.zalnemex.stu.ui.activities;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
  private static final int REQUEST_READPHONESTATE = 6;

  private static final String[] READ_PHONE_STATE_PERMISSIONS = new String[] {"android.permission.READ_PHONE_STATE"};

  private static final int REQUEST_CAMERAPERMISSION = 7;

  private static final String[] CAMERA_PERMISSIONS = new String[] {"android.permission.CAMERA"};

  static void checkPhoneStatePermission(MainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, READ_PHONE_STATE_PERMISSIONS)) {
      target.onPhonePermissionGranted();
    } else {
      ActivityCompat.requestPermissions(target, READ_PHONE_STATE_PERMISSIONS, REQUEST_READPHONESTATE);
    }
  }

  static void onPermissionResult(MainActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_READPHONESTATE:
      // When the target SDK is below 23, a permission that is still missing after the request
      // counts as denied, whatever grantResults holds.
      if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, READ_PHONE_STATE_PERMISSIONS)) {
        target.onPhonePermissionDenied();
      } else  {
        // Granted only if every entry in grantResults is PERMISSION_GRANTED.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.onPhonePermissionGranted();
        } else {
          target.onPhonePermissionDenied();
        }
      }
      break;
      case REQUEST_CAMERAPERMISSION:
      // Same target-SDK check as above, but a camera denial has no callback, so it just stops
      // here.
      if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, CAMERA_PERMISSIONS)) {
        break;
      }
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.onCameraPermissionGranted();
      }
      break;
      default:
      break;
    }
  }
}
