/*
 * Handles a tap in the language list dialog by closing the dialog and switching the fragment to
 * the chosen locale.
 */
package com.tallario.bongda0h.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

final class LanguageItemClickListener implements AdapterView.OnItemClickListener {
	
	final SettingFragment fragment;
    final Dialog dialog; 
    
    LanguageItemClickListener(SettingFragment frag, Dialog d) {
    	fragment = frag;
    	dialog = d;
	}
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int pos, long id) {
		// Only rows 1 and 2 act. A tap on any other row leaves the dialog open.
		if(pos == 1) {
			// The dialog is cancelled first because changeLanguage recreates the host activity.
			dialog.cancel();
			fragment.changeLanguage("en");
		}
		if(pos == 2) {
			dialog.cancel();
			fragment.changeLanguage("vi");
		}
	}
}
