/*
 * Counts down and logs each tick through the owning CacheService's shared tickCount; on finish it
 * refreshes the service's cache and restarts the timer the service holds, so the refresh repeats
 * every period.
 */
package com.tallario.bongda0h.services;

import android.os.CountDownTimer;
import android.util.Log;

class CacheTimer extends CountDownTimer {
    final CacheService service;

    CacheTimer(CacheService cacheService, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.service = cacheService;
    }

    @Override
    public void onFinish() {
        Log.d("cache_service", "onFinish" + service.tickCount++);
        service.refreshCache();
        service.timer.start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Log.d("cache_service", " " + service.tickCount++);
    }
}
