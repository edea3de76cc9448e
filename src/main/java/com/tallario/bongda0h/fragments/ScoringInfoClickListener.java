package com.tallario.bongda0h.fragments;

import android.view.View;

import com.tallario.bongda0h.util.AppUtils;

/**
 * "Cách tính điểm" in the event leaderboard header: opens the event rules page, which explains how
 * points are counted.
 */
class ScoringInfoClickListener implements View.OnClickListener {
    final EventTopFragment fragment;

    ScoringInfoClickListener(EventTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AppUtils.openUrl(fragment.getContext(), "http://link.app.example/app/choisukien.html");
    }
}
