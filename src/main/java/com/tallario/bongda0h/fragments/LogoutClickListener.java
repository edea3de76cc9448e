/*
 * Asks for logout confirmation when the account screen's button is tapped, and hands the dialog a
 * ForwardingCallback built around this listener.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.util.DialogUtils;

class LogoutClickListener implements View.OnClickListener {
	final AccountInfoFragment fragment;
	
	LogoutClickListener(AccountInfoFragment accountInfoFragment) {
		fragment = accountInfoFragment;
	}

	@Override
	public void onClick(View v) {
		DialogUtils.showCallbackDialog(fragment.getActivity(), fragment.getString(R.string.ban_co_muon_dang_xuat), new ForwardingCallback(this));
	}
}
