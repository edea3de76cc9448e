/*
 * Click handler that passes a fixed reward help page address to AppUtils.openUrl with the owning
 * fragment's context; it keeps no other state.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

import com.tallario.bongda0h.util.AppUtils;

class RewardHelpClickListener implements android.view.View.OnClickListener {
    final BetFragment fragment;

    RewardHelpClickListener(BetFragment betfragment) {
        fragment = betfragment;
    }

    @Override
    public void onClick(View view) {
        AppUtils.openUrl(fragment.getContext(), "http://link.app.example/app/kiemphanthuong.html");
    }
}
