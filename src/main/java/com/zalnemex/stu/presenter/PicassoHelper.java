/*
 * Loads images into ImageViews with Picasso, each method choosing its placeholder, error image,
 * decode config and sizing. Most decode as RGB_565 and go through createResizeTransformation,
 * which scales a bitmap down to the view's current width and keeps its aspect ratio; loadAvatar
 * crops to a circle instead. Empty URLs, null files and null URIs return early and leave the view
 * as it was. loadAvatar instead shows the default avatar, and loadImageWithError makes no such
 * check.
 */
package com.zalnemex.stu.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.views.CircleImageTransformation;
import com.zalnemex.stu.utils.LogUtils;

import java.io.File;

/**
 * 网络图片加载
 *
 */
public class PicassoHelper {

    /**
     * 加载图片
     *
     * @param url 网络图片地址
     * @param iv  ImageView
     */
    public static void loadImage(Context context, String url, ImageView iv) {
        // The view keeps whatever image it had; no placeholder is set for an empty URL.
        if (TextUtils.isEmpty(url)) {
            LogUtils.logDebug("参数 url 是空的");
            return;
        }
        Transformation resizeTransformation = createResizeTransformation(iv);
        // RGB_565 uses two bytes per pixel instead of four and has no alpha, so transparent areas
        // do not stay transparent.
        Picasso.with(context)
                .load(url)
                .config(Bitmap.Config.RGB_565)
                .transform(resizeTransformation)
                .placeholder(R.mipmap.zhanweifu_xiangce)
                .error(R.mipmap.jiazaishibai_xiangce)
                .into(iv);
    }


    /**
     * 加载图片
     *
     * @param url 网络图片地址
     * @param iv  ImageView
     */
    public static void loadDefaultImage(Context context, String url, ImageView iv) {
        if (TextUtils.isEmpty(url)) {
            LogUtils.logDebug("参数 url 是空的");
            return;
        }
        Transformation resizeTransformation = createResizeTransformation(iv);
        // Same as loadImage, except one default icon serves as both placeholder and error image.
        Picasso.with(context)
                .load(url)
                .config(Bitmap.Config.RGB_565)
                .transform(resizeTransformation)
                .placeholder(R.mipmap.iv_app_default)
                .error(R.mipmap.iv_app_default)
                .into(iv);
    }

    /**
     * 加载头像
     *
     * @param url 网络头像地址
     * @param iv  ImageView
     */
    public static void loadAvatar(Context context, String url, ImageView iv) {
        if (TextUtils.isEmpty(url)) {
            // An empty URL shows the default avatar at once instead of leaving the old image.
            iv.setImageResource(R.mipmap.icon_touxiang_my);
        } else {
            Picasso.with(context)
                    .load(url)
                    .transform(new CircleImageTransformation())
                    .placeholder(R.mipmap.icon_touxiang_my)
                    .error(R.mipmap.icon_touxiang_my)
                    .into(iv);
        }
    }

    /**
     * 加载文件缩略图
     *
     * @param context 上下文
     * @param file    本地文件
     * @param iv      ImageView
     */
    public static void loadFileThumbnail(Context context, File file, ImageView iv) {
        if (file == null) {
            LogUtils.logDebug("参数 file 是空的");
            return;
        }
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay()
                .getMetrics(metrics);
        // Thumbnails are square at a third of the screen width: a screen 1080 px wide gives 360 by
        // 360, center-cropped.
        int width = metrics.widthPixels;
        Transformation resizeTransformation = createResizeTransformation(iv);
        Picasso.with(context)
                .load(file)
                .config(Bitmap.Config.RGB_565)
                .transform(resizeTransformation)
                .centerCrop()
                .resize(width / 3, width / 3)
                .placeholder(R.mipmap.zhanweifu_xiangce)
                .error(R.mipmap.jiazaishibai_xiangce)
                .into(iv);
    }

