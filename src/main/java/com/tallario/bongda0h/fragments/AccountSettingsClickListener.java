/*
 * Click handler that starts FactoryActivity with the settings title under "keytitlefactoryac", the
 * same extra key the history button fills with a different title.
 */
package com.tallario.bongda0h.fragments;

import android.content.Intent;
import android.view.View;

import com.tallario.bongda0h.FactoryActivity;
import com.tallario.bongda0h.R;

class AccountSettingsClickListener implements View.OnClickListener {
	final AccountInfoFragment fragment;

	AccountSettingsClickListener(AccountInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.fragment.getActivity(),
				FactoryActivity.class);
		// getString needs the fragment to be attached to an activity when clicked.
		intent.putExtra("keytitlefactoryac",
				this.fragment.getString(R.string.cai_dat));
		this.fragment.startActivity(intent);
	}
}
