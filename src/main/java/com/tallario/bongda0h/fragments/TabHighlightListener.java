/*
 * On any click, sets the left tab's background to shape_tab_left_red_full and the right tab's to
 * shape_tab_left_red. It then makes the owner fragment's list view visible, whichever view was
 * clicked.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;
import android.widget.TextView;

import com.tallario.bongda0h.R;

class TabHighlightListener implements View.OnClickListener {

    final AccountHistoryFragment2 owner;
    final TextView leftTab;
    final TextView rightTab;

    TabHighlightListener(AccountHistoryFragment2 owner, TextView leftTab, TextView rightTab) {
        this.owner = owner;
        this.leftTab = leftTab;
        this.rightTab = rightTab;
    }

    @Override
    public void onClick(View v) {
        leftTab.setBackgroundResource(R.drawable.shape_tab_left_red_full);
        rightTab.setBackgroundResource(R.drawable.shape_tab_left_red);
        owner.listView.setVisibility(View.VISIBLE);
    }
}
