/*
 * Reports a reward-video event to the server and shows the result in the account fragment. A
 * parameter of 1 sends status 2 with retryStartTime and the id kept in the static
 * AccountInfoFragment.accumulatedPoints. Any other parameter sends status 1 with loadStartTime and
 * id 0. While accumulatedPoints is still 0, a successful reply only stores the returned id there.
 * After that, replies update the coin and gem texts and show the server message in a dialog.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;

import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogUtils;
import com.tallario.bongda0h.util.Logger;

import java.sql.Timestamp;

import org.json.JSONException;
import org.json.JSONObject;

class RewardVideoTask extends AsyncTask<Integer, Void, String> {

    final AccountInfoFragment fragment;



    RewardVideoTask(AccountInfoFragment fm) {
        this.fragment = fm;
    }

    @Override
    protected String doInBackground(Integer... params) {

        // An empty string is returned when the request fails, and onPostExecute treats it as no
        // response.
        String json = "";
        try {

            Timestamp currentTimestamp = new Timestamp(System.currentTimeMillis());

            Logger.debugLong("TIME_START", currentTimestamp + "  " + fragment.loadStartTime + " " + AppUtils.getUserId(fragment.getActivity().getApplicationContext()));

            JSONObject jParam = new JSONObject();

            // The Integer parameter is unboxed for the comparison; calling execute with no
            // argument would throw and be caught below.
            if (params[0] == 1) {

                jParam.put("user_id", AppUtils.getUserId(fragment.getActivity().getApplicationContext()));

                jParam.put("time", fragment.retryStartTime);
                jParam.put("status", 2);
                Logger.debugLong("fyberrr id request", "" + String.valueOf(AccountInfoFragment.accumulatedPoints));
                // This is the id stored from an earlier first reply, sent back so the server can
                // match the two reports.
                jParam.put("id", AccountInfoFragment.accumulatedPoints);
            } else {
                jParam.put("user_id", AppUtils.getUserId(fragment.getActivity().getApplicationContext()));
                jParam.put("time", fragment.loadStartTime);
                jParam.put("status", 1);
                jParam.put("id", 0);
            }


            json = ApiClient.postForm(" https://sportsapp.example/api/game/v2/video/ball", "rewared_video", jParam.toString());
            Logger.debugLong("DATAJSONBALL", json);


        } catch (Exception ex) {

            ex.printStackTrace();
        }
        return json;
    }

    @Override
    protected void onPostExecute(String json) {


        super.onPostExecute(json);
        try {
            if (!json.equals("")) {
                JSONObject jo = new JSONObject(json);

                String message = jo.getString("message");

                // Boolean.parseBoolean returns true only for "true" in any case, so a missing or
                // different value counts as failure.
                boolean success = Boolean.parseBoolean(jo.getString("success"));


                // The first response only stores the returned id; later ones carry the updated balances
                if (AccountInfoFragment.accumulatedPoints == 0) {
                    if (success) {
                        // A non-numeric id throws NumberFormatException, which the outer catch
                        // swallows, leaving accumulatedPoints at 0.
                        AccountInfoFragment.accumulatedPoints = Long.parseLong(jo.getString("id"));
                    }
                } else {
                    Long coin = 0L;

                    // Coins and ball are parsed in separate try blocks, so a missing "coins" key
                    // does not stop the gem text from updating.
                    try {
                        coin = jo.getLong("coins");
                        fragment.coinText.setText(AppUtils.formatCountShort(coin));
                    } catch (JSONException e) {

                        e.printStackTrace();
                    }

                    Long gem = 0L;
                    try {
                        gem = jo.getLong("ball");
                        fragment.gemText.setText(gem + "");
                    } catch (JSONException e) {

                        e.printStackTrace();
                    }
                    // The dialog is shown even when both fields were missing from the reply.
                    DialogUtils.showOkDialog(fragment.getContext(), message);
                }

            }

        } catch (Exception ex) {


            ex.printStackTrace();

        }


    }
}
