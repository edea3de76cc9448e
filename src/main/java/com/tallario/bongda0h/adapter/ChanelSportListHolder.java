/*
 * Caches a section row's grid, header and more view so getView looks them up only on inflation.
 */
package com.tallario.bongda0h.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

class ChanelSportListHolder {

	GridView grid;
	TextView header;
	View moreView;
	final ChanelSportListAdapter parent;

	ChanelSportListHolder(ChanelSportListAdapter parent) {
		this.parent = parent;
	}
}
