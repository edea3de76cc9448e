/*
 * Reports an in-app gem purchase to the server and keeps the request for a later retry when the
 * reply is unusable. doInBackground builds a body of user id, gem, gem code, time and a token from
 * NdkManager.sOne, wraps its getMsgFromJni form under 'info', and posts it. onPostExecute updates
 * the gem count on success and shows the server message, or passes the posted text to
 * BillingManager.saveGems.
 */
package com.tallario.bongda0h.util;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

final class GemBuyTask extends AsyncTask<Void, Void, Void> {

    String response;
    String sign;
    final Context context;
    final String gem;
    final String gemCode;

    @Override
    protected Void doInBackground(Void... params) {
        return buyGem(params);
    }

    protected Void buyGem(Void params[]) {
        NdkManager ndkmanager;
        ndkmanager = new NdkManager();
        try {
            JSONObject jsonobject = new JSONObject();
            jsonobject.put("user_id", UserSession.getUserId(context));
            jsonobject.put("gem", gem);
            jsonobject.put("gem_code", gemCode);
            long time = System.currentTimeMillis();
            jsonobject.put("time", time);
            // The one time value feeds both the body and the token, so both describe the same
            // instant.
            String token = ndkmanager.sOne(UserSession.getUserId(context), gemCode, "" + time, "" + gem);
            jsonobject.put("token", token);
            JSONObject payload = new JSONObject();
            payload.put("info", ndkmanager.getMsgFromJni(jsonobject.toString()));
            // sign is set before posting, so it holds the exact request even if the post returns
            // nothing; BillingManager.consumeGems later reposts each saved string to the same
            // endpoint.
            sign = payload.toString();
            response = com.tallario.bongda0h.services.ApiClient.post(UserSession.userApiUrl + "user/gem/buy", "user_gem", payload.toString());
            Logger.debugLong("pra", payload.toString());
            Logger.debugLong("pra", ndkmanager.getMsgFromJni(jsonobject.toString()));
            Logger.debugLong("gem", response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (UserSession.isValidText(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getBoolean("success")) {
                    UserSession.currentUserInfo.setGems(jsonObject.getLong("user_gems"));
                    // DialogHelper.loading is set only when the server reports success.
                    DialogHelper.loading = true;
                }
                // The message is shown whether success is true or false; only an unparsable reply
                // or a missing key reaches the retry save below.
                DialogUtils.showOkDialog(context, jsonObject.getString("message"));
            } catch (JSONException e) {
                // Nếu parse lỗi, lưu lại gói mua vào bộ nhớ (để xử lý sau)
                e.printStackTrace();
                BillingManager.saveGems(context, sign);
            }
        } else {
            // Nếu response rỗng hoặc lỗi mạng, lưu lại gói mua vào bộ nhớ
            BillingManager.saveGems(context, sign);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    GemBuyTask(Context context, String gem, String gemCode) {
        this.context = context;
        this.gem = gem;
        this.gemCode = gemCode;
    }
}
