/*
 * Click handler that opens the follow dialog through a DialogHelper built on the fragment's
 * current activity, passing an empty string argument.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

import com.tallario.bongda0h.util.DialogHelper;

class AccountDialogClickListener implements View.OnClickListener {
	final AccountInfoFragment fragment;

	AccountDialogClickListener(AccountInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		DialogHelper dialogHelper = new DialogHelper(this.fragment.getActivity());
		dialogHelper.showFollowDialog("");
	}
}
