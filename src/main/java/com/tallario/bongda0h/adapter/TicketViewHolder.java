/*
 * Caches the five TextViews of a ticket row so TicketListAdapter can rebind recycled rows without
 * repeated findViewById lookups.
 */
package com.tallario.bongda0h.adapter;

import android.widget.TextView;

class TicketViewHolder {
        final TicketListAdapter adapter;
    TicketViewHolder(TicketListAdapter adapter) {
            this.adapter = adapter;
        }

    TextView numberView1;
    TextView numberView2;
    TextView numberView3;
    TextView timeView;
    TextView stateView;
}
