/*
 * Small Android helpers that place a phone call, derive a thumbnail URL from an image URL, and
 * build a one-character span that shows a like icon.
 */
package com.zalnemex.stu.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.Toast;

import com.zalnemex.express.util.StringUtil;

import java.util.regex.Pattern;

public class Tools {

	//打电话
	public static void callPhone(Context context,String phone) {

		// An empty number shows a short toast and stops. Without the CALL_PHONE permission the
		// method returns silently and places no call.
		if (StringUtil.isEmpty(phone)) {
			Toast.makeText(context,
					"手机号为空", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_CALL,
				Uri.parse("tel:" + phone));
		if (ActivityCompat.checkSelfPermission(context,
				Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		context.startActivity(intent);
	}

	//求图片的缩略图
	public static String getThumbnailUrl(String originUrl){
        String url = null;
        if (!TextUtils.isEmpty(originUrl)) {
            Pattern pattern=Pattern.compile(".+(.JPEG|.jpeg|.JPG|.jpg|.GIF|.gif|.BMP|.bmp|.PNG|.png)$");
            // The URL is lowercased before matching, so uppercase extensions qualify too. Any
            // other URL, or an empty one, yields null.
            if (pattern.matcher(originUrl.toLowerCase()).find()) {
                // Example: "a/b.jpg" becomes "a/b.jpg_200x200.jpg", with the suffix and the
                // original extension added after the full name.
                url=originUrl+"_200x200"+originUrl.substring(originUrl.lastIndexOf("."), originUrl.length());
                LogUtils.logInfo("缩略图地址:"+url);
                return url;
            }
        }
        LogUtils.logInfo("缩略图地址:null");
        return url;

    }
    
    //制作点赞图标
    public static SpannableStringBuilder buildLikeIcon(Drawable drawable){
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append("赞");
        // The image span covers the single placeholder character, so the drawable is drawn in
        // place of "赞", aligned to the text baseline.
        ImageSpan imgspan = new ImageSpan(drawable,
        		ImageSpan.ALIGN_BASELINE);
        	spannable.setSpan(imgspan, 0, 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        	return spannable;
    }
}
