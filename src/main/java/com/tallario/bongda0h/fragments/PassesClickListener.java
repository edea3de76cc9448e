/*
 * Opens the passes detail list in the fragment when its table row is tapped, reading the task's
 * PlayerStatistics at click time, not at construction.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

import com.tallario.bongda0h.R;

class PassesClickListener implements View.OnClickListener {
    final PlayerStatisticsTask task;

    PassesClickListener(PlayerStatisticsTask task1) {
        task = task1;


    }

    @Override
    public void onClick(View view) {
        // A null or empty list turns the tap into a no-op.
        if (task.playerStatistics.getPassesList() != null && task.playerStatistics.getPassesList().size() > 0)
            task.fragment.showStatisticDetails(task.fragment.getString(R.string.statistic_passes), task.playerStatistics.getPassesList());
    }
}
