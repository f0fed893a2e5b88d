// Stand-in for the payment SDK: the 60-second resend countdown, one per kind, shared across screens.
package com.zenbevio.secure.widget;

import android.os.CountDownTimer;
import android.util.SparseArray;

public class SendSmsTimeCount {
    public interface OnTimeTick {
        void onTick(int secondsLeft);

        void onFinish();
    }

    private static final SparseArray<SendSmsTimeCount> COUNTS = new SparseArray<>();
    private static final long TOTAL_MS = 60000;
    private boolean finished = true;
    private OnTimeTick listener;
    private CountDownTimer timer;

    public static SendSmsTimeCount getTimeCount(int kind) {
        SendSmsTimeCount c = COUNTS.get(kind);
        if (c == null) {
            c = new SendSmsTimeCount();
            COUNTS.put(kind, c);
        }
        return c;
    }

    public void setTimeTickListener(OnTimeTick listener) {
        this.listener = listener;
    }

    public boolean isFinish() {
        return finished;
    }

    public void start() {
        if (timer != null) timer.cancel();
        finished = false;
        timer = new CountDownTimer(TOTAL_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) listener.onTick((int) ((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                finished = true;
                if (listener != null) listener.onFinish();
            }
        }.start();
    }
}
