/*
 * Loads one player's detail off the UI thread and shows it in PlayerInfoFragment. doInBackground
 * fetches JSON for the hosting activity's player id and fills a PlayerDetail with its statistics
 * and, if flagged, its transfers. onPostExecute then hides the progress bar and passes the result
 * on. Parsing stops at the first failing step outside the inner guards, so the fragment may
 * receive a partly filled detail or null.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.PlayerInfoActivity;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class PlayerDetailTask extends AsyncTask<Void, Void, Void> {
    /**
     * Written on the background thread and read in onPostExecute; it remains null if the request
     * or JSON parse fails before construction.
     */
    PlayerDetail detail;
    final PlayerInfoFragment fragment;

    PlayerDetailTask(PlayerInfoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // The cast requires the fragment to be attached to a PlayerInfoActivity; otherwise the
            // outer catch swallows the ClassCastException and detail stays null.
            String response = ApiClient.get(AppUtils.dataApiUrl + "player/" + ((PlayerInfoActivity) fragment.getActivity()).getPlayerId() + "/detail");
            Logger.debugLong("player/detail", response);
            JSONObject jsonObject = new JSONObject(response);
            detail = new PlayerDetail(fragment);
            // The numeric fields share one guard, so a missing key leaves it and every later field
            // in this block at 0; a missing "height", for example, also zeroes age through weight.
            try {
                detail.setId(jsonObject.getLong("id"));
                detail.setShirtNumber(jsonObject.getLong("shirt_number"));
                detail.setHeight(jsonObject.getLong("height"));
                detail.setAge(jsonObject.getLong("age"));
                detail.setDateOfBirthTime(jsonObject.getLong("dateOfbirth_time"));
                detail.setMarketValue(jsonObject.getLong("market_value"));
                detail.setContractTime(jsonObject.getLong("contract_time"));
                detail.setWeight(jsonObject.getLong("weight"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // These reads sit outside the inner guard: one missing key jumps to the outer catch
            // and skips all later strings, statistics and transfers.
            detail.setTeamColor(jsonObject.getString("team_color"));
            detail.setName(jsonObject.getString("name"));
            detail.setTeamName(jsonObject.getString("team_name"));
            detail.setPosition(jsonObject.getString("position"));
            detail.setPreferredFoot(jsonObject.getString("preferred_foot"));
            detail.setNationality(jsonObject.getString("nationality"));
            detail.setMarketValueCurrency(jsonObject.getString("market_value_currency"));

            // An absent or non-boolean flag is ignored and leaves the default false, which
            // disables transfer parsing below.
            try {
                detail.setHasTransferHistory(jsonObject.getBoolean("hasTransferHistory"));
            } catch (Exception e) {
            }

            ArrayList<PlayerStatistic> statistics = new ArrayList<>();
            // The array is required; without it statistics stays null and transfers are skipped.
            JSONArray jsonArray = jsonObject.getJSONArray("statistics");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                PlayerStatistic statistic = new PlayerStatistic(fragment);
                statistic.setName(obj.getString("name"));
                statistic.setStId(obj.getString("st_id"));
                statistics.add(statistic);
            }
            detail.setStatistics(statistics);

            if (detail.hasTransferHistory()) {
                ArrayList<PlayerTransfer> transfers = new ArrayList<>();
                // The key is read exactly as "tranfer"; the JSON must use that spelling or parsing
                // ends here through the outer catch.
                JSONArray transfersJSONArray = jsonObject.getJSONArray("tranfer");
                for (int i = 0; i < transfersJSONArray.length(); i++) {
                    JSONObject transferObject = transfersJSONArray.getJSONObject(i);
                    PlayerTransfer transfer = new PlayerTransfer(fragment);
                    transfer.setFeeDesc(transferObject.getString("fee_desc"));
                    transfer.setFrom(transferObject.getString("from"));
                    // Stored as a long and later rendered by TransferAdapter with
                    // AppUtils.formatUnixTime.
                    transfer.setTime(transferObject.getLong("time"));
                    transfer.setTo(transferObject.getString("to"));
                    transfers.add(transfer);
                }
                detail.setTransfers(transfers);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs on the UI thread after doInBackground, so it is where views may be touched.
     */
    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // The guard catches failures here, such as a fragment whose views are gone, instead of
        // crashing the app.
        try {
            fragment.progressBar.setVisibility(View.GONE);
            fragment.showPlayerInfo(detail);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
