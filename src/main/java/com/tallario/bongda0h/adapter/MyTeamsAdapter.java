/*
 * Lists followed teams with one MatchResult per row, showing the name from getStage and a rounded
 * image whose address is built from getRound. The teams field is the same list passed to the
 * ArrayAdapter superclass. Because of that, each row's TeamRemoveListener can remove from it and
 * the change shows after notifyDataSetChanged.
 */
package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.MatchResult;

import java.util.ArrayList;

public class MyTeamsAdapter extends ArrayAdapter<MatchResult> {
	Toast toast;
	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
	.showImageOnLoading(R.drawable.ic_load_img)
	.showImageForEmptyUri(R.drawable.ic_load_img)
	.showImageOnFail(R.drawable.ic_load_img)
	.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
	.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(5))
	.build();
	ArrayList<MatchResult> teams;

	public MyTeamsAdapter(Context context, int textViewResourceId, ArrayList<MatchResult> teams) {
		super(context, textViewResourceId, teams);
		this.teams = teams;
	}

	/**
	 * Cancels the previous toast first so only the latest message stays visible.
	 */
	void showToast(String msg) {
		if (toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
		toast.show();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MatchResult team = teams.get(position);

		// Rows are inflated only when no recycled view is given. Child views are then looked up
		// with findViewById on every bind, since no holder is kept.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext())
					.inflate(R.layout.item_lv_my_teams, parent, false);
		}

		convertView.setBackgroundResource(R.drawable.selector_item_lv);
		// Odd positions use the alternate selector, e.g. rows 0, 1 and 2 get selector_item_lv,
		// selector_item_lv_1 and selector_item_lv.
		if (position%2 == 1) {
			convertView.setBackgroundResource(R.drawable.selector_item_lv_1);
		}

		ImageView teamImageView = (ImageView) convertView
				.findViewById(R.id.imgLvMyTeams);
		ImageView removeButton = (ImageView) convertView
				.findViewById(R.id.imgButtonLvMyTeams);

		TextView nameView = (TextView) convertView
				.findViewById(R.id.tvNameLvMyTeams);
		nameView.setText(team.getStage());

		String url = "http://img-api.scores.example/teams/32/" + team.getRound() + ".png";
		imageLoader.displayImage(url, teamImageView, displayOptions);
		
		// The position is captured now and later used by the listener to remove that index.
		removeButton.setOnClickListener(new TeamRemoveListener(this, team, position));

		return convertView;
	}
}
