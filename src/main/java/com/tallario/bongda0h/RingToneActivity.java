/*
 * Posts a notification from this screen. onCreate gives the send button a RingToneClickListener
 * and the check box a RingToneToggleListener, both built with this activity. sendNotification
 * builds a notification with fixed text and, when the "tone" preference is true, plays the default
 * notification ringtone first. It then adds default sound and vibration plus a content intent that
 * opens TabMainActivity with the "content" extra, and posts the result under a fixed id. Because
 * the id never changes, each post replaces the previous notification instead of adding another.
 */
package com.tallario.bongda0h;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

public class RingToneActivity extends Activity {

    android.support.v4.app.NotificationCompat.Builder notificationBuilder;
    NotificationManager notificationManager;
    String content;
    CheckBox toneCheckBox;
    SharedPreferences preferences;
    /**
     * The fixed id passed to notify; reusing it makes every post update the same notification.
     */
    int notificationId = 1; // notification id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ring_tone);

        toneCheckBox = (CheckBox) findViewById(R.id.check_active);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        findViewById(R.id.btn_send).setOnClickListener(new RingToneClickListener(this));
        findViewById(R.id.check_active).setOnClickListener(new RingToneToggleListener(this));
    }

    final void sendNotification() {
        notificationBuilder = new android.support.v4.app.NotificationCompat.Builder(
                this.getApplicationContext()).setSmallIcon(R.drawable.icon_ac_match_bet).setContentTitle("My notification").setContentText(
                "notitike");

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The ringtone plays only when the "tone" preference is true (default false). Any failure
        // while playing is swallowed, and the notification is posted after this.
        boolean isToneActive = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("tone", false);
        if (isToneActive) {
            try {
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(), notification);
                ringtone.play();
            } catch (Exception ignored) {}
        }

        // The notification is built from the builder. Sound and vibration defaults and the content
        // intent are added to it before it is posted.
        Notification notification = notificationBuilder.build();

        // defaults is a bit mask, so |= adds sound and vibration without clearing bits already
        // set.
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        Intent intent = new Intent(this.getApplicationContext(), TabMainActivity.class);
        intent.putExtra("content", content);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls and
        // refreshes its extras with the latest content.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(pendingIntent);
        // build() has already run, so the intent is also written straight onto the built
        // notification's contentIntent field.
        notification.contentIntent = pendingIntent;
        notificationManager.notify(notificationId, notification);
    }
}
