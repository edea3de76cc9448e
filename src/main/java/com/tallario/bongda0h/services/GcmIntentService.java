/*
 * Turns incoming Google Cloud Messaging intents into system notifications. onHandleIntent acts
 * only on regular data messages, passes their extras to showNotification and then completes the
 * wakeful intent. For form 2 (match) pushes, alerts are stacked per match id in the static
 * pendingAlerts map, so each new push for a match shows the newest line above the earlier ones.
 * The notification id is the match id, so it replaces the previous notification for that match.
 * Dismissing such a notification broadcasts NOTIFY_DELETED, and the registered
 * NotifyDeleteReceiver clears the map.
 */
package com.tallario.bongda0h.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.TabMainActivity;
import com.tallario.bongda0h.util.GcmBroadcastReceiver;
import com.tallario.bongda0h.util.Logger;

import java.util.HashMap;

public class GcmIntentService extends IntentService {
    /**
     * Keyed by the match_id extra as a string; the value is the newest alert followed by earlier
     * ones, one per line. Static, so it is shared by every instance of this service in the
     * process.
     */
    public static HashMap<String, String> pendingAlerts = new HashMap<String, String>();

    /**
     * Registered on the application context when a match notification is posted;
     * lastDeleteReceiver lets a later registration remove the earlier one first.
     */
    private final BroadcastReceiver deleteReceiver = new NotifyDeleteReceiver(this);

    /** The delete receiver most recently registered on the application context. */
    private static BroadcastReceiver lastDeleteReceiver;

    /** Broadcast by a match notification when the user dismisses it. */
    public static final String NOTIFY_DELETED = "com.tallario.bongda0h.NOTIFY_DELETED";

    /** Registers a one-shot receiver of NOTIFY_DELETED on the given context. */
    public static void registerDeleteReceiver(Context context, BroadcastReceiver receiver) {
        // Context.RECEIVER_NOT_EXPORTED exists from API 33 on and keeps broadcasts from other apps
        // away from this receiver; older versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= 33)
            context.registerReceiver(receiver, new IntentFilter(NOTIFY_DELETED), Context.RECEIVER_NOT_EXPORTED);
        else
            context.registerReceiver(receiver, new IntentFilter(NOTIFY_DELETED));
    }

