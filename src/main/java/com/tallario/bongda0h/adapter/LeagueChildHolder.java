/*
 * Caches a league row's name text and remove button for view reuse.
 */
package com.tallario.bongda0h.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class LeagueChildHolder {
	TextView nameView;
	ImageView imageButton;
}
