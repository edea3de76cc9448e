/*
 * Opens a fixed page through AppUtils.openNewsPage from the fragment's activity, titled with the
 * dieu_khoan_su_dung string.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.util.AppUtils;

class TermsClickListener implements View.OnClickListener{
	
	final LoginLiveScoreFrag fragment;
	
	TermsClickListener(LoginLiveScoreFrag fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		final String url = "https://sportsapp.example/api/user/v2/index.html";
		AppUtils.openNewsPage(fragment.getActivity(), url, fragment.getString(R.string.dieu_khoan_su_dung));
	}

}
