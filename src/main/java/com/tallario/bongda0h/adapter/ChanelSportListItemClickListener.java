package com.tallario.bongda0h.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.tallario.bongda0h.MPlayerActivity;
import com.tallario.bongda0h.YPlayerActivity;

/**
 * Resolves the tapped item through sectionMap on every click. It uses the row position captured at
 * bind time and the grid cell position.
 */
final class ChanelSportListItemClickListener implements AdapterView.OnItemClickListener {

	final ChanelSportListAdapter adapter;
	final int position;

	ChanelSportListItemClickListener(ChanelSportListAdapter adapter,
			int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {

		// type 1 items are opened in the url player, all others in the media player
		if (adapter.sectionMap.get(adapter.items.get(position).getMenuName()).get(itemPosition)
				.getType() == 1) {

			Intent intent = new Intent(adapter.context, YPlayerActivity.class);
			// Only the links are passed, under "KEY_URL_Y". The other branch passes the whole item
			// as a serializable extra under "modelplayer".
			intent.putStringArrayListExtra(
					"KEY_URL_Y",
					adapter.sectionMap.get(adapter.items.get(position).getMenuName())
							.get(itemPosition).getUrls());
			adapter.context.startActivity(intent);

		} else {
			Intent intent = new Intent(adapter.context, MPlayerActivity.class);

			Bundle bundle = new Bundle();
			bundle.putSerializable("modelplayer", adapter.sectionMap
					.get(adapter.items.get(position).getMenuName()).get(itemPosition));
			intent.putExtras(bundle);
			adapter.context.startActivity(intent);
		}
	}

}
