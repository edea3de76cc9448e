/*
 * Caches a league row's check icon and name view.
 */
package com.tallario.bongda0h.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class LeagueItemHolder {
	ImageView checkImage;
	TextView nameText;
}
