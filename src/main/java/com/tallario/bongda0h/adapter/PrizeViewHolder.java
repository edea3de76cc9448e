package com.tallario.bongda0h.adapter;

import android.widget.TextView;

/**
 * Caches a grid cell's number TextView in the cell's tag, along with its adapter.
 */
class PrizeViewHolder {
	final PrizeNumberAdapter adapter;
	TextView numberView;

	PrizeViewHolder(PrizeNumberAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
