/*
 * Click handler that passes a fixed odds guide page address to AppUtils.openUrl with the owning
 * fragment's context.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

import com.tallario.bongda0h.util.AppUtils;

class OddsGuideClickListener implements android.view.View.OnClickListener {
    final BetFragment fragment;

    OddsGuideClickListener(BetFragment betfragment) {
        fragment = betfragment;
    }

    @Override
    public void onClick(View view) {
        AppUtils.openUrl(fragment.getContext(), "http://link.app.example/app/doctyle.html");
    }
}
