/*
 * Holds the title and icon views of a list row.
 */
package com.tallario.bongda0h.fragments;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
	TextView titleView;
	ImageView iconView;
}
