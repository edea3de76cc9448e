/*
 * Starts SignUpAc when clicked, using the given login fragment both as the source of the Intent's
 * context and as the launcher.
 */
package com.tallario.bongda0h.fragments;

import android.content.Intent;
import android.view.View;

import com.tallario.bongda0h.SignUpAc;

/**
 * Opens the phone-number sign-up form.
 */
class SignUpClickListener implements View.OnClickListener {

	final LoginLiveScoreFrag fragment;

	SignUpClickListener(LoginLiveScoreFrag fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.getActivity(), SignUpAc.class));
	}
}
