/*
 * Sends the gift code typed into the clicked view's edGiftCode field to a GiftCodeTask built for
 * the owner's fragment.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;
import android.widget.EditText;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.util.ViewClickListener;

class GiftCodeClickListener implements ViewClickListener{
	
	final AccountInfoClickListener owner;
	
	GiftCodeClickListener(AccountInfoClickListener owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		
		// The field is searched inside the clicked view, so that view must contain edGiftCode, and
		// surrounding spaces are trimmed before sending.
		EditText edCode = (EditText) v.findViewById(R.id.edGiftCode);
		
		GiftCodeTask sendRequestTask = new GiftCodeTask(this.owner.fragment);
		sendRequestTask.execute(edCode.getText().toString().trim());
	}

}
