/*
 * Caches a country header's title text and flag image for reuse.
 */
package com.tallario.bongda0h.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class LeagueGroupHolder {
	TextView titleView;
	ImageView imageView;
}
