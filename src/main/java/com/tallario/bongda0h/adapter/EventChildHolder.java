package com.tallario.bongda0h.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder for GameEventAdapter's child rows (item_lv_game_event). Field-only; the adapter fills
 * every reference when it inflates a row.
 */
class EventChildHolder {
	TextView statusView, timeView, dateView, scoreView;
	TextView homeName, awayName;
	ImageView homeLogo, awayLogo;
	TextView betSideOneView, betSideTwoView, betDrawView;
	View matchDetailView;
}
