/*
 * Handles a pick in the second statistics spinner. It recomputes selectedStId from both spinners'
 * current items and reloads the statistics for every pick after the first.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;
import android.widget.AdapterView;

class SecondSpinnerListener implements AdapterView.OnItemSelectedListener {
    final PlayerStatisticFragment fragment;

    SecondSpinnerListener(PlayerStatisticFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Never reset, so every callback after the first triggers a reload.
        fragment.selectionCount++;
        fragment.selectedStId = fragment.findStatId(fragment.spinner1.getItemAtPosition(fragment.spinner1.getSelectedItemPosition()).toString(), fragment.spinner2.getItemAtPosition(position).toString());
        // The first callback comes from the initial adapter setup, so only later selections reload.
        if (fragment.selectionCount > 1) {
            // Started after selectedStId is updated, so the task sees the new pair through the
            // fragment.
            new PlayerStatisticsTask(fragment).execute(new Void[0]);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
