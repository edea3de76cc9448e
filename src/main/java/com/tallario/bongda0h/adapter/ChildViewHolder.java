/*
 * Holds the views of one predict-history child row, found once by PredictHistoryAdapter and kept
 * as that row's tag.
 */
package com.tallario.bongda0h.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ChildViewHolder {
	ImageView team1Logo;
	ImageView team2Logo;
	TextView timeMatch;
	TextView score;
	TextView team1Name;
	TextView team2Name;
	TextView odd1;
	TextView odd2;
	TextView odd3;
	TextView result;
	TextView returnCoin;
	TextView coinBet;
}
