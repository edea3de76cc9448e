/*
 * Handles the button on the bet result dialog. It closes the dialog, locks every stake control on
 * the fragment so no second bet can be entered, and passes the dialog's result layout to the
 * hosting activity for sharing.
 */
package com.tallario.bongda0h.fragments;

import android.app.Dialog;
import android.view.View;

import com.tallario.bongda0h.EventDetailActivity;
import com.tallario.bongda0h.R;

import java.util.ArrayList;

/**
 * The root view is the dialog's content, which is where the result layout to share is looked up.
 */
class BetResultClickListener implements View.OnClickListener {
	final GameBetDetailFragment2 fragment;
	final Dialog dialog;
	final View rootView;

	BetResultClickListener(GameBetDetailFragment2 fragment, Dialog dialog,
			View rootView) {
		this.fragment = fragment;
		this.dialog = dialog;
		this.rootView = rootView;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// The three bet choices, the seek bar and the coin field are all disabled together, so the
		// fragment stays read-only after a placed bet.
		fragment.bet1Text.setEnabled(false);
		fragment.bet2Text.setEnabled(false);
		fragment.bet3Text.setEnabled(false);
		fragment.coinSeekBar.setEnabled(false);
		fragment.coinEdit.setEnabled(false);
		ArrayList<View> tabList = new ArrayList<View>();
		tabList.add(rootView.findViewById(R.id.layoutDialogBetResult));
		((EventDetailActivity) fragment.getActivity()).shareViews(tabList, 4);
	}
}
