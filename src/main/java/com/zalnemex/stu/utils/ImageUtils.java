/*
 * Converts camera NV21 frames to a Bitmap by way of an in-memory JPEG, and rotates bitmaps,
 * recycling the source when a new bitmap is made.
 */
package com.zalnemex.stu.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;

/**
 * 图片处理
 */
public class ImageUtils {

    /**
     * 相机 NV21 数据转为 Bitmap，quality 为中间 JPEG 的质量（0-100）
     */
    public static Bitmap yuvToBitmap(byte[] data, int width, int height, int quality) {
        YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The crop rect covers the whole frame, so the JPEG keeps full size; decodeByteArray
        // returns null if the bytes cannot be decoded.
        image.compressToJpeg(new Rect(0, 0, width, height), quality, out);
        byte[] jpeg = out.toByteArray();
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    /**
     * 顺时针旋转 degree 度；生成了新图时原图被回收
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        // Any multiple of 360, including negatives such as -720, returns the same object
        // unrecycled.
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap can hand back the source itself when nothing changes; recycling it then
        // would return a dead bitmap.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
