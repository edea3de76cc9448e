/*
 * Click handler that copies the cached profile fields and the stored user id into intent extras,
 * starts EdActivity for a result, and then applies the app's enter transition.
 */
package com.tallario.bongda0h.fragments;

import android.content.Intent;
import android.view.View;

import com.tallario.bongda0h.EdActivity;
import com.tallario.bongda0h.util.AppUtils;

/**
 * Opens EdActivity prefilled from AppUtils.currentUserInfo. userInfo must already be loaded, or the
 * getters throw on null.
 */
class EditProfileClickListener implements View.OnClickListener {
	final AccountInfoFragment fragment;

	EditProfileClickListener(AccountInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		final Intent intent = new Intent(this.fragment.getActivity(),
				EdActivity.class);
		intent.putExtra("keyDate", AppUtils.currentUserInfo.getBirthDate() );
		// keyName is always sent empty, unlike every other field, which comes from the cached
		// profile or stored id.
		intent.putExtra("keyName", "");
		intent.putExtra("keyNameDisplay", AppUtils.currentUserInfo.getDisplayName() );
		intent.putExtra("keyPhone", AppUtils.currentUserInfo.getPhone() );
		intent.putExtra("keyMail", AppUtils.currentUserInfo.getEmail() );
		intent.putExtra("keySystemId", AppUtils.getUserId(this.fragment.getActivity()) );
		intent.putExtra("keyPass", AppUtils.currentUserInfo.getPassword());
		intent.putExtra("keyGender", AppUtils.currentUserInfo.getGender());
		// The result is delivered to the fragment's onActivityResult under request code 1430.
		this.fragment.startActivityForResult(intent,1430);

		AppUtils.applyEnterTransition(this.fragment.getActivity());
	}
}
