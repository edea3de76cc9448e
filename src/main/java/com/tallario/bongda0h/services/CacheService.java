package com.tallario.bongda0h.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.IBinder;

/**
 * Background upkeep of the offline match-list cache (the MATCHESPRE file) while the app runs.
 * CacheTimer calls refreshCache every 30 minutes and starts itself again.
 */
public class CacheService extends Service {
    int tickCount = 0;
    CountDownTimer timer;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (timer == null) {
            timer = new CacheTimer(this, 30 * 60 * 1000L, 60 * 1000L);
            timer.start();
        }
        return START_STICKY;
    }

    /**
     * The file is cleared once it holds more than 30 day lists, as the main screen does when it
     * closes.
     */
    void refreshCache() {
        SharedPreferences cache = getSharedPreferences("MATCHESPRE", Context.MODE_PRIVATE);
        if (cache.getAll().size() > 30) {
            cache.edit().clear().commit();
        }
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
