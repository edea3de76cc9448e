package com.tallario.bongda0h.fragments;

import android.support.v7.widget.GridLayoutManager;

class LineupSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
	
	final LineupLoadTask owner;
	
	LineupSpanSizeLookup(LineupLoadTask owner)
	{
		this.owner=owner;
	}
	
	// players of one row share the 60 grid columns equally
	@Override
	public int getSpanSize(int index) {
		// The grid has 60 columns. A row of 4 gives each item 15, and a row of 3 gives each item
		// 20. Each row size must divide 60 evenly.
		return 60 / owner.spanSizes.get(index);
	}

}
