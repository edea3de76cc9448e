/*
 * Receives the user-info load callback for LiveTabFragment; onLoaded does nothing, so the load
 * only fills the shared cache.
 */
package com.tallario.bongda0h.fragments;

import com.tallario.bongda0h.services.OnUserInfoListener;

class TiviLoadListener implements OnUserInfoListener {
	final LiveTabFragment fragment;

	TiviLoadListener(LiveTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoaded() {
	}

}
