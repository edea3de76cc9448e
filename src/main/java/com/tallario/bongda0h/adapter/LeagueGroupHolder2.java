/*
 * Caches a league header row's title and flag views for reuse.
 */
package com.tallario.bongda0h.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class LeagueGroupHolder2
{
	TextView title;
	ImageView flag;

}
