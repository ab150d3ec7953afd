/*
 * Starts a gallery pick or a camera capture for a result, recording the request code and the
 * source in this instance, so the host activity must pass its result to onActivityResult on the
 * same instance. On a matching OK result the picture is read through the content resolver, cropped
 * or scaled to width x height, written as JPEG at quality 90 to CROP_PATH, and handed with the
 * bitmap to the listener. A failure on the way is logged and the listener is not called.
 */
package com.zalnemex.stu.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.zalnemex.stu.ui.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 拍照或从相册选图，得到 width x height 的图片（setCrop(true) 时居中裁成该比例），存到 CROP_PATH
 */
public class CropOptions {
    /**
     * 裁剪结果
     */
    public static final String CROP_PATH = new File(AppUtils.getAppDirectory(MyApplication.getInstance()), "crop.jpg").getAbsolutePath();
    /**
     * 拍照原图
     */
    public static final String CAPTURE_PATH = new File(AppUtils.getAppDirectory(MyApplication.getInstance()), "capture.jpg").getAbsolutePath();

    private final Activity activity;
    private final int width;
    private final int height;
    private boolean crop;
    /**
     * Only the latest pick or capture is recorded; starting another overwrites it.
     */
    private int requestCode;
    /**
     * Chooses whether the result is read from CAPTURE_PATH or from the returned intent.
     */
    private boolean fromCamera;

    public interface CropListener {
        void onCropFinished(String path, Bitmap bitmap);
    }

    public CropOptions(Activity activity, int width, int height) {
        this.activity = activity;
        this.width = width;
        this.height = height;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    /**
     * 打开相册选图，结果交给 {@link #onActivityResult}
     */
    public void pickPhoto(int requestCode) {
        this.requestCode = requestCode;
        this.fromCamera = false;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开相机拍照，照片存到 CAPTURE_PATH
     */
    public void takePhoto(int requestCode) {
        this.requestCode = requestCode;
        this.fromCamera = true;
        File capture = new File(CAPTURE_PATH);
        capture.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the photo to this file, which is why the result is
        // read from the file and not from the intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(capture));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 处理本次选图或拍照的结果；取消或其它请求码时什么也不做
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, CropListener listener) {
        if (requestCode != this.requestCode || resultCode != Activity.RESULT_OK) {
            return;
        }
        Uri source = fromCamera ? Uri.fromFile(new File(CAPTURE_PATH)) : (data == null ? null : data.getData());
        if (source == null) {
            return;
        }
        try {
            // decode throws on a picture it cannot read, which lands in the catch below.
            Bitmap bitmap = scale(decode(source));
            File out = new File(CROP_PATH);
            out.getParentFile().mkdirs();
            FileOutputStream fos = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            } finally {
                // The stream is closed even when compress throws.
                fos.close();
            }
            if (listener != null) {
                // The listener gets the same bitmap that was written to the file.
                listener.onCropFinished(CROP_PATH, bitmap);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    private Bitmap decode(Uri uri) throws Exception {
        InputStream in = activity.getContentResolver().openInputStream(uri);
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IllegalArgumentException("cannot decode " + uri);
            }
            return bitmap;
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }

    /**
     * 裁剪时先居中截取 width:height 的区域，再缩放到 width x height；否则等比缩到其中
     */
    private Bitmap scale(Bitmap src) {
        int w = src.getWidth();
        int h = src.getHeight();
        if (crop) {
            // Compares aspect ratios by cross-multiplying: a 4000 x 3000 source for a 100 x 100
            // target is wider, so cw = 3000 and the cut starts at x = 500.
            if (w * height > h * width) {
                int cw = h * width / height;
                src = Bitmap.createBitmap(src, (w - cw) / 2, 0, cw, h);
            } else {
                int ch = w * height / width;
                src = Bitmap.createBitmap(src, 0, (h - ch) / 2, w, ch);
            }
            return Bitmap.createScaledBitmap(src, width, height, true);
        }
        // The ratio is capped at 1, so small pictures are never enlarged: 4000 x 3000 into 800 x
        // 800 gives 0.2, so 800 x 600; each side stays at least 1 pixel.
        float ratio = Math.min(1f, Math.min((float) width / w, (float) height / h));
        return Bitmap.createScaledBitmap(src, Math.max(1, Math.round(w * ratio)), Math.max(1, Math.round(h * ratio)), true);
    }
}
