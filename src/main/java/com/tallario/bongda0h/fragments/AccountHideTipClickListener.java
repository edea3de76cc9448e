/*
 * Click handler that records the bookmark tip as shown in shared preferences, hides the tip's
 * image and text on the fragment, then opens the buy screen through DialogHelper.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogHelper;

class AccountHideTipClickListener implements View.OnClickListener {
	final AccountInfoFragment fragment;

	AccountHideTipClickListener(AccountInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
        // Reassigns the fragment's prefs field, so later reads in the fragment use this same
        // preferences file; mode 0 is private mode.
        fragment.prefs = fragment.getContext().getSharedPreferences(AppUtils.PREF_NAME, 0);
        // commit() writes synchronously, so the flag is stored before the buy screen opens.
        fragment.prefs
                .edit()
                .putBoolean(AppUtils.KEY_BOOKMARK_TIP_SHOWN, true).commit();
        fragment.bookmarkPopupImage.setVisibility(View.GONE);
        fragment.bookmarkPopupText.setVisibility(View.GONE);

        DialogHelper dialogHelper = new DialogHelper(this.fragment.getActivity());
        dialogHelper.openBuyScreen(this.fragment.getActivity());
	}
}
