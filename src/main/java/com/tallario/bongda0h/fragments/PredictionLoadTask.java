/*
 * Loads the vote and event statistics for the current match into BetFragment.wallet and redraws
 * the event buttons from them. onPreExecute makes sure the wallet exists on the UI thread,
 * loadPredictionStats fills it in the background only when the event feature is enabled, and
 * applyPredictionStats reads it back into the views. The eventEnabled field carries the feature
 * check, or false after any failure, from the background step to the UI step.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.MatchActivity;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import org.json.JSONObject;

class PredictionLoadTask extends AsyncTask<Void, Void, Void> {
    private boolean eventEnabled;
    final BetFragment fragment;

    PredictionLoadTask(BetFragment betfragment) {
        fragment = betfragment;
    }

    protected Void loadPredictionStats(Void... params)

    {
        try {
            // The feature check runs first; while it is off no request is sent and the wallet
            // keeps whatever values it already holds.
            eventEnabled = AppUtils.isBallPredictEnabled(fragment.getActivity());
            JSONObject request;
            JSONObject response;
            if (eventEnabled) {
                request = new JSONObject();
                request.put("user_sys_id", AppUtils.getUserId(fragment.getActivity()));
                request.put("match_id", ((MatchActivity) fragment.getActivity()).getMatchId());
                String json = ApiClient.post(AppUtils.userApiUrl + "user/ball/predict/match_info", "user_info", request
                        .toString());

                Logger.debugLong("json_score_event", json);
                response = new JSONObject(json);
                // pd_1 goes to home votes, pd_2 to away votes and pd_draw to draw votes; a missing
                // field throws and stops the fills that follow, leaving earlier ones set.
                fragment.wallet.setDrawVotes(response.getInt("pd_draw"));
                fragment.wallet.setHomeVotes(response.getInt("pd_1"));
                fragment.wallet.setAwayVotes(response.getInt("pd_2"));
                fragment.wallet.setTotalBall(response.getInt("total_ball"));
                fragment.wallet.setTotalPlay(response.getInt("total_play"));
                fragment.wallet.setTotalPlayed(response.getInt("total_played"));
                fragment.wallet.setMtPd(response.getInt("pd_mt_pd"));
                fragment.wallet.setMtBall(response.getInt("pd_mt_ball"));
                try {
                    fragment.wallet.setMtResult(response.getInt("pd_mt_result"));
                } catch (Exception exception) {
                    // A missing or non-integer result becomes 3, which matches none of the 0, 1 or
                    // 2 cases, so no button is marked as winner.
                    fragment.wallet.setMtResult(3);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            eventEnabled = false;
        }
        return null;
    }

    @Override
    protected void onPreExecute() {

        // Created here, before the background step writes into it, and kept across runs.
        if (fragment.wallet == null) {
            fragment.wallet = new VotePredictionStats(fragment);
        }
        super.onPreExecute();
    }

    protected void applyPredictionStats(Void result)

    {
        try {
            if (eventEnabled) {
                // Only ever made visible here; a disabled feature leaves its current visibility as
                // is.
                fragment.eventLayout.setVisibility(View.VISIBLE);
            }
            if (fragment.wallet != null) {
                // Button 1 is home, 2 draw and 3 away; any vote above 0 gives the lose style,
                // otherwise the selectable style.
                if (fragment.wallet.getHomeVotes() > 0) {
                    fragment.eventButton1.setBackgroundResource(R.drawable.shape_circle_image_bet_lose);
                } else {
                    fragment.eventButton1.setBackgroundResource(R.drawable.selector_bt_game_bet);
                }
                if (fragment.wallet.getAwayVotes() > 0) {
                    fragment.eventButton3.setBackgroundResource(R.drawable.shape_circle_image_bet_lose);
                } else {
                    fragment.eventButton3.setBackgroundResource(R.drawable.selector_bt_game_bet);
                }
                if (fragment.wallet.getDrawVotes() > 0) {
                    fragment.eventButton2.setBackgroundResource(R.drawable.shape_circle_image_bet_lose);
                } else {
                    fragment.eventButton2.setBackgroundResource(R.drawable.selector_bt_game_bet);
                }
                // The result then overrides one button with the win style. Example: home 5, draw
                // 0, away 0 and result 1 gives button 1 the lose style first, then the win style,
                // while buttons 2 and 3 stay selectable.
                if (fragment.wallet.getMtResult() == 0) {
                    fragment.eventButton2.setBackgroundResource(R.drawable.shape_circle_image_bet_event_win);
                } else if (fragment.wallet.getMtResult() == 1) {
                    fragment.eventButton1.setBackgroundResource(R.drawable.shape_circle_image_bet_event_win);
                } else if (fragment.wallet.getMtResult() == 2) {
                    fragment.eventButton3.setBackgroundResource(R.drawable.shape_circle_image_bet_event_win);
                }
                fragment.eventButton1.setText(fragment.wallet.getHomeVotes() + "");
                fragment.eventButton3.setText(fragment.wallet.getAwayVotes() + "");
                fragment.eventButton2.setText(fragment.wallet.getDrawVotes() + "");

                fragment.eventTotalCoin.setText(fragment.wallet.getMtBall() + "");
                fragment.eventTotalPredict.setText(fragment.wallet.getMtPd() + "");
                fragment.eventUserCoin.setText(fragment.wallet.getTotalPlayed() + "");
                // Shows only whether the user has played, as 1 or 0, not how many times.
                if (fragment.wallet.getTotalPlayed() > 0) {
                    fragment.eventUserPredict.setText("1");
                } else {
                    fragment.eventUserPredict.setText("0");
                }
                // The avatar address is built from the user id, so it is loaded only when one is
                // stored.
                if (AppUtils.hasUserId(fragment.getActivity())) {
                    fragment.imageLoader.displayImage("http://img-api.app.example/users/" + AppUtils.getUserId(fragment.getActivity()) + ".jpg",
                            fragment.eventAvatar);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadPredictionStats(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        applyPredictionStats(result);
    }

}
