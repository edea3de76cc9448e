/*
 * Submits the user's score prediction for the current match and reports the outcome. onPreExecute
 * shows the waiting layout, submitPrediction posts the request in the background and keeps the
 * status, total and message in fields, and showResult hides the layout and shows a dialog or toast
 * on the UI thread.
 */
package com.tallario.bongda0h.fragments;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tallario.bongda0h.MatchActivity;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogUtils;
import com.tallario.bongda0h.util.Logger;

import org.json.JSONObject;

class PlaceBetTask extends AsyncTask<Void, Void, Void> {
    private boolean predictStatus;
    private String message;
    private int totalScores;
    final BetFragment fragment;

    PlaceBetTask(BetFragment betfragment) {
        fragment = betfragment;
        predictStatus = false;
        message = null;
    }

    protected Void submitPrediction(Void... params) {
        // Reset before each attempt, so an exception leaves a failure with no message.
        predictStatus = false;
        message = null;
        try {
            JSONObject request = new JSONObject();

            request.put("user_sys_id", AppUtils.getUserId(fragment.getActivity()));
            request.put("match_id", ((MatchActivity) fragment.getActivity()).getMatchId());
            request.put("predict_team1", fragment.guessScore1);
            request.put("predict_team2", fragment.guessScore2);
            request.put("predict_coins", fragment.guessCoins);
            long currentTimeMillis = System.currentTimeMillis();

            request.put("time", currentTimeMillis);
            // The token is the MD5 hex of user id, time and match id joined as text; for user 42,
            // time 1000 and match 7 it hashes "4210007". The same time value is sent in the
            // request, so both come from one clock reading.
            request.put("token", AppUtils.md5Hex(AppUtils.getUserId(fragment.getActivity()) + currentTimeMillis + ((MatchActivity) fragment
                    .getActivity()).getMatchId()));
            Logger.debugLong("predict_match", request.toString());
            String json = ApiClient.post(AppUtils.userApiUrl
                    + "user/predict/match/score", "predict_match_score", request.toString());

            Logger.debugLong("guess_match", json);
            JSONObject response = new JSONObject(json);
            // A missing predict_status ends the try with predictStatus false, which counts as
            // failure.
            predictStatus = response.getBoolean("predict_status");
            try {
                // total_scores is optional; when absent the previous value, 0 on first use, is
                // kept.
                totalScores = response.getInt("total_scores");
            } catch (Exception exception) {
            }
            // Read after the status, so a missing message still leaves a success in place.
            message = response.getString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        fragment.waitingLayout.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }

    protected void showResult(Void result) {
        fragment.waitingLayout.setVisibility(View.GONE);
        if (predictStatus) {
            // The new total is stored in the shared user info before the dialog shows it.
            AppUtils.currentUserInfo.setTotalScores(totalScores);

            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
            android.view.LayoutInflater inflate = fragment.getActivity().getLayoutInflater();
            View bel = inflate.inflate(R.layout.dialog_mes_result_bet, null);
            TextView scores = (TextView) (bel.findViewById(R.id.tvResultBet));
            scores.setText(totalScores + "");
            builder.setView(bel);
            builder.create().show();
        } else {
            // A server message is preferred; a null or empty one falls back to a generic toast.
            if (message != null && !message.isEmpty()) {
                DialogUtils.showOkDialog(fragment.getActivity(), message);
            } else {
                Toast.makeText(fragment.getActivity(), R.string.loi_dat_keo, Toast.LENGTH_LONG).show();
            }
        }
        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return submitPrediction(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showResult(result);
    }

}
