/*
 * Caches the five text views of one live-guide child row so they are looked up once per inflation.
 */
package com.tallario.bongda0h.adapter;

import android.widget.TextView;

class LiveGuideViewHolder {
	TextView statusView;
	TextView team1View;
	TextView team2View;
	TextView leagueView;
	TextView nameView;
}
