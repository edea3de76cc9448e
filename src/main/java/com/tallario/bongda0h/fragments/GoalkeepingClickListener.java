/*
 * Opens the goalkeeping detail list in the fragment when its table row is tapped, reading the list
 * from the task's PlayerStatistics at click time.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

import com.tallario.bongda0h.R;

class GoalkeepingClickListener implements View.OnClickListener {
    final PlayerStatisticsTask task;

    GoalkeepingClickListener(PlayerStatisticsTask task1) {
        task = task1;


    }

    @Override
    public void onClick(View view) {
        // A null or empty list turns the tap into a no-op.
        if (task.playerStatistics.getGoalkeepingList() != null && task.playerStatistics.getGoalkeepingList().size() > 0)
            task.fragment.showStatisticDetails(task.fragment.getString(R.string.statistic_goalkeeping), task.playerStatistics.getGoalkeepingList());
    }
}
