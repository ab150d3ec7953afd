/*
 * Shrinks a list of images on a background task before upload. Each image is decoded at a
 * power-of-two sample until its long side is at most 1280 pixels, re-encoded as JPEG at falling
 * quality until it fits maxKb or quality reaches 10, and written to a compress folder in the cache
 * directory. compress copies the path list, reports progress on the caller's thread, runs
 * compressOne for each path through MyTask, and posts onFinish with the files in input order, or
 * onError, to the main thread. One failure deletes the files already made and fails the whole
 * batch.
 */
package com.zalnemex.stu.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zalnemex.stu.presenter.MyTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 上传前压缩图片：在后台把每张图缩到长边不超过 1280 像素、JPEG 不超过 maxKb，
 * 存入缓存目录，回调在主线程
 */
public class ImgCompressUtils {
    private static final int MAX_SIDE = 1280;
    /**
     * Built eagerly and keeps no per-call state, so concurrent compress calls share only the
     * main-thread handler.
     */
    private static final ImgCompressUtils instance = new ImgCompressUtils();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ImgCompressUtils getInstance() {
        return instance;
    }

    /**
     * 压缩进度与结果
     */
    public interface CompressFinishCallBack<T> {
        /**
         * 进度提示，如“图片开始压缩”
         */
        void onProgress(String msg);

        void onFinish(T data);

        void onError(String msg);
    }

    /**
     * @param maxKb 每张图压缩后的最大千字节数
     * @param paths 原图路径，可为空
     */
    public void compress(Context context, final int maxKb, List<String> paths,
                         final CompressFinishCallBack<List<File>> callBack) {
        // The copy keeps later changes by the caller away from the running task; a null list
        // becomes empty, which gives onFinish with an empty list and no progress message.
        final List<String> sources = paths == null ? new ArrayList<String>() : new ArrayList<>(paths);
        final File dir = new File(context.getCacheDir(), "compress");
        if (!sources.isEmpty()) {
            // Runs synchronously on the calling thread, before the background work starts.
            callBack.onProgress("图片开始压缩");
        }
        MyTask.executeTask(true, new Runnable() {
            @Override
            public void run() {
                final List<File> result = new ArrayList<>();
                try {
                    // The result of mkdirs is ignored; if the folder is missing, opening the
                    // output file throws and the batch goes to onError.
                    dir.mkdirs();
                    for (String path : sources) {
                        result.add(compressOne(path, maxKb, dir));
                    }
                } catch (final Exception e) {
                    LogUtils.logException(e);
                    // Deletes the outputs of images that succeeded before the failure, so a failed
                    // batch leaves no files in the cache.
                    deleteFiles(result);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onError("图片压缩失败");
                        }
                    });
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFinish(result);
                    }
                });
            }
        });
    }

    private File compressOne(String path, int maxKb, File dir) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample each pass. Example: 4000x3000 gives 4000 and then 2000, both over
        // 1280, then 1000, so the sample is 4 and the decode is about 1000x750. If the bounds
        // cannot be read, outWidth is -1, the loop is skipped and the full decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IllegalArgumentException("cannot decode " + path);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality goes 90, 80, down to 10 and then stops even if the JPEG is still larger than
        // maxKb, so the size is a target, not a guarantee; a maxKb of 0 or less always ends at 10.
        while (out.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        // The name joins the current milliseconds, the source file name and .jpg, so photo.png
        // ends in _photo.png.jpg.
        File file = new File(dir, System.currentTimeMillis() + "_" + new File(path).getName() + ".jpg");
        FileOutputStream fos = new FileOutputStream(file);
        try {
            out.writeTo(fos);
        } finally {
            fos.close();
        }
        return file;
    }

    /**
     * 删除压缩产生的文件
     */
    public void deleteFiles(Map<String, File> files) {
        if (files != null) {
            deleteFiles(files.values());
        }
    }

    /**
     * Null entries are skipped and the result of delete is ignored, so a file that cannot be
     * removed stays without any report.
     */
    private void deleteFiles(Iterable<File> files) {
        for (File file : files) {
            if (file != null) {
                file.delete();
            }
        }
    }
}
