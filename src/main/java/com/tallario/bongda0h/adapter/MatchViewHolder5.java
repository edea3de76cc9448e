/*
 * Caches a match row's views: league, status and result texts, two row layouts, team names and
 * logos, score, time and date, hdpView, ouView, three odds views and two odds layouts.
 */
package com.tallario.bongda0h.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class MatchViewHolder5 {
	TextView leagueView, statusView, resultView;
	RelativeLayout rowTop;
	RelativeLayout rowBottom;
	TextView homeName, awayName;
	TextView scoreView, timeView, dateView;
	TextView hdpView, ouView, oddsHome, oddsDraw, oddsAway;
	ImageView homeLogo, awayLogo;
	View oddsLayoutA, oddsLayoutB;
}
