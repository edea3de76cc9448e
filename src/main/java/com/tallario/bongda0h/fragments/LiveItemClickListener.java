/*
 * Opens OtherActivity from a lottery page's floating button, passing an extra computed from that
 * page's position.
 */
package com.tallario.bongda0h.fragments;

import android.content.Intent;
import android.view.View;

import com.tallario.bongda0h.OtherActivity;

class LiveItemClickListener implements View.OnClickListener{
	
	final LotteryPagerAdapter adapter;
	final int position;
	
	LiveItemClickListener(LotteryPagerAdapter adapter, int pos){
		this.adapter = adapter;
		position = pos;
	}

	@Override
	public void onClick(View view) {
		
		Intent lotteryIntent = new Intent(adapter.fragment.getActivity(), OtherActivity.class);
		// The page position is offset by 41 before sending, so page 0 sends 41 and page 2 sends
		// 43.
		lotteryIntent.putExtra("posmenu", position + 41);
		adapter.fragment.startActivity(lotteryIntent);
	}

}
