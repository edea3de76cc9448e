/*
 * Click handler that opens TransActivity from the fragment's activity with no extras.
 */
package com.tallario.bongda0h.fragments;

import android.content.Intent;
import android.view.View;

import com.tallario.bongda0h.TransActivity;

class TransactionClickListener implements View.OnClickListener {
	final AccountInfoFragment fragment;

	TransactionClickListener(AccountInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		final Intent intent = new Intent(this.fragment.getActivity(),
				TransActivity.class);
		// Started through the fragment, so the fragment must be attached to an activity.
		this.fragment.startActivity(intent);
	}
}
