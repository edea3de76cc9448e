/*
 * Click handler that only reads the size of AccountInfoFragment's static items list.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

class AccountListClickListener implements View.OnClickListener {
	final AccountInfoFragment fragment;

	AccountListClickListener(AccountInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Requires items to be non-null; a null list throws NullPointerException on click.
		if (AccountInfoFragment.items.size() > 0) {
		}
	}
}
