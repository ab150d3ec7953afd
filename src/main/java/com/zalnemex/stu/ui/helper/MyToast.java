/*
 * Shows a toast centred on screen as a Runnable, so it can be posted to a handler or run directly.
 * The first run builds the Toast. Later runs reuse it with the current message and duration, which
 * callers may change between runs.
 */
package com.zalnemex.stu.ui.helper;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class MyToast implements Runnable{
    private Context context;
    public int duration;
    public CharSequence message;
    private Toast toast;

    public MyToast(Context context,CharSequence message,int duration){
        this.context=context;
        this.message=message;
        this.duration=duration;
    }
    @Override
    public void run() {
        if(toast==null){
            toast=Toast.makeText(context,message,duration);
            toast.setGravity(Gravity.CENTER,0,0);
        }else{
            toast.setText(message);
            toast.setDuration(duration);
        }
        toast.show();
    }
}
