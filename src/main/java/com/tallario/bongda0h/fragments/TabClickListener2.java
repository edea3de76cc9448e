/*
 * Handles a tab click on an AccountHistoryFragment2 by giving the two tab TextViews the red
 * left-tab backgrounds and hiding the host's list view.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;
import android.widget.TextView;

import com.tallario.bongda0h.R;

class TabClickListener2 implements View.OnClickListener {
    final AccountHistoryFragment2 host;
    final TextView tabView;
    final TextView tabFullView;

    TabClickListener2(AccountHistoryFragment2 host, TextView tabView, TextView tabFullView) {
        this.host = host;
        this.tabView = tabView;
        this.tabFullView = tabFullView;
    }

    @Override
    public void onClick(View v) {
        // Both the plain and the full tab view get the red left shape, so the pair looks selected
        // together.
        tabView.setBackgroundResource(R.drawable.shape_tab_left_red);
        tabFullView.setBackgroundResource(R.drawable.shape_tab_left_red_full);
        host.listView.setVisibility(View.GONE);
    }
}
