/*
 * Caches one grid cell's image, title and time views so getView looks them up only on inflation.
 */
package com.tallario.bongda0h.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ChanelSportGridHolder {

	final ChanelSportGridAdapter parent;
	ImageView image;
	TextView time, title;

	ChanelSportGridHolder(ChanelSportGridAdapter parent) {
		this.parent = parent;
	}
}
