/*
 * Holds a news row's title, description, date and image views so NewsListAdapter finds them only
 * once per inflated row.
 */
package com.tallario.bongda0h;

import android.widget.ImageView;
import android.widget.TextView;

class NewsViewHolder {
    final NewsListAdapter adapter;
    TextView titleView;
    TextView descView;
    TextView dateView;
    ImageView imageView;

    NewsViewHolder(NewsListAdapter pAdapter) {
        adapter = pAdapter;
    }
}
