/*
 * Handles the more text link of a ChanelSportAdapter row, opening ChanelSportDtailActivity with
 * that row's menu position as posmenu and menu name as namemenu.
 */
package com.tallario.bongda0h.adapter;

import android.content.Intent;
import android.view.View;

import com.tallario.bongda0h.ChanelSportDtailActivity;

final class ChanelSportMoreClickListener implements View.OnClickListener {

	final ChanelSportAdapter adapter;
	final int position;
	
	ChanelSportMoreClickListener(ChanelSportAdapter adapter,int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,
				ChanelSportDtailActivity.class);
		// The item is read by position at tap time, so a replaced list is seen.
		intent.putExtra("posmenu", adapter.items.get(position).getMenuPosition());
		intent.putExtra("namemenu", adapter.items.get(position).getMenuName());
		adapter.context.startActivity(intent);
	}

}
