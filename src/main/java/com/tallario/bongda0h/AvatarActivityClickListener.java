/*
 * Click listener bound to one AvatarActivity; each click asks its crop view to rotate the image,
 * so repeated clicks add up.
 */
package com.tallario.bongda0h;

import android.view.View;

/**
 * Every click passes the value 90 to activity.cropImageView.
 */
class AvatarActivityClickListener implements android.view.View.OnClickListener {

	final AvatarActivity activity;
	
	AvatarActivityClickListener (AvatarActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.cropImageView.rotateImage(90);
	}
	
}
