/*
 * Helpers for the android.hardware.Camera API. They find the preview rotation for the current
 * screen rotation, the preview size closest to a target shape, and the largest supported picture
 * size.
 */
package com.zalnemex.stu.utils.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Point;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Size;
import android.view.Surface;

import com.zalnemex.stu.utils.LogUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraUtil {

	@SuppressLint("SwitchIntDef")
	public static int getDisplayOrientation(Activity ctx, int cameraId) {
		int degrees = 0;
		CameraInfo info = new CameraInfo();
		Camera.getCameraInfo(cameraId, info);
		switch (ctx.getWindowManager().getDefaultDisplay().getRotation()) {
			case Surface.ROTATION_0:
				degrees = 0;
				break;
			case Surface.ROTATION_90:
				degrees = 90;
				break;
			case Surface.ROTATION_180:
				degrees = 180;
				break;
			case Surface.ROTATION_270:
				degrees = 270;
				break;
		}
		// Front cameras are mirrored, so their combined angle is reversed. Example: a front sensor
		// at 270 with the screen at 0 gives 270, then 90. A back sensor at 90 with the screen at
		// 90 gives 0.
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			degrees = ((info.orientation + degrees) % 360);
			return (360 - degrees) % 360;
		} else {
			return ((info.orientation - degrees) + 360) % 360;
		}
	}
	
	public static Size getOptimalPreviewSize(List<Size> sizes, Point pSize, Size bSize) {
		// 按分辩率 从大到小 排序
		Collections.sort(sizes, new Comparator<Size>() {
			@Override
			public int compare(Size lhs, Size rhs) {
				int aArea = lhs.height * lhs.width;
				int bArea = rhs.height * rhs.width;
				return bArea - aArea;
			}
		});
		Size bestSize = null;
		float targetRatio = (float) pSize.x / pSize.y;
		float minDiff = Float.POSITIVE_INFINITY;

		for (Size size : sizes) {
			int area = size.width * size.height;
			if(area < 150400 || area > 1920 * 1080) { // 忽略大于1080P 或小于150400像素
				continue;
			}
			// outW为短边，outH为长边
			int w = size.width, h = size.height, outW = h, outH = w;
			if (w < h) {
				outW = w;
				outH = h;
			}
			// An exact match needs pSize.x to be the short side and pSize.y the long one.
			if (outW == pSize.x && outH == pSize.y) {
				LogUtils.logInfo(String.format("完全匹配: %d, %d", size.width, size.height));
				return size;
			}

			float ratio = (float) outW / outH;
			float diff = Math.abs(ratio - targetRatio);
			LogUtils.logDebug(String.format("比例：%d:%d = %f | 差值：%f", outW, outH, ratio, diff));
			if (diff < minDiff) {
				bestSize = size;
				minDiff = diff;
			}
		}
		// If no size falls in the area range, bestSize stays null and the given default is used.
		if (bestSize == null) {
			bestSize = bSize;
			LogUtils.logInfo("没有匹配，使用默认: " + bSize);
		}
		LogUtils.logInfo("最佳尺寸: " + bestSize.width + ", " + bestSize.height);
		return bestSize;
	}

	public static Size getLargestPictureSize(Camera.Parameters param) {
		// Collections.max throws NoSuchElementException when the supported list is empty.
		Size size = Collections.max(param.getSupportedPictureSizes(),
				areaComparator);
		return size;
	}

	private static Comparator<Size> areaComparator = new Comparator<Size>() {
		@Override
		public int compare(Size lhs, Size rhs) {
			int lhsArea = lhs.height * lhs.width;
			int rhsArea = rhs.height * rhs.width;
			return lhsArea > rhsArea ? 1 : lhsArea < rhsArea ? -1 : 0;
		}
	};
}
