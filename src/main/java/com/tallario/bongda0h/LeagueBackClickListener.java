/*
 * Forwards any click on its view to LeagueActivity.onBackPressed, so the view works like the Back
 * key.
 */
package com.tallario.bongda0h;

import android.view.View;

class LeagueBackClickListener implements View.OnClickListener {

    final LeagueActivity activity;
    LeagueBackClickListener(LeagueActivity leagueActivity){
        this.activity = leagueActivity;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
