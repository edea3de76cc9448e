/*
 * Caches a news header's title view and its more link.
 */
package com.tallario.bongda0h.adapter;

import android.widget.TextView;

class NewsGroupHolder {
	TextView titleView;
	TextView moreView;
}
