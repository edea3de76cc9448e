/*
 * Sends each click to the held BuyActivity's onBackPressed, giving the clicked view the same
 * effect as pressing back.
 */
package com.tallario.bongda0h;

import android.view.View;

class BuyBackClickListener implements android.view.View.OnClickListener {

    final BuyActivity activity;
    
    BuyBackClickListener (BuyActivity activity) {
	this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
	activity.onBackPressed();
    }
}
