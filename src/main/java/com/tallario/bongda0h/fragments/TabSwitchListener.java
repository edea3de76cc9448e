/*
 * Selects the left tab on tap. It gives the left tab the full red shape and the right tab the
 * other shape, then shows the fragment's listView, which must already be set when the tap arrives.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;
import android.widget.TextView;

import com.tallario.bongda0h.R;

class TabSwitchListener implements View.OnClickListener {
    final TextView leftTab, rightTab;
    final AccountHistoryFragment contentView;
    TabSwitchListener(AccountHistoryFragment fragment, TextView left, TextView right) {
        contentView = fragment; leftTab = left; rightTab = right;
    }
    @Override
    public void onClick(View view) {
        leftTab.setBackgroundResource(R.drawable.shape_tab_left_red_full);
        rightTab.setBackgroundResource(R.drawable.shape_tab_left_red);
        contentView.listView.setVisibility(View.VISIBLE);
    }
}
