/*
 * Caches one row's child views so that recycled rows skip findViewById. MatchListAdapter fills
 * most fields from its layout, while BonusListAdapter fills only bonusText, so the other fields
 * stay null in its holders.
 */
package com.tallario.bongda0h.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class MatchViewHolder {
    ImageView team1Logo;
    ImageView team2Logo;

    TextView titleText;
    TextView team1Name;
    TextView team2Name;
    TextView leagueName;
    TextView matchTime;
    TextView eventTime;

    TextView actionButton;

    TextView bonusText;

    View groupView;

    ImageView background1;
    ImageView background2;
    RelativeLayout cover;
    RelativeLayout cover2;

    ListView coverListView;
    ListView coverListView1;
}
