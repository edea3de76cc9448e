package com.tallario.bongda0h.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Row holder for MatchesAdapter (item_lv_matchs). Field-only; the adapter fills every reference
 * when it inflates a row. tvCard1-5 are the home team's card counters, tvCard6-10 the away team's.
 */
class MatchViewHolder3 {
	ImageView imgTeam1, imgTeam2;
	TextView status, score1, score2;
	TextView matchesNameTeam1, matchesNameTeam2;
	TextView tvCard1, tvCard2, tvCard3, tvCard4, tvCard5;
	TextView tvCard6, tvCard7, tvCard8, tvCard9, tvCard10;
	TextView tvBetMatchItem, tvMediaMatchItem, tvEventMatchItem;
	RelativeLayout layoutItemMaches;
	View tvItemMatchesFolow;
	TextView tvMachTime;
	View tvItemMatchesNotify;
	TextView tvItemMatchesHth;
}
