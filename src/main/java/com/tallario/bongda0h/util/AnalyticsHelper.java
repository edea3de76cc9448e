/*
 * Sends Google Analytics hits through the Tracker held by the UILApplication instance: trackScreen
 * records a screen view and trackEvent records an event hit. Any exception is printed and
 * swallowed, including a failed cast when the application is not a UILApplication, so tracking
 * never interrupts the caller.
 */
package com.tallario.bongda0h.util;

import android.app.Activity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.tallario.bongda0h.UILApplication;

public class AnalyticsHelper {
    public static void trackScreen(Activity activity, String name) {
        try {
            Tracker tracker = ((UILApplication) activity.getApplication()).getTracker();
            tracker.enableAdvertisingIdCollection(true);
            // The screen name stays set on the shared tracker, so later hits sent through it carry
            // it as well.
            tracker.setScreenName(name);
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackEvent(Activity activity, String category, String action, String label, long value) {
        try {
            ((UILApplication) activity.getApplication()).getTracker().send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).setValue(value).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
