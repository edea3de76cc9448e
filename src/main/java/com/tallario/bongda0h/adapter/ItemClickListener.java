/*
 * Opens the match info dialog for one ApiResponse item when its view is clicked, using the owning
 * ChallengeAdapter's context field.
 */
package com.tallario.bongda0h.adapter;

import android.view.View;

import com.tallario.bongda0h.model.ApiResponse;
import com.tallario.bongda0h.util.DialogUtils;

class ItemClickListener implements View.OnClickListener {
    final ChallengeAdapter owner;
    final ApiResponse item;

    ItemClickListener(ChallengeAdapter owner, ApiResponse item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showMatchInfo(this.owner.context, this.item);
    }
}
