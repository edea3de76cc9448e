/*
 * Handles the more view of a ChanelSportAdapter row the same way as the text link:
 * ChanelSportDtailActivity gets posmenu and namemenu from the row at that position.
 */
package com.tallario.bongda0h.adapter;

import android.content.Intent;
import android.view.View;

import com.tallario.bongda0h.ChanelSportDtailActivity;

final class ChanelSportMoreViewClickListener implements View.OnClickListener {

	final ChanelSportAdapter adapter;
	final int position;
	
	ChanelSportMoreViewClickListener(ChanelSportAdapter adapter,int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,
				ChanelSportDtailActivity.class);
		// Values come from adapter.items when clicked, so they follow the list after any
		// updateData.
		intent.putExtra("posmenu", adapter.items.get(position).getMenuPosition());
		intent.putExtra("namemenu", adapter.items.get(position).getMenuName());
		adapter.context.startActivity(intent);
	}

}
