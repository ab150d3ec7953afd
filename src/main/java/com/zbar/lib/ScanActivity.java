/*
 * Runs a camera preview that scans QR codes and can return the decoded text to its caller. The
 * camera opens only once the activity is resumed and the preview surface exists: onResume opens it
 * directly when the surface survived, otherwise surfaceCreated does. initCamera maps the on-screen
 * crop frame into camera-resolution coordinates, exposed through the crop getters, and creates the
 * CaptureActivityHandler used for decoding. onPause stops that handler and closes the camera.
 * onDecodeResult beeps, vibrates and, for request type 101, finishes with the result.
 */
package com.zbar.lib;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zbar.lib.camera.CameraManager;
import com.zbar.lib.decode.CaptureActivityHandler;
import com.zbar.lib.decode.InactivityTimer;

import java.io.IOException;

/**
 * 二维码扫描界面
 */
public class ScanActivity extends Activity implements SurfaceHolder.Callback {

    /**
     * Null before the camera first opens and after onPause; getHandler returns it as is, so
     * callers see null during those times.
     */
    private CaptureActivityHandler handler;
    /**
     * True between surfaceCreated and surfaceDestroyed. It lets onResume open the camera straight
     * away and stops surfaceCreated from opening it a second time.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrateOnScan;
    private static int screenWidth;
    private static int screenHeight;

    /**
     * Crop rectangle in camera-resolution pixels, filled by initCamera and zero until the camera
     * has opened.
     */
    private int cropLeft = 0;
    private int cropTop = 0;
    private int cropWidth = 0;
    private int cropHeight = 0;

    private RelativeLayout previewContainer = null;
    private RelativeLayout cropLayout = null;

    private boolean cropPending = false;

    public boolean isCropPending() {
        return this.cropPending;
    }

    private void setCropPending(boolean cropPending) {
        this.cropPending = cropPending;
    }

    public int getCropLeft() {
        return this.cropLeft;
    }

    private void setCropLeft(int cropLeft) {
        this.cropLeft = cropLeft;
    }

    public int getCropTop() {
        return this.cropTop;
    }

    private void setCropTop(int cropTop) {
        this.cropTop = cropTop;
    }

    public int getCropWidth() {
        return this.cropWidth;
    }

    private void setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
    }

    public int getCropHeight() {
        return this.cropHeight;
    }

    private void setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setContentView(R.layout.activity_qr_scan);

        WindowManager wm = this.getWindowManager();
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();

        ImageView leftImageView = (ImageView) findViewById(R.id.iv_left);
        leftImageView.setClickable(true);
        leftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //初始化 CameraManager
        CameraManager.init(getApplication());
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);

        previewContainer = (RelativeLayout) this.findViewById(R.id.capture_containter);
        cropLayout = (RelativeLayout) this.findViewById(R.id.capture_crop_layout);
        ImageView mQrLineView = (ImageView) this.findViewById(R.id.capture_scan_line);

    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) this
                .findViewById(R.id.capture_preview);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // When the surface survived a pause, no surfaceCreated call will arrive, so the camera is
        // opened here; otherwise the callback opens it once the surface exists.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The beep plays only in normal ringer mode, so silent and vibrate modes skip it;
        // vibration stays on regardless.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrateOnScan = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The decoding handler is stopped synchronously before the camera driver is closed. It is
        // then cleared, so the next initCamera builds a fresh one.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }


    /**
     * 处理解码得到的结果
     */
    public void onDecodeResult(String strResult) {
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        // Only a launch with requesttype 101 returns the text as the value extra and closes. Any
        // other or missing request type, read as 0, leaves the scanner open after the feedback.
        if (101 == getIntent().getIntExtra("requesttype", 0)) {
            Intent data = new Intent().putExtra("value", strResult);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
            Point point = CameraManager.get().getCameraResolution();
            // The resolution's axes are swapped, width from point.y and height from point.x,
            // before scaling. Example: a 1920x1080 resolution gives width 1080 and height 1920.
            // With a 720x1280 container and a 400x400 frame at (160, 320), x = 160*1080/720 = 240,
            // y = 320*1920/1280 = 480, and both crop sizes come to 600. Multiplying before
            // dividing keeps integer precision.
            int width = point.y;
            int height = point.x;

            int x = cropLayout.getLeft() * width / previewContainer.getWidth();
            int y = cropLayout.getTop() * height / previewContainer.getHeight();
            int cropWidth = cropLayout.getWidth() * width
                    / previewContainer.getWidth();
            int cropHeight = cropLayout.getHeight() * height
                    / previewContainer.getHeight();
            setCropLeft(x);
            setCropTop(y);
            setCropWidth(cropWidth);
            setCropHeight(cropHeight);
            setCropPending(false);

        } catch (IOException ioe) {
            // Any failure while opening or measuring, including an ArithmeticException when the
            // container has zero width or height, returns before a handler is created, so no
            // decoding starts.
            return;
        } catch (RuntimeException e) {
            return;
        }
        // An existing handler is kept, so repeated calls do not start a second decoder.
        if (handler == null) {
            handler = new CaptureActivityHandler(ScanActivity.this);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    public Handler getHandler() {
        return handler;
    }

    private void initBeepSound() {
        // The player is built once and reused across resumes. setVolumeControlStream makes the
        // volume keys adjust the music stream the beep uses. If loading fails, mediaPlayer stays
        // null and playBeepAndVibrate plays no sound.
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepCompletionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(0.5f, 0.5f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    private static final long VIBRATE_DURATION = 200L;

    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrateOnScan) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    private boolean isActive = true;

}
