/*
 * Caches the four header views of an inflated group row.
 */
package com.tallario.bongda0h.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class LeagueHeaderHolder {
	TextView topHeaderText;
	TextView letterText;
	TextView nameText;
	ImageView logoImage;
}
