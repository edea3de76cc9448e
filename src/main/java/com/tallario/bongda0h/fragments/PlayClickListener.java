/*
 * Handles the header play button. A user without a user id is asked to log in. A logged-in user
 * gets the buy dialog only when the server's buy_coins flag was true; otherwise the tap does
 * nothing.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

import com.tallario.bongda0h.util.DialogHelper;
import com.tallario.bongda0h.util.AppUtils;

class PlayClickListener implements View.OnClickListener {
    final boolean canPlay;
    final String priceCode;
    final LoadCodesTask task;

    PlayClickListener(LoadCodesTask task, boolean canPlay, String priceCode) {
        this.task = task;
        this.canPlay = canPlay;
        this.priceCode = priceCode;
    }

    @Override
    public void onClick(View v) {
        // The login check comes first, so canPlay is never consulted for a user without an id.
        if (AppUtils.hasUserId(task.fragment.getActivity())) {
            if (canPlay) {
                task.fragment.showBuyDialog(priceCode);
            }
        } else {
            DialogHelper.showLoginRequired(task.fragment.getActivity());
        }
    }
}
