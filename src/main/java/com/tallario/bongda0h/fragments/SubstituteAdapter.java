/*
 * ListView adapter for substitute players. Each row shows avatar, name, shirt number, position and
 * a rating badge colored with the same bands LineupAdapter uses. A row view and its
 * SubstituteViewHolder are reused through the view tag. Taps go to SubstituteClickListener.
 * LineupFragment supplies the resources and image options.
 */
package com.tallario.bongda0h.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.customviews.CircleImageView;
import com.tallario.bongda0h.model.TeamStanding;
import com.tallario.bongda0h.util.AppUtils;

import java.util.ArrayList;

public class SubstituteAdapter extends ArrayAdapter<TeamStanding> {
	
	final LineupFragment fragment;

	/**
	 * textViewResourceId reaches only ArrayAdapter, whose default row view is replaced by the
	 * getView override below.
	 */
	public SubstituteAdapter(LineupFragment _fragment, Context context, int textViewResourceId, ArrayList<TeamStanding> objects) {
		super(context, textViewResourceId, objects);
		fragment = _fragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Get the data item for this position
		final TeamStanding item = getItem(position);
		SubstituteViewHolder viewHolder;
		
		// Check if an existing view is being reused, otherwise inflate the view
		if (convertView == null) {
			// The holder is stored with setTag, so a reused convertView must carry a
			// SubstituteViewHolder as its tag.
			viewHolder = new SubstituteViewHolder(this);
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_lv_match_lineup_sub, parent, false);
			viewHolder.avatarImage = (CircleImageView) convertView.findViewById(R.id.imgItemLvMatchLineupSub);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.tvItemLvMatchLineupSubName);
			viewHolder.shirtText = (TextView) convertView.findViewById(R.id.tvItemLvMatchLineupSubShirt);
			viewHolder.positionText = (TextView) convertView.findViewById(R.id.tvItemLvMatchLineupSubPosotion);
			viewHolder.rateText = (TextView) convertView.findViewById(R.id.tvItemLvMatchLineupSubRate);
			convertView.setTag(viewHolder);
        } else {
        	viewHolder = (SubstituteViewHolder) convertView.getTag();
        }
		
		// Populate the data into the template view using the data object
		viewHolder.nameText.setText(item.getTitle());
		viewHolder.shirtText.setText(""+item.getShirtNumber());
		viewHolder.positionText.setText(item.getPosition());
		
		// An unparsable rating throws and hides the badge. Both branches set visibility, which
		// resets rows reused from another player. Example: 5.9 falls in [5, 6) and gets rate_5_6;
		// a value below 5 gets rate_0_5.
		try {
			double mark = Double.parseDouble(item.getRate());
			viewHolder.rateText.setText(item.getRate());
			viewHolder.rateText.setVisibility(View.VISIBLE);
			if (mark<5) viewHolder.rateText.setBackgroundColor(fragment.getResources().getColor(R.color.rate_0_5));
			else if (mark>=5 && mark<6) viewHolder.rateText.setBackgroundColor(fragment.getResources().getColor(R.color.rate_5_6));
			else if (mark>=6 && mark<6.5) viewHolder.rateText.setBackgroundColor(fragment.getResources().getColor(R.color.rate_6_7_1));
			else if (mark>=6.5 && mark<7) viewHolder.rateText.setBackgroundColor(fragment.getResources().getColor(R.color.rate_6_7_2));
			else if (mark>=7 && mark<8) viewHolder.rateText.setBackgroundColor(fragment.getResources().getColor(R.color.rate_7_8));
			else viewHolder.rateText.setBackgroundColor(fragment.getResources().getColor(R.color.rate_8_10));
		} catch (Exception e) {
			viewHolder.rateText.setVisibility(View.GONE);
		}
		
		// The avatar is loaded by player id only when AppUtils.isIconShown allows it; otherwise
		// the placeholder is set.
		if (AppUtils.isIconShown(fragment.getActivity())) ImageLoader.getInstance().displayImage("http://img-api.scores.example/players/"+item.getPlayerId()+".png", viewHolder.avatarImage, LineupFragment.imageOptions);
		else viewHolder.avatarImage.setImageResource(R.drawable.no_player_img);
		
		// A new listener is set on every getView, so a recycled row opens the player it currently
		// shows.
		convertView.setOnClickListener(new SubstituteClickListener(this, item));
		
		// Return the completed view to render on screen
		return convertView;
	}

}
