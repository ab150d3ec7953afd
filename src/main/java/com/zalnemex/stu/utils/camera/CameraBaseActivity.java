/*
 * Base activity for camera screens that keeps the navigation bar hidden in sticky immersive mode
 * on KitKat and later, and restores the flags on system UI changes and on window focus. onCreate
 * also records the screen size, the application object and the activity as context for subclasses.
 * decodeSampledBitmap and computeSampleSize are static helpers that load an image file downsampled
 * toward a requested size.
 */
package com.zalnemex.stu.utils.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.zalnemex.stu.ui.BaseFragmentActivity;
import com.zalnemex.stu.ui.MyApplication;

public class CameraBaseActivity extends BaseFragmentActivity{
	/**
	 * Replaced at the end of onCreate by Options holding only a sample size.
	 */
	BitmapFactory.Options decodeOptions;
	/**
	 * Screen size in pixels, read from the default display in onCreate.
	 */
	int screenWidth,screenHeight;
	MyApplication app;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (android.os.Build.VERSION.SDK_INT     >=      android.os.Build.VERSION_CODES.KITKAT)  {  
		    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  
		  
		    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION  
		            |                  View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY  
		            |           View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION  
		            |           View.SYSTEM_UI_FLAG_LAYOUT_STABLE);  
		    
		    final View decorView = getWindow().getDecorView();  
		    decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {         //监听系统状态栏变化，保持隐藏状态  
				@Override  
		        public void onSystemUiVisibilityChange(int visibility) {  
		            // The check passes whenever the fullscreen bit is clear, and the flags set
		            // above never include SYSTEM_UI_FLAG_FULLSCREEN, so the hiding flags are
		            // reapplied after each change.
		            if((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {  
		                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION  
		                        |                  View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY  
		                        |           View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION  
		                        |           View.SYSTEM_UI_FLAG_LAYOUT_STABLE);  
		            }  
		        }  
		    });  
		}
		CameraBaseActivity.this.context = this;
		app = ((MyApplication) getApplication());
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		decodeOptions = new BitmapFactory.Options();
		decodeOptions.inJustDecodeBounds = true;
		float bitmapWidth = decodeOptions.outWidth, bitmapHeight = decodeOptions.outHeight;
		int inSampleSize = 1;
		if (bitmapHeight > screenHeight || bitmapWidth > screenWidth)
		{
			if (bitmapWidth > bitmapHeight)
			{
				inSampleSize = Math.round(bitmapHeight / screenHeight);
			} else
			{
				inSampleSize = Math.round(bitmapWidth / screenWidth);
			}
		}
		// A fresh Options replaces the bounds-only one, so inJustDecodeBounds is false again and
		// only inSampleSize carries over.
		decodeOptions = new BitmapFactory.Options();
		decodeOptions.inSampleSize = inSampleSize;
	}
	/** 
    * 根据计算的inSampleSize，得到压缩后图片 
    *  
    * @param pathName 
    *            : 图片的完整路径 
    * @param reqWidth 
    *           : 改变后图片的宽 
    * @param reqHeight 
    *            : 改变后图片的高 
    */  
   public static Bitmap decodeSampledBitmap(String pathName, int reqWidth,  
           int reqHeight)  
   {  
       // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小  
       final BitmapFactory.Options options = new BitmapFactory.Options();  
       options.inJustDecodeBounds = true;  
       // With inJustDecodeBounds set, this call only fills outWidth and outHeight and returns no
       // bitmap.
       BitmapFactory.decodeFile(pathName, options);  
       // 调用computeSampleSize计算inSampleSize值  
       if(reqWidth == 0 || reqHeight == 0) {
    	   options.inSampleSize = 1;
       } else {
    	   options.inSampleSize = computeSampleSize(options, reqWidth, reqHeight);
       }
       // 使用获取到的inSampleSize值再次解析图片  
       options.inJustDecodeBounds = false;  
       // RGB_565 uses two bytes per pixel and has no alpha, half the memory of ARGB_8888.
       options.inPreferredConfig = Bitmap.Config.RGB_565;  
       options.inPurgeable = true;  
       options.inInputShareable = true;  
       // decodeFile returns null when the file is missing or cannot be decoded.
       Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);  
  
       return bitmap;  
   }  
  
   /** 
    * 计算inSampleSize，用于压缩图片 
    */  
   public static int computeSampleSize(BitmapFactory.Options options, int reqWidth,  
           int reqHeight)  
   {  
       // 源图片的宽度  
       int width = options.outWidth;  
       int height = options.outHeight;  
       int inSampleSize = 1;  
  
       if (width > reqWidth || height > reqHeight)  
       {  
           // 计算出实际尺寸和目标尺寸的比率  
           int widthRatio = Math.round((float) height / (float) reqHeight);  
           int heightRatio = Math.round((float) width / (float) reqWidth);  
           inSampleSize = Math.min(widthRatio, heightRatio);  
       }  
       
       return inSampleSize;  
   }  
   @SuppressLint("NewApi")
   @Override
   public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);

       // Runs on each focus gain, so the hiding flags are restored whenever the window comes back
       // to the front.
       if (android.os.Build.VERSION.SDK_INT     >=      android.os.Build.VERSION_CODES.KITKAT && hasFocus) {  
           getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  
  
           getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION  
                   |                  View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY  
                   |           View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION  
                   |           View.SYSTEM_UI_FLAG_LAYOUT_STABLE);  
       }  
   }  
   /**
    * Set to this activity in onCreate; null before then.
    */
   protected Context context;
}
