/*
 * Click handler that starts FactoryActivity, passing the localized history title string as the
 * "keytitlefactoryac" extra.
 */
package com.tallario.bongda0h.fragments;

import android.content.Intent;
import android.view.View;

import com.tallario.bongda0h.FactoryActivity;
import com.tallario.bongda0h.R;

class AccountHistoryClickListener implements View.OnClickListener {
	final AccountInfoFragment fragment;

	AccountHistoryClickListener(AccountInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.fragment.getActivity(),
				FactoryActivity.class);
		// The extra carries the resolved text, not a resource id, so its value follows the device
		// language.
		intent.putExtra("keytitlefactoryac",
				this.fragment.getString(R.string.lich_su));
		this.fragment.startActivity(intent);
	}
}
