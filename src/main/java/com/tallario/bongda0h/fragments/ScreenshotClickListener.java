/*
 * Passes the dialog's share area to the hosting MatchActivity's screenShot when tapped; the cast
 * needs the fragment's activity to be a MatchActivity.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

import com.tallario.bongda0h.MatchActivity;
import com.tallario.bongda0h.R;

class ScreenshotClickListener implements View.OnClickListener {

	final PlayerInfoDialogTask owner;
	
	ScreenshotClickListener(PlayerInfoDialogTask owner)
	{
		this.owner=owner;
	}
	
	@Override
	public void onClick(View v) {
		((MatchActivity) owner.fragment.getActivity()).screenShot(owner.dialogView
				.findViewById(R.id.layoutDialogPlayerInfoShare));
	}

}
