/*
 * Handles a tab tap on AccountHistoryFragment by giving both tab views fixed backgrounds and
 * hiding the fragment's listView; the tapped view is not used.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;
import android.widget.TextView;

import com.tallario.bongda0h.R;

class TabClickListener implements View.OnClickListener {
    final AccountHistoryFragment view;
    final TextView leftTab;
    final TextView rightTab;

    TabClickListener(AccountHistoryFragment fragment, TextView leftRed, TextView rightRed) {
        view = fragment;
        leftTab = leftRed;
        rightTab = rightRed;
    }

    @Override
    public void onClick(View v) {
        leftTab.setBackgroundResource(R.drawable.shape_tab_left_red);
        rightTab.setBackgroundResource(R.drawable.shape_tab_left_red_full);

        view.listView.setVisibility(View.GONE);
    }
}
