/*
 * Runs a custom camera screen on the legacy Camera API. It shows a camera preview on a SurfaceView
 * with tap-to-focus, pinch zoom, flash cycling and camera switching, takes a photo or lets the
 * user pick from an album, then returns file paths to its caller through setResult. onResume
 * registers the surface callback, surfaceCreated hands the holder to the permissions dispatcher,
 * openCamera configures and starts the preview, and onPause or surfaceDestroyed releases the
 * hardware. A capture runs on a worker thread that decodes, rotates and saves the image, then
 * opens ShowPictureActivity with request 376; album picks use request 22. Both results arrive in
 * onActivityResult, which packs them into the result intent and finishes.
 */
package com.zalnemex.stu.utils.camera;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.views.photo.PhotoPickerActivity;
import com.zalnemex.stu.utils.ImageUtils;
import com.zalnemex.stu.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for autofocus results, surface lifecycle, clicks and touches,
 * so every callback shares the camera and touch fields below.
 */
public class CustomCameraActivity extends CameraBaseActivity implements Camera.AutoFocusCallback, SurfaceHolder.Callback, View.OnClickListener, View.OnTouchListener {

    /**
     * The four view fields are filled by the generated injector in onCreate and nulled by
     * ButterKnife.reset in onDestroy. They are package-private so the injector, in the same
     * package, can assign them.
     */
    SurfaceView surfaceView;      //SurfaceView

    ImageButton flashButton;    //闪光灯

    View bottomLayout;     //拍摄按钮布局

    View focusIndexView;    //对焦的图片

    SurfaceHolder surfaceHolder;
    /**
     * This is the id passed to Camera.open. The cameraSwitch click cycles it modulo
     * Camera.getNumberOfCameras().
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;  //默认后置相机
    private Camera camera;

    private boolean previewing;

    /**
     * Holds the zoom level built up from changeZoom steps, clamped to 0..getMaxZoom().
     */
    int zoomLevel = 0;
    /**
     * These hold the last ACTION_DOWN position in surfaceView coordinates, which onClick later
     * uses as the focus point.
     */
    private float touchX, touchY;
    private float density;                  //屏幕密度（像素比例：0.75/1.0/1.5/2.0）
    private int densityDpi;                 //屏幕密度dpi(120/160/240)
    private float scaledDensity;
    /**
     * screenWidth2 always holds the shorter screen side and screenHeight2 the longer, whatever the
     * current orientation.
     */
    private int screenWidth2;               //屏幕的宽（像素，高）
    private int screenHeight2;
    private Handler handler = new Handler();
    /**
     * 1 means one finger, or back to one after a lift; 2 means pinch zoom, entered only when two
     * fingers start more than 10 px apart.
     */
    private int touchMode;                  //1: 单指, 2: 双指缩放
    /**
     * The distance between the fingers when the second finger went down. Every later MOVE measures
     * its change against this value.
     */
    private float fingerSpacing;
    /**
     * Holds the last saved or picked image file. saveBitmap sets it to null when writing fails.
     */
    private File photoFile;
    private int maxCount;
    private int columnCount;
    private ArrayList<String> originalPhotos;


    /**
     * Guards against overlapping captures. takePicture clears it, and the capture thread sets it
     * back after its try/catch, so it is restored even when saving throws.
     */
    boolean readyToCapture = true;

