/*
 * Sends one purchase request for a chosen lottery code off the main thread and reports the
 * server's answer on the main thread. doInBackground builds a JSON body from the user id, the
 * code, its coin price, the hosting activity's event id, a timestamp and a token, and stores the
 * raw reply in response. onPostExecute parses that reply, shows its message and, on success,
 * updates the cached coin balance and starts a LoadCodesTask so the fragment's code list is
 * fetched again.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;

import com.tallario.bongda0h.AcEventLottery;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AnalyticsHelper;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogUtils;
import com.tallario.bongda0h.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class BuyCodeTask extends AsyncTask<Void, Void, Void> {
    final LotteryCodeFragment fragment;
    String response;
    LotteryCode code;

    public BuyCodeTask(LotteryCodeFragment fragment, LotteryCode code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    protected Void doInBackground(Void... params) {

        try {
            JSONObject input = new JSONObject();
            input.put("user_id", AppUtils.getUserId(fragment.getActivity()));
            input.put("code", code.getCode());
            input.put("coins", code.getCoins());
            // The activity must be an AcEventLottery; if the cast fails, the catch below swallows
            // it, no request is sent and response stays null.
            input.put("event_id", ((AcEventLottery) fragment.getActivity()).getEventId());
            long time = System.currentTimeMillis();
            input.put("time", time);
            // The same time value goes into both "time" and the token hash, so the two fields
            // always match.
            input.put("token", AppUtils.md5Hex(AppUtils.getUserId(fragment.getActivity()) + time + code.getCode()));
            Logger.debugLong("value", input.toString());

            response = ApiClient.post(AppUtils.userApiUrl + "lotteries/buy/code", "event_info", input.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // If doInBackground threw before response was assigned, response is still null when it
        // reaches this check.
        if (AppUtils.isValidText(response)) {
            try {
                JSONObject output = new JSONObject(response);
                // The message dialog shows whether or not success is true. A missing "message" key
                // throws JSONException, which skips the rest, including the analytics event.
                DialogUtils.showOkDialog(fragment.getActivity(), output.getString("message"));

                // Only on success is the cached balance replaced with the server's user_coins and
                // the list reloaded.
                if (output.getBoolean("success")) {
                    AppUtils.currentUserInfo.setUserCoins(output.getLong("user_coins"));
                    new LoadCodesTask(fragment).execute();
                }

                AnalyticsHelper.trackEvent(fragment.getActivity(), fragment.getString(R.string.category_lottery), fragment.getString(R.string.action_lottery_buy_code), "", 0L);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            DialogUtils.showOkDialog(fragment.getActivity(), fragment.getString(R.string.loi_dat_keo));
        }
    }
}
