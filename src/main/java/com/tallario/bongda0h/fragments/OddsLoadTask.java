/*
 * Fetches the current odds for the match shown in MatchActivity and updates BetFragment's three
 * market sections from them. Download and parsing run in the background into the odds field;
 * showOdds then runs on the UI thread, compares the result with fragment.info, stores it there and
 * sets each section's visibility and texts. A failed fetch leaves odds null, which keeps any
 * earlier odds on screen.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.tallario.bongda0h.MatchActivity;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.TeamStats;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

class OddsLoadTask extends AsyncTask<Void, Void, Void> {
    final BetFragment fragment;
    private TeamStats odds;

    OddsLoadTask(BetFragment betfragment) {
        fragment = betfragment;
        odds = null;
    }

    protected Void fetchOdds(Void... params) {
        try {
            // Needs the hosting activity to be a MatchActivity; a failed cast, a detached fragment
            // or a network or parse error is printed and leaves odds null.
            String jsonOdds = ApiClient.get(AppUtils.dataApiUrl + "match/odds/" + ((MatchActivity) fragment.getActivity()).getMatchId());

            Logger.debugLong("json_bet", jsonOdds);
            odds = ApiClient.parseOdds(jsonOdds);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    protected void showOdds(Void result) {
        fragment.loadingBar.setVisibility(View.GONE);
        // Only a real change between two loaded results dismisses an open dialog and shows the
        // update notice, so a dialog built on old odds is not left open.
        if (fragment.info != null && odds != null && !fragment.info.equals(odds)) {
            if (fragment.dialog != null) {
                fragment.dialog.dismiss();
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.cap_nhat_ty_le), Toast.LENGTH_SHORT).show();

            }
        }
        // A null result keeps the previous odds in fragment.info.
        if (odds != null) fragment.info = odds;
        // Any error while updating views is swallowed; the loading bar was already hidden before
        // this block.
        try {
            if (odds != null) {
                // 1.43000143E08 marks a market without odds
                if (odds.getAveragePoints() != 1.43000143E08) {
                    fragment.bet2x1Text.setVisibility(View.VISIBLE);
                    fragment.bet2x1Layout.setVisibility(View.VISIBLE);
                    fragment.auButton1.setText(odds.getAveragePoints() + "");
                    fragment.auButton2.setText(odds.getAverageGoals() + "");
                    fragment.auButton3.setText(odds.getPossession() + "");
                } else {
                    fragment.bet2x1Text.setVisibility(View.GONE);
                    fragment.bet2x1Layout.setVisibility(View.GONE);
                }
                if (odds.getPassAccuracy() != 1.43000143E08) {
                    fragment.betHcText.setVisibility(View.VISIBLE);
                    fragment.betHcLayout.setVisibility(View.VISIBLE);
                    fragment.asianButton1.setText(odds.getPassAccuracy() + "");
                    fragment.asianButton2.setText(odds.getShotsPerGame() + "");
                    fragment.asianText.setText(odds.getTeamName());
                } else {
                    fragment.betHcText.setVisibility(View.GONE);
                    fragment.betHcLayout.setVisibility(View.GONE);
                }
                if (odds.getTackles() != 1.43000143E08) {
                    fragment.ouBetText.setVisibility(View.VISIBLE);
                    fragment.betOuLayout.setVisibility(View.VISIBLE);

                    fragment.overUnderButton1.setText(odds.getTackles() + "");
                    fragment.overUnderButton2.setText(odds.getRating() + "");
                    fragment.overUnderText.setText(odds.getTeamLogo());
                } else {
                    fragment.ouBetText.setVisibility(View.GONE);
                    fragment.betOuLayout.setVisibility(View.GONE);
                }
                // The whole block is hidden only when all three markets carry the marker; one real
                // market keeps it visible.
                if (odds.getAveragePoints() == 1.43000143E08
                        && odds.getPassAccuracy() == 1.43000143E08
                        && odds.getTackles() == 1.43000143E08) {
                    fragment.allBetLayout.setVisibility(View.GONE);
                } else {
                    fragment.allBetLayout.setVisibility(View.VISIBLE);
                }
            } else if (fragment.info == null) {
                fragment.bet2x1Text.setVisibility(View.GONE);
                fragment.bet2x1Layout.setVisibility(View.GONE);

                fragment.betHcText.setVisibility(View.GONE);
                fragment.betHcLayout.setVisibility(View.GONE);

                fragment.ouBetText.setVisibility(View.GONE);
                fragment.betOuLayout.setVisibility(View.GONE);
            }
        } catch (Exception exception) {
        }
        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return fetchOdds(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showOdds(result);
    }

}
