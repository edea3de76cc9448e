/*
 * Finishes the host activity when the dialog is cancelled, for example by the back key or a touch
 * outside it.
 */
package com.tallario.bongda0h.fragments;

import android.content.DialogInterface;

class ExitOnCancelListener implements DialogInterface.OnCancelListener {

	final GameBetDetailFragment2 fragment;

	ExitOnCancelListener(GameBetDetailFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		
		fragment.getActivity().finish();
	}

}
