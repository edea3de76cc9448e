/*
 * Handles the confirm tap on the challenge screen. It reads the typed coin amount and rejects
 * anything under 20 with a dialog. Otherwise it copies a timeout kind, the matching bet id from
 * the match and the amount into the fragment's shared fields. It then starts ChallengeSubmitTask,
 * or shows a login prompt instead. The fragment's betType and teamChoice, set earlier by the
 * option listeners, decide which fields are filled.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogHelper;
import com.tallario.bongda0h.util.DialogUtils;

class BetOkClickListener implements View.OnClickListener {
    final HthBetDetailFragment fragment;
    BetOkClickListener(HthBetDetailFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View arg0) {

        // An empty box leaves 0 here, so it falls into the minimum-amount dialog below.
        long betAmount = 0;
        if (!fragment.coinInput.getText().toString()
                .isEmpty())
            betAmount = Long.parseLong(fragment.coinInput
                    .getText().toString());

        if (betAmount < 20)
            DialogUtils
                    .showOkDialog(
                            fragment.getActivity(),
                            fragment.getString(R.string.muc_dat_toi_thieu)
                                    + " 20 "
                                    + fragment
                                    .getString(R.string.gem));
        else {

            // betType 0, 1 and 2 give timeoutType 1, 2 and 3, with the matching bet id parsed as a
            // long. Any other betType leaves both fields as they were.
            switch (fragment.betType) {
                case 0:
                    fragment.timeoutType = 1;
                    fragment.timeoutAmount = Long
                            .parseLong(fragment.match.getEuroBetId());
                    break;
                case 1:
                    fragment.timeoutType = 2;
                    fragment.timeoutAmount = Long
                            .parseLong(fragment.match.getAsianBetId());
                    break;
                case 2: // OU
                    fragment.timeoutType = 3;
                    fragment.timeoutAmount = Long
                            .parseLong(fragment.match.getOverUnderBetId());
                    break;
            }
            // Only the chosen side's amount is written. The other two amount fields keep whatever
            // they held before.
            switch (fragment.teamChoice) {
                case 0: // bet 2
                    fragment.bet2Amount = betAmount;
                    break;
                case 1: // bet 1
                    fragment.bet1Amount = betAmount;
                    break;
                case 2: // bet 3
                    fragment.bet3Amount = betAmount;
                    break;

            }
            // Submitting needs a stored user id. Without one, only the login dialog appears, but
            // the fields set above stay changed.
            if (AppUtils.hasUserId(fragment.getActivity())) {
                new ChallengeSubmitTask(fragment)
                        .execute();
            } else {
                DialogHelper.showLoginRequired(fragment
                        .getActivity());
            }

        }
    }
}
