/*
 * Fetches the odds for the fragment's match, and the match itself when AppUtils.currentMatch is
 * still empty. It then opens the make-challenge dialog or shows the loi_dat_keo dialog.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.TeamStats;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogUtils;
import com.tallario.bongda0h.util.Logger;

public class ChallengeOddsTask extends AsyncTask<Void, Void, Void> {

    final HeadToHeadFragment2 fragment;
    private TeamStats betInfo;

    public ChallengeOddsTask(HeadToHeadFragment2 fragment) {
        this.fragment = fragment;
    }

    protected Void fetchOddsInBackground(Void... urls) {
        try {
            String json = ApiClient.fetch(AppUtils.dataApiUrl + "match/odds/" + fragment.matchId);
            Logger.debugLong("json_bet", json);
            // If fetching or parsing throws, the catch leaves betInfo null, and onOddsLoaded
            // treats a null betInfo as an error.
            betInfo = ApiClient.parseTeamStats(json);
            // currentMatch is a static cache shared across screens: it is filled here only when
            // empty, and otherwise reused.
            if (AppUtils.currentMatch == null) {
                json = ApiClient.fetch(AppUtils.dataApiUrl + "match/" + fragment.matchId);
                Logger.debugLong("json_match2", json);
                AppUtils.currentMatch = ApiClient.parseMatch(json, fragment.getActivity());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    protected void onOddsLoaded(Void result) {
        super.onPostExecute(result);
        // The match status is checked first: any status other than 1 blocks the dialog even when
        // odds were loaded. A blank status skips this check.
        if (AppUtils.currentMatch != null && AppUtils.isValidText(AppUtils.currentMatch.getStatus())
                && Integer.parseInt(AppUtils.currentMatch.getStatus()) != 1) {
            DialogUtils.showOkDialog(fragment.getActivity(), fragment.getString(R.string.loi_dat_keo));
        } else if (betInfo != null && betInfo.getAveragePoints() != 143000143.0 && AppUtils.currentMatch != null) {
            // 143000143 is treated as a placeholder value, not usable odds
            fragment.showMakeHthDialog(betInfo);
        } else {
            // Reached when the odds are missing, carry the placeholder value, or no match could be
            // loaded.
            DialogUtils.showOkDialog(fragment.getActivity(), fragment.getString(R.string.loi_dat_keo));
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return fetchOddsInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onOddsLoaded(result);
    }
}
