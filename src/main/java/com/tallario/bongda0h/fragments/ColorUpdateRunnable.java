/*
 * Runnable that colors the fragment's sonic text with the win color or black, storing the chosen
 * color in the fragment's retryCount field first.
 */
package com.tallario.bongda0h.fragments;

import android.graphics.Color;

import com.tallario.bongda0h.R;

class ColorUpdateRunnable implements Runnable {
	final AccountInfoFragment fragment;
	final boolean isWin;

	ColorUpdateRunnable(AccountInfoFragment fragment, boolean isWin) {
		this.fragment = fragment;
		this.isWin = isWin;
	}

	@Override
	public void run() {
		if (isWin) {
			this.fragment.retryCount = this.fragment.getResources().getColor(
					R.color.circle_win);
		} else {
			this.fragment.retryCount = Color.BLACK;
		}
		// Touches a view, so it must run on the UI thread.
		this.fragment.sonicText.setTextColor(this.fragment.retryCount);
	}
}
