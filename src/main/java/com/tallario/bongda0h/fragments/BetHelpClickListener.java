/*
 * Opens the bet help page when its view is clicked and records the click in analytics. The page
 * address comes from a stored preference, so nothing opens until that preference holds valid text.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.util.AnalyticsHelper;
import com.tallario.bongda0h.util.AppUtils;

class BetHelpClickListener implements android.view.View.OnClickListener {
    final BetFragment fragment;

    BetHelpClickListener(BetFragment betfragment) {
        fragment = betfragment;
    }

    @Override
    public void onClick(View view) {
        String help_bet = AppUtils.getPref(fragment.getActivity(), "PRE_HELP_BET");

        if (AppUtils.isValidText(help_bet)) {
            AppUtils.openNewsPage(fragment.getActivity(), help_bet, "H\u01b0\u1edbng D\u1eabn");
        }
        // Runs whether or not the page opened, so every click is counted, including clicks when no
        // help address is stored.
        AnalyticsHelper.trackEvent(fragment.getActivity(), fragment.getString(R.string.category_matchedetail_bet),
                fragment.getString(R.string.action_matchedetail_bet_help), "", 0L);
    }

}
