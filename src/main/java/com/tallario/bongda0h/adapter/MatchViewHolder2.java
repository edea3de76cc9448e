package com.tallario.bongda0h.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row holder for HeadToHeadAdapter (item_lv_head_to_head_odd). Field-only; the adapter fills every
 * reference when it inflates a row.
 */
class MatchViewHolder2 {
	ImageView imgTeam1, imgTeam2;
	TextView tvTimeMatch, tvScore, tvTeam1, tvTeam2;
	TextView tvOdd1, tvOdd2, tvOdd3;
	TextView tvResult, tvCoinBet, tvName1;
	ImageView imgAvatar1;
	LinearLayout layoutAccept;
	ImageView imgHome, imgGuest;
	TextView tvNameHome, tvNameGuest;
	TextView tvTextAccept1, tvTextAccept2;
	TextView tvTime, tvDes, tvHistory, tvInfo, tvTimeExpire, tvMessStatus;
}
