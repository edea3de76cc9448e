/*
 * Opens ChanelSportDtailActivity for one section row, sending the row's menu position as posmenu
 * and its menu name as namemenu.
 */
package com.tallario.bongda0h.adapter;

import android.content.Intent;
import android.view.View;

import com.tallario.bongda0h.ChanelSportDtailActivity;

final class ChanelSportListMoreClickListener implements View.OnClickListener {

	final ChanelSportListAdapter adapter;
	final int position;

	ChanelSportListMoreClickListener(ChanelSportListAdapter adapter,
			int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,
				ChanelSportDtailActivity.class);
		// Both extras are read from adapter.items when tapped, not at bind time, so they reflect
		// the list after any updateData.
		intent.putExtra("posmenu", adapter.items.get(position).getMenuPosition());
		intent.putExtra("namemenu", adapter.items.get(position).getMenuName());
		adapter.context.startActivity(intent);
	}

}
