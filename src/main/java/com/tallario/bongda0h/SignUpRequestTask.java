/*
 * Sends the sign-up form to the user register endpoint in the background and shows the outcome in
 * an OK dialog. The phone and password fields, the device id, the fixed type android and the SDK
 * level go in one JSON body. The reply string is kept in response for onPostExecute.
 */
package com.tallario.bongda0h;

import android.os.AsyncTask;
import android.os.Build;

import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SignUpRequestTask extends AsyncTask<Void, Void, Void> {
    final SignUpAc activity;
    /**
     * Starts empty, so a request that throws before assigning a reply still reaches the error
     * branch of showRegisterResult.
     */
    String response = "";

    SignUpRequestTask(SignUpAc pActivity) {
        activity = pActivity;
    }

    protected Void registerUser(Void... params) {
        try {
            JSONObject postData = new JSONObject();
            postData.put("user_phone", activity.phoneInput.getText().toString());
            postData.put("user_pass", activity.passwordInput.getText().toString());
            postData.put("user_device_id", AppUtils.getDeviceId(activity.getApplicationContext()));
            postData.put("user_device_type", "android");
            postData.put("user_device_version", "" + Build.VERSION.SDK_INT);
            response = ApiClient.post(AppUtils.userApiUrl + "users/info/register", "user_register", postData.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void showRegisterResult(Void result) {
        super.onPostExecute(result);
        // A reply of the literal text null is treated like an empty one. Otherwise the server's
        // message field is shown, and a reply without that field shows no dialog.
        if (response.equalsIgnoreCase("null") || response.isEmpty())
            DialogUtils.showOkDialog(activity, activity.getString(R.string.loi_dat_keo));
        else
            try {
                JSONObject responseObject = new JSONObject(response);
                DialogUtils.showOkDialog(activity, responseObject.getString("message"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return this.registerUser(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        this.showRegisterResult(result);
    }
}
