/*
 * Looks up the device advertising ID through Google Play services on a background thread and hands
 * it to the fragment's initSupersonicAds on the UI thread. doInBackground delegates to
 * loadAdvertisingId and onPostExecute delegates to onAdvertisingIdLoaded, so the lookup result
 * passes straight from one to the other.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.identifier.AdvertisingIdClient.Info;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

class AdvertisingIdTask extends AsyncTask<Void, Void, String> {
    final AccountInfoFragment fragment;

    AdvertisingIdTask(AccountInfoFragment fragment) {
        this.fragment = fragment;
    }

    protected String loadAdvertisingId(Void... params) {
        Info adInfo = null;
        try {
            // getAdvertisingIdInfo blocks, so it must not run on the main thread, which is why it
            // sits on doInBackground's path. Each caught failure leaves adInfo null, and the
            // method then returns null.
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(fragment
                    .getActivity());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        }
        String ret = null;
        if (adInfo != null) {
            try {
                ret = adInfo.getId();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    protected void onAdvertisingIdLoaded(String result) {
        super.onPostExecute(result);

        String advertisingId;
        // A null or empty ID, as any failed lookup gives, falls back to the literal "userId" so
        // the SDK is still started.
        if (TextUtils.isEmpty(result)) {
            advertisingId = "userId";
        } else {
            advertisingId = result;
        }

        fragment.initSupersonicAds("YOUR_APP_KEY", advertisingId);
    }

    @Override
    protected String doInBackground(Void... params) {
        return loadAdvertisingId(params);
    }

    @Override
    protected void onPostExecute(String result) {
        onAdvertisingIdLoaded(result);
    }
}
