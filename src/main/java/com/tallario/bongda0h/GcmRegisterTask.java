/*
 * Registers the device for Google Cloud Messaging in the background and records the id on the
 * splash activity. The activity's client object is created only when needed and then kept for
 * later use. A returned id that is valid is first sent on through the activity and then stored. On
 * an I/O error the activity's id keeps its previous value and nothing is sent or stored.
 */
package com.tallario.bongda0h;

import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import java.io.IOException;

class GcmRegisterTask extends AsyncTask<Void, Void, Void> {
    final FlashActivity activity;

    GcmRegisterTask(FlashActivity flashactivity) {
        activity = flashactivity;
    }

    protected Void doInBackground(Void avoid[]) {
        try {
            // The client is created on first use and then reused on later runs.
            if (activity.gcm == null) {
                activity.gcm = GoogleCloudMessaging
                        .getInstance(activity.appContext);
            }
            // This is a blocking network call, which is why it runs in doInBackground.
            activity.regId = activity.gcm.register("YOUR_GCM_SENDER_ID");
            Logger.debugLong("id_gcm", activity.regId);
            String s = (new StringBuilder())
                    .append("Device registered, registration ID=").append(
                            activity.regId).toString();
            if (AppUtils.isValidText(activity.regId)) {
                // The notify request goes out before the id is stored locally.
                activity.sendNotifyRequest();
                activity.storeRegistrationId(activity.appContext, activity.regId);
            }
        } catch (IOException ioexception) {
            String s1 = (new StringBuilder()).append("Error :")
                    .append(ioexception.getMessage()).toString();
        }
        return null;
    }
}
