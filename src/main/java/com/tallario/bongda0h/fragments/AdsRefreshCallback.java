/*
 * Adapts the settings fragment to ActionCallback, so that calling perform re-evaluates the ads
 * label.
 */
package com.tallario.bongda0h.fragments;

import com.tallario.bongda0h.util.ActionCallback;

final class AdsRefreshCallback implements ActionCallback {
	final SettingFragment fragment;
	
	AdsRefreshCallback(SettingFragment ac) {
		fragment = ac;
	}
	@Override
	public void perform() {
		fragment.updateAdsVisibility();
	}
}
