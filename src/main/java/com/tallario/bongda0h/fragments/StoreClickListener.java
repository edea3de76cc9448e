package com.tallario.bongda0h.fragments;

import android.content.Intent;
import android.view.View;

import com.tallario.bongda0h.FactoryActivity;
import com.tallario.bongda0h.R;

/**
 * Opens FactoryActivity with the gem string under keytitlefactoryac, which shows the store. Only
 * that string differs from AccountSettingsClickListener.
 */
class StoreClickListener implements View.OnClickListener {
	final AccountInfoFragment fragment;

	StoreClickListener(AccountInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.fragment.getActivity(),
				FactoryActivity.class);
		intent.putExtra("keytitlefactoryac",
				this.fragment.getString(R.string.gem));
		this.fragment.startActivity(intent);
	}
}
