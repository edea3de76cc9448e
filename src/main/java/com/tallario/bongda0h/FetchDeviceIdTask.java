/*
 * Asks the user API for a device id for this Android SDK level and saves it for the app.
 */
package com.tallario.bongda0h;

import android.os.AsyncTask;
import android.os.Build;

import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import org.json.JSONObject;

class FetchDeviceIdTask extends AsyncTask<Void, Void, Void> {
    final FlashActivity activity;

    FetchDeviceIdTask(FlashActivity flashactivity) {
        activity = flashactivity;
    }

    protected Void doInBackground(Void avoid[]) {
        try {
            // The SDK level is added to the path. On SDK 23, for example, the path ends in
            // ".../android/23".
            String s = ApiClient.get((new StringBuilder()).append(AppUtils.userApiUrl)
                    .append("user/deviceid/get/android/").append(
                            Build.VERSION.SDK_INT).toString());
            Logger.debugLong("device_id", s);
            // An id is saved only for a valid reply. A reply without "device_id" throws, and the
            // exception is printed with nothing saved.
            if (AppUtils.isValidText(s)) {
                AppUtils.saveDeviceId(activity.getApplicationContext(),
                        (new JSONObject(s)).getString("device_id"));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }
}
