/*
 * Handles a tap on a row's result button by choosing among a login prompt, a cancel dialog and an
 * accept dialog for the row's challenge, using the adapter's context.
 */
package com.tallario.bongda0h.adapter;

import android.view.View;

import com.tallario.bongda0h.model.MatchSchedule;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogHelper;

class AcceptButtonListener implements View.OnClickListener {
    final HeadToHeadAdapter adapter;
    final MatchSchedule challenge;

    AcceptButtonListener(HeadToHeadAdapter adapter, MatchSchedule challenge) {
        this.adapter = adapter;
        this.challenge = challenge;
    }

    @Override
    public void onClick(View v) {
        // The owner test matches the tvResult label in getView: a case-insensitive match of the
        // user id and getStadium opens the cancel dialog.
        if (!AppUtils.hasUserId(adapter.getContext()))
            DialogHelper.showLoginRequired(adapter.getContext());
        else if (AppUtils.getUserId(adapter.getContext()).equalsIgnoreCase(
                challenge.getStadium())) {
            adapter.showCancelDialog(challenge);
        } else
            adapter.showAcceptDialog(challenge);
    }
}
