package com.tallario.bongda0h.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Row holder for MatchListAdapter2 (item_lv_matchs). Field-only; the adapter fills every reference
 * when it inflates a row.
 */
class MatchViewHolder4 {
	ImageView imgTeam1, imgTeam2;
	TextView tvStatus, tvScore1, tvScore2;
	TextView tvTeamName1, tvTeamName2;
	TextView tvYellow_red1_1, tvYellow_red1_2, tvYellow_red1_3, tvYellow_red1_4, tvYellow_red1_5;
	TextView tvYellow_red2_1, tvYellow_red2_2, tvYellow_red2_3, tvYellow_red2_4, tvYellow_red2_5;
	TextView tvMatchBet, tvMatchMedia, tvMatchEvent;
	RelativeLayout btnInfoMatch;
	View vItemFolow;
	TextView tvTime;
	ImageView tvNotifyMatch;
}
