/*
 * Button that appends a seconds countdown to its text, driven by delayed messages on its own
 * Handler; each tick reposts itself until zero and reports the remaining count to the listener.
 */
package com.meizu.wear.meizupay.ui.common.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class CountdownButton extends AppCompatButton implements Handler.Callback {

    public Handler handler = new Handler(this);
    public int countdownSeconds;
    public OnCountdownListener countdownListener;
    public String originalText;

    public CountdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void startCountdown(int second) {
        setText(buildCountdownText(second));
        // Example: startCountdown(3) shows "(3s)", then ticks of 2, 1 and 0 follow a second apart;
        // at 0 nothing is reposted and the text still reads "(1s)".
        handler.sendMessageDelayed(handler.obtainMessage(2, second - 1, 0), 1000);
    }

    public final String buildCountdownText(int second) {
        if (originalText == null) {
            // Captured once, so restarting does not stack suffixes; setOriginalText overrides it.
            originalText = String.valueOf(getText());
        }
        return originalText + " (" + second + "s)";
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            startCountdown(countdownSeconds);
        } else if (msg.what == 2) {
            int count = msg.arg1;
            if (count > 0) {
                startCountdown(count);
            }
            if (countdownListener != null) {
                countdownListener.onCountdownTick(count);
            }
        }
        return true;
    }

    public void setOriginalText(String text) {
        originalText = text;
    }

    public interface OnCountdownListener {
        void onCountdownTick(int sec);
    }

}
