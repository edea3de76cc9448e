/*
 * Feeds a RecyclerView with the lineup players whose status is non-zero, home side first, then
 * away. Each row uses one of two layouts chosen by its side's type. It shows name, shirt number,
 * avatar and a rating badge colored by band. Avatar taps go to LineupPlayerClickListener, and
 * LineupViewHolder holds the row views.
 */
package com.tallario.bongda0h.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.TeamStanding;
import com.tallario.bongda0h.util.AppUtils;

import java.util.ArrayList;

public class LineupAdapter extends RecyclerView.Adapter {

	final LineupFragment fragment;
	
	private ArrayList<TeamStanding> players = new ArrayList<TeamStanding>();
	private int homeType;
	private int awayType;
	
	/**
	 * Scans forward, taking entries until the first "away" side, then scans backward from the end,
	 * taking entries until the first "home" side. Away players therefore come out in reverse
	 * order. Example: [H1, H2, A1, A2] gives H1, H2, A2, A1, minus any entry with status 0.
	 */
	public LineupAdapter(final LineupFragment _fragment, ArrayList<TeamStanding> data, int _homeType, int _awayType) {
		fragment = _fragment;
		for (int i=0; i<data.size(); i++) {
			if (data.get(i).getSide().equalsIgnoreCase("away")) break;
			if (data.get(i).getStatus()!=0) players.add(data.get(i));
		}
		for (int i=data.size()-1; i>=0; i--) {
			if (data.get(i).getSide().equalsIgnoreCase("home")) break;
			if (data.get(i).getStatus()!=0) players.add(data.get(i));
		}
		homeType = _homeType;
		awayType = _awayType;
	}

	@Override
	public int getItemCount() {
		return players.size();
	}
	
	/**
	 * Returns 4 when the player's side has type 4, otherwise 5. inflateViewHolder maps 4 to
	 * item_recyclerview_lineup and any other value to item_recyclerview_lineup_one.
	 */
	@Override
	public int getItemViewType(int position) {
		if ((players.get(position).getSide().equalsIgnoreCase("home") && homeType==4)
				|| (players.get(position).getSide().equalsIgnoreCase("away") && awayType==4)
		) return 4;
		else return 5;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder pos, int position) {
		bindPlayer((LineupViewHolder) pos, position);
	}
	
	public void bindPlayer(LineupViewHolder holder, int position) {
		final TeamStanding item = players.get(position);

		holder.nameText.setText(players.get(position).getTitle());
		holder.shirtText.setText(""+players.get(position).getShirtNumber());
		
		// The avatar is loaded by player id only when AppUtils.isIconShown allows it. Otherwise
		// the placeholder drawable is set.
		if (AppUtils.isIconShown(fragment.getActivity())) ImageLoader.getInstance().displayImage("http://img-api.scores.example/players/"+players.get(position).getPlayerId()+".png", holder.avatarImage, LineupFragment.imageOptions);
		else holder.avatarImage.setImageResource(R.drawable.no_player_img);
		
		// A new listener is set on every bind, so a recycled row always opens the player it
		// currently shows.
		holder.avatarImage.setOnClickListener(new LineupPlayerClickListener(this, item));
		
		// An unparsable rating throws and hides the badge, and both branches set visibility, which
		// resets recycled rows. Example: 6.7 falls in [6.5, 7) and gets rate_6_7_2; 8 or more gets
		// rate_8_10.
		try {
			double mark = Double.parseDouble(item.getRate());
			holder.rateText.setText(item.getRate());
			holder.rateText.setVisibility(View.VISIBLE);
			if (mark<5) holder.rateText.setBackgroundColor(fragment.getResources().getColor(R.color.rate_0_5));
			else if (mark>=5 && mark<6) holder.rateText.setBackgroundColor(fragment.getResources().getColor(R.color.rate_5_6));
			else if (mark>=6 && mark<6.5) holder.rateText.setBackgroundColor(fragment.getResources().getColor(R.color.rate_6_7_1));
			else if (mark>=6.5 && mark<7) holder.rateText.setBackgroundColor(fragment.getResources().getColor(R.color.rate_6_7_2));
			else if (mark>=7 && mark<8) holder.rateText.setBackgroundColor(fragment.getResources().getColor(R.color.rate_7_8));
			else holder.rateText.setBackgroundColor(fragment.getResources().getColor(R.color.rate_8_10));
		} catch (Exception e) {
			holder.rateText.setVisibility(View.GONE);
		}
	}
	
	public LineupViewHolder inflateViewHolder(ViewGroup parent, int type) {
		View layoutView;
		if (type==4) {
			layoutView = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.item_recyclerview_lineup, parent, false);
		} else {
			layoutView = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.item_recyclerview_lineup_one, parent, false);
		}
		return new LineupViewHolder(this, layoutView);
	}

}
