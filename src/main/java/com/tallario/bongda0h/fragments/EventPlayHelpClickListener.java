/*
 * Click handler that passes a fixed event help page address to AppUtils.openUrl with the owning
 * fragment's context; no other state is involved.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

import com.tallario.bongda0h.util.AppUtils;

class EventPlayHelpClickListener implements android.view.View.OnClickListener {
    final BetFragment fragment;

    EventPlayHelpClickListener(BetFragment betfragment) {
        fragment = betfragment;
    }

    @Override
    public void onClick(View view) {
        AppUtils.openUrl(fragment.getContext(), "http://link.app.example/app/choisukien.html");
    }
}
