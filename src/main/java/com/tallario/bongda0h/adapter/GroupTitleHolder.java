/*
 * Caches the header title TextView so TicketListAdapter can reuse header views from the view tag.
 */
package com.tallario.bongda0h.adapter;

import android.widget.TextView;

class GroupTitleHolder {
        final TicketListAdapter adapter;
        GroupTitleHolder(TicketListAdapter adapter) {
            this.adapter = adapter;
        }

    TextView titleView;
}
