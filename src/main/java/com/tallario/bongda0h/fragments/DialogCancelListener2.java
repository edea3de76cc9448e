/*
 * Click listener that cancels the dialog it was given, such as the player-info dialog's quit
 * button, when tapped.
 */
package com.tallario.bongda0h.fragments;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener2 implements View.OnClickListener {

	final Dialog dialog;
	final PlayerInfoDialogTask owner;
	
	DialogCancelListener2(PlayerInfoDialogTask owner, Dialog d) {
		this.owner=owner;
		dialog = d;
	}

	@Override
	public void onClick(View arg0) {
		dialog.cancel();
	}
	
}
