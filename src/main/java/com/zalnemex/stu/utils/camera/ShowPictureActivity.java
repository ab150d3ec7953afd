/*
 * Previews a captured picture and lets the user accept or discard it. onCreate reads a file path
 * from the key_filename extra, decodes it scaled to the screen size with the inherited
 * decodeSampledBitmap and shows it. Pressing sure returns that same path with RESULT_OK. Pressing
 * reset just finishes, leaving the caller with the default canceled result. onDestroy recycles the
 * decoded bitmap.
 */
package com.zalnemex.stu.utils.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zalnemex.stu.R;
import com.zalnemex.stu.utils.LogUtils;

public class ShowPictureActivity extends CameraBaseActivity {
    ImageView pictureView;
    String fileName;
    BitmapDrawable bitmapDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_picture);
        ButterKnife.inject(this);
        fileName = getIntent().getStringExtra("key_filename");
        // An absent or empty name leaves the image view blank and bitmapDrawable null, which
        // onDestroy checks before recycling.
        if (!TextUtils.isEmpty(fileName)){
            Bitmap bitmap = decodeSampledBitmap(fileName, screenWidth, screenHeight);
            bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
            pictureView.setImageDrawable(bitmapDrawable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logDebug("onDestroy");
        ButterKnife.reset(this);
        if (null != bitmapDrawable){
            bitmapDrawable.getBitmap().recycle();
        }
    }

    public void onClick(View v) {
        Intent i = new Intent();
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        switch (v.getId()) {
            case R.id.reset:
                finish();
                break;
            case R.id.sure:
                i.putExtra("key_filename", fileName);
                setResult(RESULT_OK, i);
                finish();
                break;
        }

    }
}
