/*
 * Holds the name, shirt number, rating and avatar views of one lineup row, found once in whichever
 * of the two row layouts was inflated, so that LineupAdapter.bindPlayer can fill them on each bind
 * without further lookups.
 */
package com.tallario.bongda0h.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallario.bongda0h.R;

public class LineupViewHolder extends RecyclerView.ViewHolder {

	final LineupAdapter adapter;
	public TextView nameText;
	public TextView shirtText;
	public TextView rateText;
	public ImageView avatarImage;
	
	public LineupViewHolder(LineupAdapter _adapter, View itemView) {
		super(itemView);
		adapter = _adapter;
		nameText = (TextView) itemView.findViewById(R.id.tvItemRviewLineupName);
		shirtText = (TextView) itemView.findViewById(R.id.tvItemRviewLineupShirtNumber);
		rateText = (TextView) itemView.findViewById(R.id.tvItemRviewLineupRate);
		avatarImage = (ImageView) itemView.findViewById(R.id.imgItemRviewLineupAvatar);
    }

}