    /**
     * Holds the degrees from CameraUtil.getDisplayOrientation, set in openCamera. The same value
     * rotates the preview, tags the picture, and decides the bitmap rotation on the capture
     * thread.
     */
    private int cameraOrientation;
    /**
     * Stays -1 when the intent has no extra. Only the value 1 selects the PhotoPickerActivity flow
     * and the list-shaped results.
     */
    private int isCustomAlbum;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_camera);
        // Injection must run before initViews, which dereferences bottomLayout and surfaceView.
        ButterKnife.inject(this);

        initScreenMetrics();
        initViews();
    }

    private void initScreenMetrics() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        density = dm.density;
        densityDpi = dm.densityDpi;
        scaledDensity = dm.scaledDensity;
        // The shorter side is stored as width so that setFocusArea always scales against portrait
        // dimensions; a 1920x1080 landscape display gives width 1080 and height 1920.
        if (dm.widthPixels < dm.heightPixels) {
            screenWidth2 = dm.widthPixels;
            screenHeight2 = dm.heightPixels;
        } else {
            screenWidth2 = dm.heightPixels;
            screenHeight2 = dm.widthPixels;
        }
        LogUtils.logInfo("屏幕宽度是:" + screenWidth2 + " 高度是:" + screenHeight2 + " dp:" + density + " fontScale:" + scaledDensity);
    }


    protected void initViews() {

        isCustomAlbum = getIntent().getIntExtra("is_custom_album", -1);
        // Picker settings are read only in custom-album mode, with defaults 9 and 3.
        // originalPhotos stays null when the extra is absent.
        if (isCustomAlbum == 1) {
            maxCount = getIntent().getIntExtra("MAX_COUNT", 9);
            columnCount = getIntent().getIntExtra("column", 3);
            originalPhotos = getIntent().getStringArrayListExtra("ORIGINAL_PHOTOS");
        }

        bottomLayout.setOnClickListener(this);
        surfaceView.setFocusable(true);
        surfaceView.setBackgroundColor(40);
        // onTouch always returns false, so the view still produces a click after a tap. onTouch
        // records the position first, then onClick focuses there.
        surfaceView.setOnTouchListener(this);
        surfaceView.setOnClickListener(this);
    }

    private void changeZoom(int zoom) {
        if (camera != null) {
            try {
                Camera.Parameters params = camera.getParameters();
                LogUtils.logWithTag("Camera", "Is support Zoom " + params.isZoomSupported());
                if (params.isZoomSupported()) {
                    // Adds a signed step and clamps it to the supported range: at level 3, a step
                    // of -10 gives 0. zoomLevel changes even when the later camera call throws,
                    // which is only logged.
                    zoomLevel += zoom;
                    if (zoomLevel < 0) {
                        zoomLevel = 0;
                    } else if (zoomLevel > params.getMaxZoom()) {
                        zoomLevel = params.getMaxZoom();
                    }
                    // Without smooth zoom the level is applied at once through the parameters.
                    // Otherwise startSmoothZoom animates to it.
                    if (!params.isSmoothZoomSupported()) {
                        params.setZoom(zoomLevel);
                        camera.setParameters(params);
                    } else {
                        camera.startSmoothZoom(zoomLevel);
                    }
                }
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
    }

    private void focusAt(int x, int y) {
        if (camera != null) {
            // Cancels any autofocus still running before the focus area changes. Exceptions from
            // here propagate to onClick, which catches them.
            camera.cancelAutoFocus();

            Camera.Parameters parameters = camera.getParameters();
            // Metering areas exist from API level 14, so older devices only restart autofocus.
            if (android.os.Build.VERSION.SDK_INT >= 14) {
                setFocusArea(parameters, x, y);
            }
            camera.setParameters(parameters);
            startAutoFocus();
        }
    }

    /**
     * 获取触摸区域的两点之间距离
     */
    private float getFingerSpacing(MotionEvent event) {
        // Expects at least two pointers: index 1 is read. Pointers at (0,0) and (30,40) give 50.
        if (event == null) {
            return 0;
        } else {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }
    }


    private void setFocusArea(Camera.Parameters parameters, int touchX, int touchY) {

        // Skipped when the camera reports no metering areas. The focus mode below is still
        // updated.
        if (parameters.getMaxNumMeteringAreas() > 0) {
            List<Camera.Area> areas = new ArrayList<>();

            // 将屏幕坐标映射到相机坐标系(-1000 ~ 1000)
            int tempX = -touchX * 2000 / screenWidth2 + 1000;
            // Maps the touch into the -1000..1000 camera space; integer math multiplies before
            // dividing. With a 1080x1920 screen, a touch at (540,960) gives tempX 0 and tempY 0,
            // so the area is -100..100 on both axes.
            int tempY = touchY * 2000 / screenHeight2 - 1000;
            // The axes are crossed: tempY sets left/right and the mirrored tempX sets top/bottom.
            // Near an edge the box is cut, not shifted: tempY -950 gives left -1000 and right
            // -850.
            int left = tempY < -900 ? -1000 : tempY - 100;
            int top = tempX < -900 ? -1000 : tempX - 100;
            int right = tempY > 900 ? 1000 : tempY + 100;
            int bottom = tempX > 900 ? 1000 : tempX + 100;

            Rect area1 = new Rect(left, top, right, bottom);
            // The weight 800 lies within the API's 1..1000 range. The one area replaces any
            // previous metering areas.
            areas.add(new Camera.Area(area1, 800));
            parameters.setMeteringAreas(areas);
        }
        // Set when supported, whether or not a metering area was added.
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
    }

    private void startAutoFocus() {
        LogUtils.logWithTag("TAG", "自动对焦");
        if (camera != null) {
            // The result goes to onAutoFocus.
            camera.autoFocus(this);
        }
    }

    /**
     * The focus result is ignored; nothing waits on it.
     */
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtils.logDebug("surfaceCreated");
        // The holder is passed on so the camera can draw into this surface once permission allows.
        CustomCameraActivityPermissionsDispatcher.initCameraWithPermissionCheck(CustomCameraActivity.this, holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtils.logDebug("surfaceChanged");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtils.logDebug("surfaceDestroyed");
        // Releases the hardware as soon as the preview surface is gone. releaseCamera does nothing
        // when camera is already null, so the call from onPause as well is harmless.
        releaseCamera();
    }


    @Override
    public void onResume() {
        super.onResume();

        LogUtils.logDebug("onResume");

        surfaceHolder = surfaceView.getHolder();

        if (surfaceHolder != null) {
            // The push-buffers type is needed for camera preview on early Android versions; later
            // versions ignore it.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            surfaceHolder.setKeepScreenOn(true);
            // add the callback interface methods defined below as the Activity
            // is active instance
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The hardware is freed on every pause; the camera is opened again only through
        // surfaceCreated.
        previewing = false;

        //停止相机硬件
        releaseCamera();
    }

    /**
     * Cycles the flash OFF → ON → AUTO, or OFF when AUTO is unsupported, then AUTO → OFF, moving
     * only to a supported mode and updating the button icon to match. Any other mode leaves the
     * flash unchanged. openCamera starts in AUTO when it is available, so the first tap then turns
     * the flash off.
     */
    void toggleFlash() {
        if (camera != null) {
            if (camera.getParameters() != null && camera.getParameters().getSupportedFlashModes() != null) {
                Camera.Parameters params = camera.getParameters();
                String flashMode = camera.getParameters().getFlashMode();
                List<String> supportedModes = camera.getParameters().getSupportedFlashModes();
                if (Camera.Parameters.FLASH_MODE_OFF.equals(flashMode) && supportedModes.contains(Camera.Parameters.FLASH_MODE_ON)) {
                    params.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                    camera.setParameters(params);
                    flashButton.setImageResource(R.mipmap.camera_flash_on);
                } else if (Camera.Parameters.FLASH_MODE_ON.equals(flashMode)) {
                    if (supportedModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                        params.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                        flashButton.setImageResource(R.mipmap.camera_flash_auto);
                        camera.setParameters(params);
                    } else if (supportedModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                        params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        flashButton.setImageResource(R.mipmap.camera_flash_off);
                        camera.setParameters(params);
                    }
                } else if (Camera.Parameters.FLASH_MODE_AUTO.equals(flashMode)
                        && supportedModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                    params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(params);
                    flashButton.setImageResource(R.mipmap.camera_flash_off);
                }
            }
        }
    }

    // Stop the Camera hardware
    private void releaseCamera() {
        if (camera != null) {
            // stop preview before making changes
            camera.setPreviewCallback(null);
            // The preview callback is cleared before stopPreview and release, so no frame reaches
            // a released camera.
            camera.stopPreview();

            // release the camera for other applications
            camera.release();
            // Nulling the field lets openCamera open a camera again, because it opens one only
            // when the field is null.
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the injected view fields after the activity is destroyed.
        ButterKnife.reset(this);
    }


    public void openCamera(SurfaceHolder surfaceHolder) {
        LogUtils.logDebug("onCameraPermission");
        try {
            // An already open camera is reused. With no camera and a null holder, nothing opens
            // and the failure branch logs it.
            if (camera == null && surfaceHolder != null) {
                LogUtils.logInfo("打开相机 Camera.open() pos=" + cameraId);
                camera = Camera.open(cameraId); //获取相机实例
            }

            if (camera != null) {
                camera.setPreviewDisplay(surfaceHolder);//保证硬件显示图像到屏幕

                LogUtils.verbose("初始化相机参数 Camera.Parameters =====>");
                Camera.Parameters parameters = camera.getParameters();

                //设置 照片格式
                List<Integer> pictureFormats = parameters.getSupportedPictureFormats();
                LogUtils.verbose("SupportedPictureFormats : " + pictureFormats);
                // NV21 is preferred, otherwise the first supported format is used. The capture
                // thread decodes NV21 itself and hands every other format to BitmapFactory.
                if (pictureFormats.contains(ImageFormat.NV21)) {
                    parameters.setPictureFormat(ImageFormat.NV21);
                } else {
                    parameters.setPictureFormat(pictureFormats.get(0));
                }
                parameters.setJpegQuality(60);

                //根据屏幕尺寸设置预览尺寸，并设置照片尺寸
                int width = getWindowManager().getDefaultDisplay().getWidth();
                int height = getWindowManager().getDefaultDisplay().getHeight();
                Point previewPoint = new Point(width, height);
                Camera.Size previewSize = CameraUtil.getOptimalPreviewSize(parameters.getSupportedPreviewSizes(), previewPoint, parameters.getPreviewSize());
                parameters.setPreviewSize(previewSize.width, previewSize.height);
                Camera.Size largestPictureSize = CameraUtil.getLargestPictureSize(parameters);
                parameters.setPictureSize(largestPictureSize.width, largestPictureSize.height);

                //设置 聚焦模式
                List<String> focusModes = parameters.getSupportedFocusModes();
                LogUtils.verbose("getSupportedFocusModes = " + focusModes);
                // Continuous-picture focus is preferred, otherwise the first listed mode. The list
                // is assumed non-empty.
                if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                } else {
                    parameters.setFocusMode(focusModes.get(0));
                }

                //设置 闪光模式
                List<String> flashModes = parameters.getSupportedFlashModes();
                LogUtils.verbose("supportedFlashModes = " + flashModes);
                // A null list means no flash modes are reported; AUTO is set only when it is
                // listed, otherwise the mode is left as it is.
                if (null != flashModes) {
                    if (flashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                    }
                }

                //设置相机显示方向，横屏与竖屏
                cameraOrientation = CameraUtil.getDisplayOrientation(this, cameraId);
                parameters.setRotation(cameraOrientation);
                camera.setDisplayOrientation(cameraOrientation);
                LogUtils.verbose("cameraOrientation = " + cameraOrientation);

                // Every setting is applied in one call before startPreview, since the preview size
                // cannot change while preview runs.
                camera.setParameters(parameters);

                if (camera != null) {
                    camera.startPreview();
                }
                previewing = true;
            } else {
                LogUtils.logInfo("Camera 打开失败");
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }


    /**
     * Writes JPEG at quality 60 into the public Pictures directory, named by the current time in
     * milliseconds, then asks the media scanner to index it so galleries show it. photoFile is set
     * before the write and cleared to null if the write fails.
     */
    public void saveBitmap(Context context, Bitmap bitmap) {

        File sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdir creates only the last directory and its result is not checked. A missing directory
        // then surfaces as the FileOutputStream exception handled below.
        if (!sdcard.exists()) {
            sdcard.mkdir();
        }
        String filename = System.currentTimeMillis() + ".jpg";
        photoFile = new File(sdcard, filename);

        try {
            FileOutputStream fileOutputStream = new FileOutputStream(photoFile);
            boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // The check comes after close so a false from compress takes the same failure path as
            // an I/O error.
            if (!compressed) {
                throw new IOException("compress returned false");
            }
        } catch (Exception e) {
            LogUtils.logException(e);
            photoFile = null;
            // This runs on the capture thread, and a toast needs the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showMsg("保存图片失败");
                }
            });
            return;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + photoFile)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        // A fresh intent is built for both request codes. Non-OK results, or OK results with null
        // data, leave the activity open with no result set.
        Intent data = new Intent();

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 22:
                    LogUtils.logDebug("从相册获取图片");
                    if (imageReturnedIntent != null) {

                        if (isCustomAlbum == 1) {
                            ArrayList<String> photoArrayList = imageReturnedIntent.getStringArrayListExtra("select_photo");
                            boolean isCompressImage = false;
                            // is_compress is taken from the picker only when it did not report a
                            // camera shot; otherwise false is sent.
                            if (!imageReturnedIntent.getExtras().getBoolean("is_camera")) {
                                isCompressImage = imageReturnedIntent.getExtras().getBoolean("is_compress");
                            }

                            data.putStringArrayListExtra("select_photo", photoArrayList);
                            data.putExtra("is_compress", isCompressImage);
                            data.putExtra("is_camera", false);
                        } else {

                            Uri imageUri = imageReturnedIntent.getData();
                            // In the system-picker flow, the returned URI is turned into a file
                            // path and sent back as a single key_filename.
                            String path = getRealPathFromUri(this, imageUri); //根据图片的Uri获取图片的实际路径

                            photoFile = new File(path);
                            data.putExtra("key_filename", photoFile.getAbsolutePath());
                        }

                        setResult(RESULT_OK, data);
                        finish();
                    }
                    break;
                case 376:
                    LogUtils.logDebug("拍照获取图片");
                    if (imageReturnedIntent != null) {

                        if (isCustomAlbum == 1) {
                            // The new photo is appended to the earlier selection, so the caller
                            // receives the whole list. For example, two earlier paths plus one
                            // capture give three.
                            if (originalPhotos == null) {
                                originalPhotos = new ArrayList<>();
                            }

                            originalPhotos.add(imageReturnedIntent.getStringExtra("key_filename"));

                            data.putStringArrayListExtra("select_photo", originalPhotos);
                            data.putExtra("is_compress", false);
                            data.putExtra("is_camera", false);
                        } else {
                            data.putExtra("key_filename", imageReturnedIntent.getStringExtra("key_filename"));
                        }

                        setResult(RESULT_OK, data);
                        finish();
                    }

                    break;
                default:
                    break;
            }
        }
    }


    public static String getRealPathFromUri(Context context, Uri uri) {
        String filePath = null;
        if (uri != null) {
            String scheme = uri.getScheme();
            if (scheme == null) {
                filePath = uri.getPath();
            } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                filePath = uri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (index > -1) {
                            filePath = cursor.getString(index);
                        }
                    }
                    cursor.close();
                }
            }
        }
        return filePath;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_surfaceView://对焦部分
                try {
                    // touchX and touchY come from the ACTION_DOWN of the same gesture, recorded by
                    // onTouch.
                    focusAt((int) touchX, (int) touchY);
                } catch (Exception e) {
                    LogUtils.logException(e);
                }

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(focusIndexView.getLayoutParams());
                // Moves the indicator's top-left corner 60 px up and left of the touch point.
                params.setMargins((int) touchX - 60, (int) touchY - 60, 0, 0);
                focusIndexView.setLayoutParams(params);

                focusIndexView.setVisibility(View.VISIBLE);
                // Shrinks from 3x to 1x around the indicator's centre over 800 ms. The delayed
                // runnable hides it after 700 ms.
                ScaleAnimation sa = new ScaleAnimation(3f, 1f, 3f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                sa.setDuration(800);
                focusIndexView.startAnimation(sa);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        focusIndexView.setVisibility(View.INVISIBLE);
                    }
                }, 700);
                break;
            case R.id.takePhoto:    //拍照按钮
                // Whether the capture runs is left to the dispatcher's storage permission check.
                CustomCameraActivityPermissionsDispatcher.checkStoragePermissions(this);
                break;
            case R.id.lookPictureIv: //打开相册选择图片
                CustomCameraActivityPermissionsDispatcher.checkReadStoragePermission(this);
                break;

            case R.id.back:
                finish();
                break;

            case R.id.openLight://闪光灯开/关
                toggleFlash();
                break;

            case R.id.cameraSwitch://切换相机
                // The current camera is released before the next id is opened. With two cameras,
                // the ids go 0 → 1 → 0.
                releaseCamera();
                cameraId = (cameraId + 1) % Camera.getNumberOfCameras();
                // surfaceHolder is set in onResume; before that, switching only changes cameraId.
                if (surfaceHolder != null) {
                    CustomCameraActivityPermissionsDispatcher.initCameraWithPermissionCheck(CustomCameraActivity.this, surfaceHolder);
                }
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    void openAlbum() {

        // Both branches use request 22, so either pick lands in the same onActivityResult case.
        // The custom picker also receives the earlier selection and the maximum count.
        if (isCustomAlbum == 1) {
            Intent in = new Intent(this, PhotoPickerActivity.class);
            in.putStringArrayListExtra("ORIGINAL_PHOTOS", originalPhotos);
            in.putExtra("MAX_COUNT", maxCount);

            startActivityForResult(in, 22);
        } else {
            Intent it = new Intent(Intent.ACTION_PICK, null);
            it.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(it, 22);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    void onStorageDenied() {
        LogUtils.logDebug("读取存储空间的权限 - 拒绝");
        showMsg("读取存储空间的权限被拒绝");
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    void onStorageNeverAsk() {
        LogUtils.logDebug("cameraNeverAsk");
        showMsg("读取存储空间的权限被禁用，如果要使用此功能请手动启用");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.logDebug("onRequestPermissionsResult->" + requestCode);
        // The grant results are handed to the dispatcher, which pairs them with the request code.
        CustomCameraActivityPermissionsDispatcher.handleRequestPermissionsResult(CustomCameraActivity.this, requestCode, grantResults);
    }

    /**
     * 相机权限 - 拒绝
     */
    void onCameraDenied() {
        LogUtils.logDebug("拒绝相机权限");
        showMsg("相机权限被拒绝");
    }

    void onCameraNeverAsk() {
        LogUtils.logDebug("cameraNeverAsk");
        showMsg("拍照权限被禁用，如果要使用拍照请手动启用");
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    void takePicture() {
        LogUtils.logDebug("takePicture");

        // While a capture thread is still running, readyToCapture is false and further taps are
        // dropped. Only the callback in the third slot, the picture-data callback, is given.
        if (camera != null && readyToCapture) {
            readyToCapture = false;
            camera.takePicture(null, null, pictureCallback);
        }
    }

    /**
     * 相机权限 - 拒绝
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    void onCameraPermissionDenied() {
        LogUtils.logDebug("拒绝相机权限");
        showMsg("相机权限被拒绝");
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    void onCameraPermissionNeverAsk() {
        LogUtils.logDebug("cameraNeverAsk");
        showMsg("拍照权限被禁用，如果要使用拍照请手动启用");
    }

    /**
     * 单指按下记录对焦位置，双指拉伸时缩放
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Masking drops the pointer-index bits, so POINTER_DOWN and POINTER_UP match for any
        // finger.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                touchMode = 1;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = 1;
                break;
            case MotionEvent.ACTION_MOVE:
                // Zooming happens only after POINTER_DOWN switched to mode 2, so single-finger
                // moves do nothing.
                if (touchMode == 2) {
                    float newSpacing = getFingerSpacing(event);
                    if (newSpacing > 10f) {
                        // scale is the relative change from the starting spacing, and shrinking is
                        // multiplied by 10. For a starting spacing of 200, 450 gives step 1, 260
                        // gives 0.3 and so step 0, and 150 gives -2. The baseline never updates,
                        // so each MOVE applies the step again.
                        float scale = (newSpacing - fingerSpacing) / fingerSpacing;
                        changeZoom((int) (scale < 0 ? scale * 10 : scale));
                    }
                }
                // MOVE returns false like every other branch.
                return false;
            case MotionEvent.ACTION_POINTER_DOWN:
                fingerSpacing = getFingerSpacing(event);
                // Two fingers closer than 10 px keep single-finger mode.
                if (getFingerSpacing(event) > 10f) {
                    touchMode = 2;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 拍照完成后，处理相机返回的图片数据
     */
    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(final byte[] data, final Camera callbackCamera) {

            // Decoding, rotation and file writing run on a new thread, off the callback's thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Camera.Parameters parameters = callbackCamera.getParameters();
                        int pictureFormat = parameters.getPictureFormat();
                        LogUtils.verbose("getPictureFormat = " + pictureFormat + "; cameraOrientation = " + cameraOrientation);
                        Bitmap bitmap = null;
                        switch (pictureFormat) {
                            case ImageFormat.NV21:
                                Camera.Size size = parameters.getPictureSize();

                                // NV21 data is converted through ImageUtils using the configured
                                // picture size and quality 60.
                                bitmap = ImageUtils.yuvToBitmap(data, size.width, size.height, 60);
                                break;
                            default:
                                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                        }
                        // An orientation of 90 gives no rotation; 270 gives 180 degrees.
                        int degree = cameraOrientation - 90;

                        bitmap = ImageUtils.rotateBitmap(bitmap, degree);
                        saveBitmap(getBaseContext(), bitmap);
                        // The bitmap is not used after saving, so its memory is freed right away.
                        bitmap.recycle();

                        // A null photoFile means saveBitmap failed and has already shown a
                        // message, so no preview screen opens.
                        if (photoFile != null) {
                            //传递图片路径，以便在显示界面读取图片
                            Intent intent = new Intent(context, ShowPictureActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("key_filename", photoFile.getAbsolutePath());

                            startActivityForResult(intent, 376);
                        }

                    } catch (Exception e) {
                        LogUtils.logException(e);
                    }
                    // This runs after the catch, so a failed capture still re-enables the shutter.
                    readyToCapture = true;
                }
            }).start();
        }
    };
}