    public GcmIntentService() {
        // IntentService uses this name for its worker thread.
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // getMessageType classifies the intent as a send error, a deleted-messages notice or a
        // regular message.
        String messageType = gcm.getMessageType(intent);

        // Send errors and deleted-message notices are ignored; only MESSAGE_TYPE_MESSAGE posts a
        // notification.
        if (!extras.isEmpty()) {
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
                    .equals(messageType)) {
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
                    .equals(messageType)) {
                // Deleted messages on the server.
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
                    .equals(messageType)) {
                showNotification(extras);
                Logger.info("===> Notify Received", "Received: " + extras.toString());
            }
        }
        // Reached for ignored message types too, so the wake lock the wakeful receiver took for
        // this intent is released.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    /**
     * A missing or non-numeric form or match_id extra lands in the catch, and no notification is
     * posted.
     */
    private void showNotification(Bundle extras) {
        try {
            int nForm = Integer.parseInt(extras.getString("form"));
            long nId = Long.parseLong(extras.getString("match_id"));
            Logger.debugLong("notify", nForm + " - " + nId);
            // Default small icon; form 2 may replace it by event code and, above API 21, with
            // ic_notify_v2.
            int icon = R.mipmap.ic_app_v2;

            if (nForm == 2) {  //notification match
                String e_match = extras.getString("e_match");
                // An e_match of the text "null" or an empty one keeps the app icon. Codes 0, 1 and
                // 4 pick the start, goal or red-card icon, and every other code the app icon.
                if (!e_match.equalsIgnoreCase("null")) {
                    if (e_match.isEmpty()) icon = R.mipmap.ic_app_v2;
                    else {
                        switch (Integer.parseInt(e_match)) { // up to 6
                            case 0:
                                icon = R.drawable.ic_notify_match_start;
                                break;
                            case 1:
                                icon = R.drawable.icon_goal;
                                break;
                            case 2:
                                icon = R.mipmap.ic_app_v2;
                                break;
                            case 3:
                                icon = R.mipmap.ic_app_v2;
                                break;
                            case 4:
                                icon = R.drawable.icon_e_red_card;
                                break;
                            case 5:
                                icon = R.mipmap.ic_app_v2;
                                break;
                            case 6:
                                icon = R.mipmap.ic_app_v2;
                                break;
                            default:
                                icon = R.mipmap.ic_app_v2;
                        }
                    }
                }

                // Above API 21 this overrides whatever icon the switch picked.
                if (Build.VERSION.SDK_INT > 21) icon = R.drawable.ic_notify_v2;
                // The first alert for a match is stored as is, and each later one is put in front
                // with a newline. For example, alerts A then B give "B\nA".
                if (pendingAlerts.get(extras.getString("match_id")) == null)
                    pendingAlerts.put(extras.getString("match_id"), extras.getString("alert"));
                else {
                    String str = extras.getString("alert") + "\n" + pendingAlerts.get(extras.getString("match_id"));
                    pendingAlerts.put(extras.getString("match_id"), str);
                }
            }


            // For form 2 the expanded text is the whole stack, while the collapsed content text
            // set below stays the single newest alert.
            String alert = extras.getString("alert");
            if (nForm == 2) {
                alert = pendingAlerts.get(extras.getString("match_id"));
            }

            NotificationManager mNotificationManager = (NotificationManager) this
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            Intent notificationIntent = null;
            // TabMainActivity receives the form and id as the nform and nid extras.
            notificationIntent = new Intent(this, TabMainActivity.class);
            notificationIntent.putExtra("nform", nForm);
            notificationIntent.putExtra("nid", nId);
            notificationIntent
                    .putExtra("ac_head_to_head_challenge_ready",
                            1);

            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

            // unic serves as both the PendingIntent request code and the notification id.
            int unic = 0;

            if (nForm == 2) {
                // The long match id is narrowed to int, keeping its low 32 bits, so a given match
                // always maps to the same id and its notification is replaced in place.
                unic = (int) nId;
            } else {
                // last five digits of the current time
                String millis = String.valueOf(System.currentTimeMillis());
                // A time ending in 12345 gives 12345, so the value is always 0 to 99999 and
                // non-match pushes seldom share an id.
                unic = Integer.valueOf(millis.substring(millis.length() - 5));
            }
            // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with the same request code, so
            // the new extras are the ones delivered.
            PendingIntent resultPendingIntentPA = PendingIntent.getActivity(
                    this, unic, notificationIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT);

            NotificationCompat.Builder mNotifyBuilder = null;

            // A title that is empty or the text "null" falls back to the app name; both branches
            // set the same icon, style and text.
            if (!extras.getString("title").isEmpty() && !extras.getString("title").equalsIgnoreCase("null")) {
                mNotifyBuilder = new NotificationCompat.Builder(
                        this)
                        .setSmallIcon(icon)
                        .setContentTitle(extras.getString(
                                "title"
                        ))
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(alert))
                        .setAutoCancel(true)
                        .setContentText(extras.getString(
                                "alert"
                        ));
            } else {
                mNotifyBuilder = new NotificationCompat.Builder(this)
                        .setSmallIcon(icon)
                        .setContentTitle(this.getString(R.string.app_name))
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(alert))
                        .setAutoCancel(true)
                        .setContentText(extras.getString(
                                "alert"
                        ));
            }

            mNotifyBuilder.setContentIntent(resultPendingIntentPA);

            // Dismissing a match notification clears the stacked alerts through deleteReceiver,
            // registered on the application so that it outlives this service.
            if (nForm == 2) {
                // The delete intent is a broadcast limited to this package by setPackage, so only
                // this app's receiver gets NOTIFY_DELETED.
                mNotifyBuilder.setDeleteIntent(PendingIntent.getBroadcast(this, unic,
                        new Intent(NOTIFY_DELETED).setPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE));
                // Unregistering the previous receiver first keeps a single one listening;
                // IllegalArgumentException means it already unregistered itself after a dismissal.
                if (lastDeleteReceiver != null) {
                    try {
                        getApplicationContext().unregisterReceiver(lastDeleteReceiver);
                    } catch (IllegalArgumentException e) {
                        // It has already unregistered itself.
                    }
                }
                registerDeleteReceiver(getApplicationContext(), deleteReceiver);
                lastDeleteReceiver = deleteReceiver;
            }

            // Sound is on unless the keysettingsound preference is false; any failure to play is
            // ignored.
            boolean audionotifi = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("keysettingsound", true);

            Logger.debugLong("audionotifi :", audionotifi + "");
            if (audionotifi) {
                try {
                    Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
                    r.play();
                } catch (Exception e) {
                }
            }

            Notification build = mNotifyBuilder.build();
            // Vibration is added after build by OR-ing DEFAULT_VIBRATE into the defaults bit
            // field.
            build.defaults |= Notification.DEFAULT_VIBRATE;

            mNotificationManager.notify(
                    unic, build);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
