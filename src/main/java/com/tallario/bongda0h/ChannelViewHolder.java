/*
 * Caches the three child views of one grid cell, so a recycled cell can be refilled without
 * repeating the view lookups.
 */
package com.tallario.bongda0h;

import android.widget.ImageView;
import android.widget.TextView;

class ChannelViewHolder {
    final ChannelGridAdapter adapter;

    ChannelViewHolder(ChannelGridAdapter channelGridAdapter) {
        this.adapter = channelGridAdapter;
    }

    ImageView image;
    TextView title;
    TextView time;

}
