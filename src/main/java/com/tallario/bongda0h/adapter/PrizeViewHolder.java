package com.tallario.bongda0h.adapter;

import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Caches a grid cell's number TextView in the cell's tag, along with its adapter.
 */
class PrizeViewHolder {
	final BaseAdapter adapter;
	TextView numberView;

	// Row views of PrizeLotteryAdapter, which tags its rows with this holder as well.
	TextView luckyNameView, jackBallView, jackCoinsView, luckyTimeView, jackCoinsNumView, jackBallNumView;
	TextView megaResult1View, megaResult2View, megaResult3View, megaResult4View, megaResult5View, megaResult6View;

	PrizeViewHolder(BaseAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
