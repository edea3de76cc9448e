/*
 * Checks the amount typed into BetDetailFragment and writes the odds type, odds id and predict
 * amount that the request needs into the fragment. It then starts PlaceBetTask2 for a logged-in
 * user, or shows a login prompt otherwise.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogHelper;
import com.tallario.bongda0h.util.DialogUtils;

class SubmitBetListener implements View.OnClickListener {
    final BetDetailFragment fragment;

    SubmitBetListener(BetDetailFragment betDetailFragment) {
        this.fragment = betDetailFragment;
    }

    @Override
    public void onClick(View v) {
        long coins = 0;
        // An empty field counts as 0 and so fails the minimum check below.
        if (!fragment.betAmountEdit.getText().toString().isEmpty()) {
            coins = Long.parseLong(fragment.betAmountEdit.getText().toString());
        }
        // Amounts under 50 coins stop here with a dialog, before any fragment state is changed.
        if (coins < 50) {
            DialogUtils.showOkDialog(fragment.getActivity(), fragment.getString(R.string.muc_dat_toi_thieu) + " 50  xu ");
            return;
        }
        // The market maps to odds type 1, 2 or 3 together with its odds id, which Match holds as
        // text and which is parsed here.
        switch (fragment.betType) {
            case 0:
                fragment.oddsType = 1;
                fragment.oddsId = Long.parseLong(fragment.match.getEuroOddsId());
                break;
            case 1:
                fragment.oddsType = 2;
                fragment.oddsId = Long.parseLong(fragment.match.getAsianOddsId());
                break;
            case 2:
                fragment.oddsType = 3;
                fragment.oddsId = Long.parseLong(fragment.match.getOverUnderOddsId());
                break;
        }
        // Only the predict field of the chosen side is set here; choice 0 is the draw.
        switch (fragment.teamChoice) {
            case 0:
                fragment.predictDraw = coins;
                break;
            case 1:
                fragment.predictTeam1 = coins;
                break;
            case 2:
                fragment.predictTeam2 = coins;
                break;
        }
        // The amount is checked before the login, so a guest with the local 10000-coin balance
        // sees the minimum dialog but never reaches the server.
        if (AppUtils.hasUserId(fragment.getActivity())) {
            new PlaceBetTask2(fragment).execute(new Void[0]);
        } else {
            DialogHelper.showLoginRequired(fragment.getActivity());
        }
    }
}
