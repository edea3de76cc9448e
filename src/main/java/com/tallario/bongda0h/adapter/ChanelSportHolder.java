/*
 * Caches a section row's grid, header, more link and more view so getView looks them up only on
 * inflation.
 */
package com.tallario.bongda0h.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

class ChanelSportHolder {

	GridView grid;
	TextView header, moreText;
	View moreView;
	final ChanelSportAdapter parent;

	ChanelSportHolder(ChanelSportAdapter parent) {
		this.parent = parent;
	}
}
