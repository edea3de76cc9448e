/*
 * Runs when the login prompt is answered: confirming opens NewLoginActivity with a slide-in
 * transition, and cancelling does nothing.
 */
package com.tallario.bongda0h.fragments;

import android.content.Intent;

import com.tallario.bongda0h.NewLoginActivity;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.util.ChoiceListener;

class LoginPromptCallback implements ChoiceListener {
	final LiveChildClickListener listener;

	LoginPromptCallback(LiveChildClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onConfirm() {
		listener.task.fragment.startActivity(new Intent(
				listener.task.fragment.getActivity(), NewLoginActivity.class));
		// The transition must be set right after startActivity to apply to that launch.
		listener.task.fragment.getActivity()
				.overridePendingTransition(R.anim.slide_in_right, R.anim.zoom_out);
	}

	@Override
	public void onCancel() {
	}
}
