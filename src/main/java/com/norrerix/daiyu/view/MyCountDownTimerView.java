package com.norrerix.daiyu.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows the time left as HH:mm:ss and counts it down each second, stopping at 00:00:00. addTime
 * sets the seconds left; start (re)starts the countdown from them, cancelling a running one.
 */
public class MyCountDownTimerView extends TextView {
    private long seconds;
    private CountDownTimer timer;

    public MyCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addTime(long seconds) {
        this.seconds = seconds;
    }

    public void start() {
        if (timer != null) {
            timer.cancel();
        }
        showTime(seconds);
        // Runs for seconds * 1000 ms with a tick each second. A value of 0 or less finishes at
        // once and shows 00:00:00.
        timer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up because ticks arrive slightly early. For example, 9,998 ms left shows
                // 10 seconds, not 9.
                showTime((millisUntilFinished + 999) / 1000);
            }

            @Override
            public void onFinish() {
                showTime(0);
            }
        };
        timer.start();
    }

    private void showTime(long left) {
        if (left < 0) {
            left = 0;
        }
        // For example, 3725 seconds shows 01:02:05. More than 99 hours widens the first field.
        setText(String.format(Locale.CHINA, "%02d:%02d:%02d", left / 3600, left % 3600 / 60, left % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops further ticks once the view has left the window.
        if (timer != null) {
            timer.cancel();
        }
    }
}
