package com.tallario.bongda0h.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Row holder for BetListAdapter (item_lv_game_bet). Field-only; the adapter fills every reference
 * when it inflates a row.
 */
class GameBetViewHolder {
	TextView statusView, timeView, scoreView;
	TextView team1NameView, team2NameView;
	TextView au1View, au2View, au3View;
	TextView a1View, a2View, a3View;
	TextView tx1View, tx2View, tx3View;
	RelativeLayout layoutAu, layoutA, layoutTx;
	ImageView team1Logo, team2Logo;
	View matchDetailView;
}
