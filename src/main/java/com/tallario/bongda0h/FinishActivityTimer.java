/*
 * Countdown that finishes the transparent activity once the total time l has elapsed. The ticks
 * every l1 milliseconds do nothing.
 */
package com.tallario.bongda0h;

import android.os.CountDownTimer;

class FinishActivityTimer extends CountDownTimer
{

    final TransparentActivity activity;

    FinishActivityTimer(TransparentActivity transparentactivity, long l, long l1)
    {
        super(l, l1);
        activity = transparentactivity;
    }

    @Override
    public void onFinish()
    {
        activity.finish();
    }

    @Override
    public void onTick(long l)
    {
    }
}
