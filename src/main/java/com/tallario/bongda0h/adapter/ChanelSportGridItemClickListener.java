/*
 * Starts MPlayerActivity for a tapped grid cell, passing that cell's element of the captured list
 * in a Bundle under the key modelplayer.
 */
package com.tallario.bongda0h.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.tallario.bongda0h.MPlayerActivity;

import java.io.Serializable;
import java.util.ArrayList;

final class ChanelSportGridItemClickListener implements AdapterView.OnItemClickListener {

	final ChanelSportAdapter adapter;
	final ArrayList list;
	
	ChanelSportGridItemClickListener(ChanelSportAdapter adapter,ArrayList list){
		this.adapter = adapter;
		this.list = list;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(adapter.context, MPlayerActivity.class);

		Bundle bundle = new Bundle();
		// Each element must be Serializable or the cast throws ClassCastException; the position
		// comes from the grid, so it indexes the same list the grid shows.
		bundle.putSerializable("modelplayer", (Serializable) list
				.get(position));
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);
	}

}
