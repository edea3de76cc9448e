package com.tallario.bongda0h.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tallario.bongda0h.util.Logger;

/**
 * A one-shot receiver. It clears every stacked match alert so the next form 2 push starts fresh,
 * then unregisters itself. GcmIntentService registers it when it posts a match notification.
 */
class NotifyDeleteReceiver extends BroadcastReceiver {
    final GcmIntentService service;

    NotifyDeleteReceiver(GcmIntentService gcmIntentService) {
        this.service = gcmIntentService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debugLong("notify_delete", "1");
        GcmIntentService.pendingAlerts.clear(); // clear all pending alerts
        context.unregisterReceiver(this);
    }
}
