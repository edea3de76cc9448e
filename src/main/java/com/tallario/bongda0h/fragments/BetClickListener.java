/*
 * Checks the typed stake before betting. An empty field counts as zero, and only a stake from 50
 * up to Integer.MAX_VALUE starts a PredictBetTask for the fragment's chosen team.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

import com.tallario.bongda0h.util.DialogUtils;

class BetClickListener implements View.OnClickListener {
	final GameBetDetailFragment2 fragment;

	BetClickListener(GameBetDetailFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		long coin = 0;
		if (!fragment.coinEdit.getText().toString().isEmpty()) {
			coin = Long.parseLong(fragment.coinEdit.getText().toString());
		}
		// The order of checks sets the ranges: 0 gets one dialog, 1 to 49 the minimum dialog (so
		// "49" is refused and "50" accepted), and anything above the int range a third dialog.
		if (coin == 0) {
			DialogUtils.showOkDialog(fragment.getActivity(), "Bạn chưa chọn số bóng để đặt!");
		} else if (coin < 50L) {
			DialogUtils.showOkDialog(fragment.getActivity(), "Mức đặt tối thiểu 50 xu ");
		} else if (coin > Integer.MAX_VALUE) {
			DialogUtils.showOkDialog(fragment.getActivity(), "Số xu đặt quá lớn!");
		} else {
			// The text is parsed again as an int here, which cannot overflow because the branch
			// above has already excluded values over Integer.MAX_VALUE.
			new PredictBetTask(fragment, fragment.teamChoice, Integer.parseInt(fragment.coinEdit
					.getText().toString())).execute();
		}
	}
}
