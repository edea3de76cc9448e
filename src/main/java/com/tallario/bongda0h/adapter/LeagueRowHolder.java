/*
 * Holds the views of one league table row, stored in the row's tag so recycled rows skip lookups.
 */
package com.tallario.bongda0h.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class LeagueRowHolder
{
	TextView position;
	TextView teamName;
	TextView played;
	TextView won;
	TextView drawn;
	TextView lost;
	TextView goalDiff;
	TextView points;
	ImageView flag;
	RelativeLayout rowLayout; 

	
}
