/*
 * Holds an icon and a title view for one list row.
 */
package com.tallario.bongda0h.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
	ImageView icon;
	TextView title;

}
