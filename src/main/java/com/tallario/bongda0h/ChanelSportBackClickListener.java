/*
 * Sends each click to onBackPressed of the held ChanelSportDtailActivity, so the clicked view has
 * the same effect as back.
 */
package com.tallario.bongda0h;

import android.view.View;

class ChanelSportBackClickListener implements android.view.View.OnClickListener {

    final ChanelSportDtailActivity activity;
    
    ChanelSportBackClickListener (ChanelSportDtailActivity activity) {
	this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
	activity.onBackPressed();
    }
}
