/*
 * Redeems a gift code: doInBackground posts the user id and the code given to execute, and
 * onPostExecute shows the server's message in an OK dialog.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;

import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogUtils;
import com.tallario.bongda0h.util.Logger;

import org.json.JSONObject;

class GiftCodeTask extends AsyncTask<String, Void, String> {
    final AccountInfoFragment accountFragment;
    GiftCodeTask(AccountInfoFragment accountWebPageFragment) {
        this.accountFragment = accountWebPageFragment;
    }

    @Override
    protected String doInBackground(String... giftCode) {
        // Stays empty if the request throws; the parse in onPostExecute then fails, the error is
        // printed and no dialog appears.
        String response = "";
        try {
            JSONObject content = new JSONObject();
            content.put("user_id", AppUtils.getUserId(accountFragment.getActivity()));
            // Only the first argument is used; if execute gets no strings, this throws, the catch
            // absorbs it, and the empty reply follows.
            content.put("gift_code", giftCode[0]);
            response = ApiClient.post(AppUtils.userApiUrl + "user/giftcode/use", "gifcode", content.toString());
            Logger.debugLong("user/giftcode/use", response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);
        try {
            // The reply must hold a boolean "success" and a string "message"; if either is
            // missing, the dialog is not shown.
            JSONObject jsonObject = new JSONObject(response);
            boolean status = jsonObject.getBoolean("success");
            String message = jsonObject.getString("message");
            DialogUtils.showOkDialog(accountFragment.getContext(), message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
