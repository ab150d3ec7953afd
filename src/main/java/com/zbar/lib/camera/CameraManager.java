/*
 * Owns the single camera used for scanning: init creates one instance for the process, and
 * openDriver opens the default camera, picks the preview size nearest the screen and turns the
 * on-screen preview 90 degrees for portrait. startPreview and stopPreview track a previewing flag,
 * and requestPreviewFrame and requestAutoFocus do nothing unless the camera is open and
 * previewing; their results go as messages to a caller's Handler. The expected order is init,
 * openDriver, startPreview, then frame and focus requests, and finally stopPreview or closeDriver.
 */
package com.zbar.lib.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

/**
 * 扫码用的相机：打开、预览（竖屏显示），按需取一帧预览数据或自动对焦，结果以消息发给指定 Handler
 */
public final class CameraManager {
    /**
     * Set once by init; get returns null until init has run.
     */
    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;
    private Point cameraResolution;
    private boolean previewing;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /**
     * 打开相机并把预览输出到 holder
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        // Calls while the camera is open do nothing, so the holder from the first call stays
        // attached.
        if (camera == null) {
            // Camera.open with no id returns null when there is no back-facing camera, which
            // becomes an IOException here.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
            Camera.Parameters parameters = camera.getParameters();
            cameraResolution = findPreviewSize(parameters);
            parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
            camera.setParameters(parameters);
            // Only the on-screen preview turns; frames given to preview callbacks stay in
            // landscape sensor order, which is why the decoder rotates them itself.
            camera.setDisplayOrientation(90);
        }
    }

    /**
     * 与屏幕（横向计）宽高比最接近的预览尺寸
     */
    private Point findPreviewSize(Camera.Parameters parameters) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Sorting the screen sides into long and short lets them match the landscape-shaped camera
        // sizes in either screen orientation.
        int screenLong = Math.max(display.getWidth(), display.getHeight());
        int screenShort = Math.min(display.getWidth(), display.getHeight());
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        Camera.Size best = parameters.getPreviewSize();
        long bestDiff = Long.MAX_VALUE;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                // Chooses by total side difference, not by aspect ratio: on a 1920x1080 screen,
                // 1920x1080 scores 0 and 1280x720 scores 640+360 = 1000. With no supported list,
                // the current preview size is kept.
                long diff = Math.abs(size.width - screenLong) + Math.abs(size.height - screenShort);
                if (diff < bestDiff) {
                    bestDiff = diff;
                    best = size;
                }
            }
        }
        return new Point(best.width, best.height);
    }

    /**
     * 预览尺寸（相机横向：x 为宽，y 为高）
     */
    public Point getCameraResolution() {
        return cameraResolution;
    }

    public void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // Clearing the one-shot callback first stops a pending frame request from firing after
            // the preview ends.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * 取下一帧预览：handler 收到 what 消息，arg1/arg2 为宽高，obj 为 NV21 数据
     */
    public void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null && previewing) {
            // One-shot: each call delivers at most one frame, so the caller must request again for
            // the next one. The width and height sent are the chosen preview size in landscape
            // order.
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    if (handler != null) {
                        handler.obtainMessage(what, cameraResolution.x, cameraResolution.y, data).sendToTarget();
                    }
                }
            });
        }
    }

    /**
     * 自动对焦，完成后 handler 收到 what 消息
     */
    public void requestAutoFocus(final Handler handler, final int what) {
        if (camera != null && previewing) {
            try {
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        if (handler != null) {
                            // Waits 1.5 s whether focus worked or not, setting the pace at which a
                            // handler can ask for focus again.
                            handler.sendEmptyMessageDelayed(what, 1500L);
                        }
                    }
                });
            } catch (RuntimeException e) {
                // 不支持自动对焦的相机
            }
        }
    }
}
