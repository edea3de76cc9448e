/*
 * Moves to the previous day, updates the header and buttons, then runs a full load for that day.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

class PreviousDayClickListener2 implements View.OnClickListener {
	final GameBetFragment fragment;

	PreviousDayClickListener2(GameBetFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.dayOffset--;
		fragment.updateDayHeader();
		new BetLoadTask(fragment).execute();
	}
}
