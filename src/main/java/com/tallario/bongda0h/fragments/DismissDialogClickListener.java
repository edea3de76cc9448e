/*
 * Closes the given dialog on click. Dismissing, unlike cancelling, does not run the dialog's
 * cancel listener, so the activity stays open.
 */
package com.tallario.bongda0h.fragments;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

	final GameBetDetailFragment2 fragment;
	final Dialog dialog;
	DismissDialogClickListener(GameBetDetailFragment2 fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
