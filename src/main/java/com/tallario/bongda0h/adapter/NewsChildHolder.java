/*
 * Caches a news row's image, date, description and title views.
 */
package com.tallario.bongda0h.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class NewsChildHolder {
	ImageView imageView;
	TextView dateView;
	TextView descView;
	TextView titleView;
}
