package com.tallario.bongda0h;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tallario.bongda0h.util.Logger;

/**
 * One-shot: it clears the cached values and then unregisters itself on the first broadcast.
 * MatchesFragment registers it for the dismissal of a match notification
 * (GcmIntentService.NOTIFY_DELETED).
 */
class NotifyDeleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debugLong("notify_delete", "1");
        MatchesFragment.cachedValues.clear();
        context.unregisterReceiver(this);
    }

    final MatchesFragment fragment;

    NotifyDeleteReceiver(MatchesFragment fragment) {
        this.fragment = fragment;
    }
}
