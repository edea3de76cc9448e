/*
 * Holds a league header's flag image and three labels, so getGroupView looks them up once per
 * inflated view.
 */
package com.tallario.bongda0h.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class LeagueHeaderViewHolder {
    ImageView flagView;
    TextView topLabel, abcLabel, nameLabel;
}
