/*
 * Exchanges gems for a CoinPackage chosen through GemExchangeCallback and applies the new
 * balances. The background step posts user id, package type, time and an NdkManager.sOne token,
 * wrapped by getMsgFromJni under 'info', to the exchange endpoint and keeps the raw reply;
 * onPostExecute parses it, shows its message, then sets the gem and coin counts.
 */
package com.tallario.bongda0h.util;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

class GemExchangeTask extends AsyncTask<Void, Void, Void> {

    String response;
    final GemExchangeCallback callback;

    @Override
    protected Void doInBackground(Void... params) {
        return exchangeGem(params);
    }

    protected Void exchangeGem(Void params[]) {
        NdkManager ndkmanager = new NdkManager();
        try {
            JSONObject jsonobject = new JSONObject();
            jsonobject.put("user_id", UserSession.getUserId(callback.context));
            jsonobject.put("type", callback.gemItem.getType());
            long time = System.currentTimeMillis();
            jsonobject.put("time", time);
            // The package amount is a token input but is not itself put into the body.
            String token = ndkmanager.sOne(UserSession.getUserId(callback.context), callback.gemItem.getType(), "" + time, "" + callback.gemItem.getAmount());
            jsonobject.put("token", token);
            JSONObject payload = new JSONObject();
            payload.put("info", ndkmanager.getMsgFromJni(jsonobject.toString()));
            response = com.tallario.bongda0h.services.ApiClient.post(UserSession.userApiUrl + "user/gem/exchange", "user_gem", payload.toString());
            Logger.debugLong("pra", payload.toString());
            Logger.debugLong("pra", ndkmanager.getMsgFromJni(jsonobject.toString()));
            Logger.debugLong("gem_extra", response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Nhận phản hồi và hiển thị dialog
        super.onPostExecute(result);
        // An empty or missing reply shows nothing, and unlike GemBuyTask nothing is saved for a
        // retry.
        if (UserSession.isValidText(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);

                // Hiển thị message từ server (cả thành công/thất bại)
                DialogUtils.showOkDialog(callback.context, jsonObject.getString("message"));

                // Cập nhật số gem và xu
                UserSession.currentUserInfo.setGems(jsonObject.getLong("user_gems"));
                // The message is already shown by now; if user_gems is missing neither balance
                // changes, and if only user_coins is missing, gems are updated but coins and
                // DialogHelper.loading are not.
                UserSession.currentUserInfo.setCoins(jsonObject.getLong("user_coins"));
                DialogHelper.loading = true;

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    GemExchangeTask(GemExchangeCallback callback) {
        this.callback = callback;
    }
}
