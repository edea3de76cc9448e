/*
 * Opens the account screen for the row's user when the avatar is tapped. It uses the away name,
 * the same value that builds the avatar image URL.
 */
package com.tallario.bongda0h.adapter;

import android.view.View;

import com.tallario.bongda0h.model.detail.MatchScore;
import com.tallario.bongda0h.util.DialogHelper;

class UserAvatarClickListener implements View.OnClickListener {
    final LotteryCodeAdapter2 adapter;
    final MatchScore entry;

    UserAvatarClickListener(LotteryCodeAdapter2 adapter, MatchScore entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        new DialogHelper(adapter.context).openAccountScreen(entry.getAwayName());
    }
}