    /**
     * 加载本地图片
     *
     * @param uri 本地图片地址
     * @param iv  ImageView
     */
    public static void loadUri(Context context, Uri uri, ImageView iv, Callback callback) {
        if (uri == null) {
            LogUtils.logDebug("参数 uri 是空的");
            return;
        }
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay()
                .getMetrics(metrics);
        // The image is resized to the screen's full size, for example 1080 by 1920, and the width
        // transformation is also applied.
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        Transformation resizeTransformation = createResizeTransformation(iv);
        Picasso.with(context)
                .load(uri)
                .config(Bitmap.Config.RGB_565)
                .transform(resizeTransformation)
                .resize(width, height)
                .placeholder(R.mipmap.zhanweifu_xiangce)
                .error(R.mipmap.jiazaishibai_xiangce)
                .into(iv, callback);
    }

    /**
     * 加载网络图片
     *
     * @param url 网络图片地址
     * @param iv  ImageView
     */
    public static void loadImageInside(Context context, String url, ImageView iv, Callback callback) {
        // Screen size is read before the empty-URL check, so the lookup runs even when nothing is
        // loaded.
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay()
                .getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        if (TextUtils.isEmpty(url)) {
            LogUtils.logDebug("参数 url 是空的");
            return;
        }
        Transformation resizeTransformation = createResizeTransformation(iv);
        // centerInside keeps the whole image within the screen size. With no placeholder, the view
        // keeps its old image until the new one or the error image arrives.
        Picasso.with(context)
                .load(url)
                .config(Bitmap.Config.RGB_565)
                .transform(resizeTransformation)
                .noPlaceholder()
                .centerInside()
                .resize(width, height)
                .error(R.mipmap.jiazaishibai_xiangce)
                .into(iv, callback);
    }

    /**
     * 加载网络图片
     *
     * @param url     加载的网络图片地址
     * @param iv      ImageView
     * @param errorId 错误图片资源 Id
     * @param cb      请求结果回调
     */
    public static void loadImageWithError(Context context, String url, ImageView iv, int errorId, Callback cb) {
        // Unlike the methods above there is no empty-URL check and no placeholder; only the
        // caller's error image is set.
        Transformation resizeTransformation = createResizeTransformation(iv);
        Picasso.with(context)
                .load(url)
                .config(Bitmap.Config.RGB_565)
                .transform(resizeTransformation)
                .error(errorId)
                .into(iv, cb);
    }

    /**
     * 根据目标的宽度按比例缩放图片
     *
     * @param iv ImageView
     * @return 格式转换器
     * @see Transformation
     */
    public static Transformation createResizeTransformation(final ImageView iv) {
        return new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                // The width is read when Picasso runs the transformation, not when the request is
                // made; a view not yet laid out reports 0.
                int targetWidth = iv.getWidth(); // 新的宽
                LogUtils.logDebug("source.getHeight()=" + source.getHeight()
                        + "source.getWidth()=" + source.getWidth()
                        + ",targetWidth=" + targetWidth);
                // Only shrinks: a bitmap narrower than the view is returned unchanged.
                if (source.getWidth() != 0 && source.getWidth() >= targetWidth) {
                    double aspectRatio = (double) source.getHeight()
                            / (double) source.getWidth();
                    // Example: a 2000 by 1500 source in a 1000 px wide view gives ratio 0.75 and a
                    // 1000 by 750 result.
                    int targetHeight = (int) (targetWidth * aspectRatio);
                    // A zero width from a view not laid out, or a height that rounds to 0, skips
                    // scaling and keeps the source.
                    if (targetHeight != 0 && targetWidth != 0) {
                        Bitmap result = Bitmap.createScaledBitmap(source,
                                targetWidth, targetHeight, false);
                        if (result != source) {
                            // Picasso expects the source to be recycled when a new bitmap is
                            // returned. createScaledBitmap can hand back the same object when
                            // sizes already match, and that one must not be recycled.
                            source.recycle();
                        }
                        return result;
                    }
                }
                return source;
            }

            @Override
            public String key() {
                // The key includes the view width, so views of different widths get separate cache
                // entries. The width is read again on each call, so the key changes once the view
                // is laid out.
                return "transformation desiredWidth" + iv.getWidth();
            }
        };
    }
}
