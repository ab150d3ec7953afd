/*
 * Runs a resend countdown on a button. start disables the button and launches a CountDownTimer for
 * the given duration, ticking once a second. Each tick writes the remaining whole seconds into the
 * button text. When the timer finishes, the button is re-enabled and gets a new background and
 * resend text.
 */
package com.zalnemex.stu.model;

import android.os.CountDownTimer;
import android.widget.Button;

import com.zalnemex.stu.R;

public class TimeModel {
    private CountDownTimer timer;

    private long durationMillis;
    private long remainingMillis = 0;
    private Button button;

    public TimeModel(Button button, long millis) {
        this.durationMillis = millis;
        this.button = button;
        // Built once in the constructor, so every start call counts down the same full duration.
        timer = new CountDownTimer(durationMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingMillis = millisUntilFinished;
                // Integer division drops fractions, so 59400 ms remaining is shown as 59 seconds.
                TimeModel.this.button.setText(TimeModel.this.button.getContext().getString(R.string.seconds_resent,
                        millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                TimeModel.this.button.setEnabled(true);
                TimeModel.this.button.setBackgroundResource(R.drawable.blue_border_bg);
                TimeModel.this.button.setText("重新发送");
            }
        };
    }

    public void start() {
        if (button != null) {
            button.setEnabled(false);
        }
        timer.start();
    }

    public void cancel() {
        // After cancel, CountDownTimer never calls onFinish, so this class does not re-enable the
        // button.
        timer.cancel();
    }
}
