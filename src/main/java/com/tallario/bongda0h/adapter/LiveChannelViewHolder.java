/*
 * Holds one child row's two logo views and six text views, cached in the row's tag.
 */
package com.tallario.bongda0h.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class LiveChannelViewHolder {
    ImageView teamLogo1, teamLogo2;
    TextView statusText, scoreText, team1Text, team2Text, regText, leagueText;
}
