/*
 * Gates three camera-screen actions behind runtime permissions: opening the camera needs CAMERA,
 * opening the album needs READ_EXTERNAL_STORAGE, and taking a picture needs both external-storage
 * permissions. Each check method runs the activity action at once when everything is already
 * granted. Otherwise it asks the system with its own request code. The activity must pass the
 * later result to handleRequestPermissionsResult, which matches the code and runs the action, a
 * never-ask-again callback or a denied callback. Only the camera path keeps state between the two
 * calls, in the static pendingRequest, because it must remember the SurfaceHolder.
 */
package com.zalnemex.stu.utils.camera;

import android.support.v4.app.ActivityCompat;
import android.view.SurfaceHolder;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class CustomCameraActivityPermissionsDispatcher {

  private static final String[] CAMERA_PERMISSIONS = new String[] { "android.permission.CAMERA" };

  /**
   * Request codes 13, 14 and 15 must stay distinct, since the result handler tells the three
   * checks apart only by this number.
   */
  private static final int REQUEST_INITCAMERA = 13;

  private static final String[] READ_STORAGE_PERMISSIONS =
      new String[] { "android.permission.READ_EXTERNAL_STORAGE" };

  private static final int REQUEST_CHECKREADSTORAGEPERMISSION = 14;

  private static final String[] STORAGE_PERMISSIONS = new String[] {
      "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"
  };

  private static final int REQUEST_CHECKSTORAGE = 15;

  /**
   * Holds the deferred camera open between requestPermissions and its result. It is set only by
   * initCameraWithPermissionCheck and cleared at the end of the normal camera-result path, so a
   * second camera check before the first answer replaces the earlier request.
   */
  private static GrantableRequest pendingRequest;

  static void initCameraWithPermissionCheck(CustomCameraActivity target, SurfaceHolder holder) {
    if (PermissionUtils.hasSelfPermissions(target, CAMERA_PERMISSIONS)) {
      target.openCamera(holder);
    } else {
      pendingRequest = new InitCameraPermissionRequest(target, holder);
      ActivityCompat.requestPermissions(target, CAMERA_PERMISSIONS, REQUEST_INITCAMERA);
    }
  }

  static void checkReadStoragePermission(CustomCameraActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, READ_STORAGE_PERMISSIONS)) {
      target.openAlbum();
    } else {
      ActivityCompat.requestPermissions(target, READ_STORAGE_PERMISSIONS,
          REQUEST_CHECKREADSTORAGEPERMISSION);
    }
  }

  static void checkStoragePermissions(CustomCameraActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, STORAGE_PERMISSIONS)) {
      target.takePicture();
    } else {
      ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, REQUEST_CHECKSTORAGE);
    }
  }

  static void handleRequestPermissionsResult(CustomCameraActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_INITCAMERA:
        // For apps targeting below API 23, the code checks the permission actually held rather
        // than grantResults, and a missing permission ends here as a denial.
        if ((PermissionUtils.getTargetSdkVersion(target) < 23)
            && (!PermissionUtils.hasSelfPermissions(target, CAMERA_PERMISSIONS))) {
          target.onCameraDenied();
          return;
        }
        // verifyPermissions requires the granted state in grantResults; then the stored request
        // reopens the camera. A denial where the system no longer offers a rationale means the
        // user chose never to be asked again, so the never-ask callback runs instead of the plain
        // denial.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (pendingRequest != null) pendingRequest.grant();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_PERMISSIONS)) {
          target.onCameraNeverAsk();
        } else {
          target.onCameraDenied();
        }
        pendingRequest = null;
        break;
      case REQUEST_CHECKREADSTORAGEPERMISSION:
        if ((PermissionUtils.getTargetSdkVersion(target) < 23)
            && (!PermissionUtils.hasSelfPermissions(target, READ_STORAGE_PERMISSIONS))) {
          target.onStorageDenied();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.openAlbum();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, READ_STORAGE_PERMISSIONS)) {
          target.onStorageNeverAsk();
        } else {
          target.onStorageDenied();
        }
        break;
      case REQUEST_CHECKSTORAGE:
        if ((PermissionUtils.getTargetSdkVersion(target) < 23)
            && (!PermissionUtils.hasSelfPermissions(target, STORAGE_PERMISSIONS))) {
          target.onCameraPermissionDenied();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.takePicture();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
          target.onCameraPermissionNeverAsk();
          return;
        } else {
          target.onCameraPermissionDenied();
          return;
        }
    }
  }

  /**
   * The deferred camera open kept in the static field holds the activity only weakly, so a pending
   * request does not keep a destroyed activity alive, and grant does nothing once the activity has
   * been collected.
   */
  private static final class InitCameraPermissionRequest implements GrantableRequest {
    private final WeakReference<CustomCameraActivity> weakTarget;

    private final SurfaceHolder holder;

    private InitCameraPermissionRequest(CustomCameraActivity target, SurfaceHolder holder) {
      this.weakTarget = new WeakReference<>(target);
      this.holder = holder;
    }

    @Override
    public void grant() {
      CustomCameraActivity target = this.weakTarget.get();
      if (target == null) return;
      target.openCamera(this.holder);
    }
  }
}
