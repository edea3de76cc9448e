/*
 * Holds the seven text views of one prize row plus the adapter that created it. PrizeAdapter
 * caches it in the row tag to skip repeated view lookups.
 */
package com.tallario.bongda0h.adapter;

import android.widget.TextView;

class PrizeViewHolder2 { 
    TextView nameView;
    TextView timeView;
    TextView orderView;
    TextView ticket1View;
    TextView ticket2View;
    TextView ticket3View;
    TextView stateView;

    /**
     * Set once at construction to the PrizeAdapter that created this holder.
     */
    final PrizeAdapter owner;

    PrizeViewHolder2(PrizeAdapter prizeAdapter) {
        owner = prizeAdapter;
    }

}
