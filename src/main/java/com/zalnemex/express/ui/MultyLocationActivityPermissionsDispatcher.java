/*
 * Runs the location permission flow for MultyLocationActivity. If both permissions are already
 * held, location starts immediately. Otherwise they are requested, and the result is routed to the
 * activity's start or denied handler.
 */
package com.zalnemex.express.ui;

import android.content.Context;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MultyLocationActivityPermissionsDispatcher {
  private static final String[] LOCATION_PERMISSIONS = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  /**
   * Request code matched in handleLocationPermissionResult.
   */
  private static final int REQUEST_LOCATION = 0;

  static void requestLocationWithCheck(MultyLocationActivity target) {
    if (PermissionUtils.hasSelfPermissions((Context) target, LOCATION_PERMISSIONS)) {
      target.startLocationWithPermission();
    } else {
      ActivityCompat.requestPermissions(target, LOCATION_PERMISSIONS, REQUEST_LOCATION);
    }
  }

  static void handleLocationPermissionResult(MultyLocationActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_LOCATION:
        // For a target SDK below 23 the grant array is not relied on; the actual permission state
        // is rechecked instead.
        if (PermissionUtils.getTargetSdkVersion(target)<23&&!PermissionUtils.hasSelfPermissions((Context) target, LOCATION_PERMISSIONS)){
          target.onLocationPermissionDenied();
        }else if (PermissionUtils.verifyPermissions(grantResults)) {
          target.startLocationWithPermission();
        } else {
          target.onLocationPermissionDenied();
        }
        break;
      // Results for other request codes are ignored.
      default:
        break;
    }
  }
}
