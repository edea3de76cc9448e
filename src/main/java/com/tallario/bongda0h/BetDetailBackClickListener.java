/*
 * Routes every click to the held BetDetailActivity's onBackPressed, so the clicked view behaves
 * like the system back key.
 */
package com.tallario.bongda0h;

import android.view.View;

class BetDetailBackClickListener implements android.view.View.OnClickListener {

    final BetDetailActivity activity;
    
    BetDetailBackClickListener (BetDetailActivity activity) {
	this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
	activity.onBackPressed();
    }
}
