/*
 * Routes every click to the held AcEvent's onBackPressed, so the clicked view acts like the back
 * key.
 */
package com.tallario.bongda0h;

import android.view.View;

class AcEventBackClickListener implements android.view.View.OnClickListener {

    final AcEvent event;
    
    AcEventBackClickListener (AcEvent event) {
	this.event = event;
    }
    
    @Override
    public void onClick(View v) {
	event.onBackPressed();
    }
}
