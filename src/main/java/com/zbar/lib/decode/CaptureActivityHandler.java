/*
 * Runs the scan loop on the main thread, with a second thread for decoding. The constructor starts
 * the decode thread and the preview and asks for the first frame. Each frame goes from
 * CameraManager to DecodeHandler, which rotates it to portrait, crops it to the activity's scan
 * frame, runs ZXing, and posts DECODE_SUCCEEDED with the text or DECODE_FAILED to the activity's
 * handler. A failure asks for the next frame; a success pauses the loop. The state field limits
 * repeated auto-focus, and quitSynchronously stops everything.
 */
package com.zbar.lib.decode;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.zbar.lib.ScanActivity;
import com.zbar.lib.camera.CameraManager;

/**
 * 扫码流程：取预览帧交给解码线程（ZXing），解不出再取下一帧；解出后交给 ScanActivity.onDecodeResult
 */
public final class CaptureActivityHandler extends Handler {
    /**
     * DECODE and QUIT go to the decode thread; the other codes go to this main-thread handler.
     */
    private static final int AUTO_FOCUS = 1;
    private static final int DECODE = 2;
    private static final int DECODE_SUCCEEDED = 3;
    private static final int DECODE_FAILED = 4;
    private static final int QUIT = 5;

    /**
     * PREVIEW while scanning, SUCCESS after a result, DONE after quitting; restartPreviewAndDecode
     * only moves on from SUCCESS.
     */
    private enum State {PREVIEW, SUCCESS, DONE}

    private final ScanActivity activity;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private State state;

    public CaptureActivityHandler(ScanActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new DecodeHandler(decodeThread.getLooper());
        // Starting in SUCCESS lets restartPreviewAndDecode below take its one path into PREVIEW.
        state = State.SUCCESS;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case AUTO_FOCUS:
                // Focus requests repeat only while scanning, so they stop on their own after a
                // result or a quit.
                if (state == State.PREVIEW) {
                    CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
                }
                break;
            case DECODE_SUCCEEDED:
                // No new frame is requested here, so scanning stays paused after a hit.
                state = State.SUCCESS;
                activity.onDecodeResult((String) message.obj);
                break;
            case DECODE_FAILED:
                // Each failed frame asks for one more, so only one frame is in flight at a time.
                state = State.PREVIEW;
                CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
                break;
            default:
                break;
        }
    }

    /**
     * 停止预览与解码线程，等解码线程结束后返回
     */
    public void quitSynchronously() {
        state = State.DONE;
        CameraManager.get().stopPreview();
        // QUIT runs after any DECODE already queued ahead of it, then quits the looper; join waits
        // at most 500 ms, so a long decode can still finish after this returns.
        decodeHandler.sendEmptyMessage(QUIT);
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // 继续退出
        }
        // Drops results the decode thread has already posted, so none reach the activity after
        // quitting.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
        removeMessages(AUTO_FOCUS);
    }

    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
            CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
        }
    }

    /**
     * 解码线程：把横向的 NV21 帧转成竖向，取扫描框内的亮度数据用 ZXing 识别
     */
    private final class DecodeHandler extends Handler {
        private final MultiFormatReader reader = new MultiFormatReader();

        DecodeHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what == DECODE) {
                decode((byte[]) message.obj, message.arg1, message.arg2);
            } else if (message.what == QUIT) {
                // This is the decode thread's own looper, so quitting it ends that thread.
                Looper.myLooper().quit();
            }
        }

        private void decode(byte[] data, int width, int height) {
            // Turns the luminance plane 90 degrees clockwise using only the first width*height
            // bytes (the Y plane); chroma is dropped. Example: with width 4 and height 3, pixel
            // x=0, y=0 goes to 0*3+3-0-1 = 2, the top-right of the 3-wide result.
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rotated[x * height + height - y - 1] = data[x + y * width];
                }
            }
            // Width and height swap after the rotation.
            int w = height;
            int h = width;
            int left = activity.getCropLeft();
            int top = activity.getCropTop();
            int cropWidth = activity.getCropWidth();
            int cropHeight = activity.getCropHeight();
            // Falls back to the full frame while the crop is pending or does not fit the rotated
            // image, since PlanarYUVLuminanceSource throws for a crop outside the image.
            if (activity.isCropPending() || cropWidth <= 0 || cropHeight <= 0
                    || left + cropWidth > w || top + cropHeight > h) {
                left = 0;
                top = 0;
                cropWidth = w;
                cropHeight = h;
            }
            String text = null;
            try {
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, w, h,
                        left, top, cropWidth, cropHeight, false);
                Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                text = result.getText();
            } catch (ReaderException e) {
                // 这一帧没有可识别的码
            } finally {
                // Clears the reader's state after every attempt, hit or miss.
                reader.reset();
            }
            // Results go to whatever handler the activity exposes now; with none, no new frame is
            // asked for and the loop stops.
            Handler handler = activity.getHandler();
            if (handler != null) {
                if (text != null) {
                    handler.obtainMessage(DECODE_SUCCEEDED, text).sendToTarget();
                } else {
                    handler.sendEmptyMessage(DECODE_FAILED);
                }
            }
        }
    }
}
