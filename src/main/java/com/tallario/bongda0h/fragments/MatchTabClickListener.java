/*
 * Switches the match activity's view pager to page index 1 on any click; the fragment's activity
 * must be a MatchActivity.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

import com.tallario.bongda0h.MatchActivity;

class MatchTabClickListener implements View.OnClickListener {
    final MatchOverviewFragment fragment;

    MatchTabClickListener(MatchOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((MatchActivity) fragment.getActivity())
                .getViewPager().setCurrentItem(1);
    }
}
