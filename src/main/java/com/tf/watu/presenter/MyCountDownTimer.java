/*
 * Passes each tick and the end of a CountDownTimer to the listener given at construction, which
 * must not be null since it is called without a check.
 */
package com.tf.watu.presenter;

import android.os.CountDownTimer;

/** A CountDownTimer that reports its ticks and its end to a listener. */
public class MyCountDownTimer extends CountDownTimer {
    private final ICountDownListener listener;

    /**
     * Nothing runs until start() is called; both times are in milliseconds.
     */
    public MyCountDownTimer(long millisInFuture, long countDownInterval, ICountDownListener listener) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        listener.onTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        listener.onFinish();
    }

    public interface ICountDownListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
