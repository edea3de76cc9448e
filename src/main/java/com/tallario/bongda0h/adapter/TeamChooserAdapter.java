/*
 * Binds MatchResult items into team-chooser rows: the stage text as the name, a team logo loaded
 * by round number, and a check icon shown only when attendance equals 1. Rows are recycled, but
 * their child views are looked up again on every bind.
 */
package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.MatchResult;

import java.util.ArrayList;

public class TeamChooserAdapter extends ArrayAdapter<MatchResult> {

	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;

	public TeamChooserAdapter(Context context, int resource,
			ArrayList<MatchResult> objects) {
		super(context, resource, objects);
		// The same placeholder is shown while loading, for an empty URI and on failure; bitmaps
		// are decoded as RGB_565 and cached in memory and on disk.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_load_img)
				.showImageForEmptyUri(R.drawable.ic_load_img)
				.showImageOnFail(R.drawable.ic_load_img)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).build();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MatchResult match = this.getItem(position);

		View rootView = convertView;
		if (null == rootView) {
			rootView = LayoutInflater.from(getContext()).inflate(
					R.layout.item_lv_choose_teams, parent, false);

		}

		ImageView ivAvatar = (ImageView) rootView
				.findViewById(R.id.imgLvChooseTeams);
		ImageView checkImgView = (ImageView) rootView
				.findViewById(R.id.imgCheckLvChooseTeams);
		((TextView) rootView.findViewById(R.id.tvNameLvChooseTeams))
				.setText(match.getStage());
		// The logo address is built from the item's round value.
		String uri = "http://img-api.scores.example/teams/32/"
				+ match.getRound() + ".png";
		// No listener is passed, so team logos appear without the fade used for league logos.
		imageLoader
				.displayImage(uri, ivAvatar, displayOptions);
		// The icon is reset before the check so a recycled row does not keep it visible from an
		// earlier item.
		checkImgView.setVisibility(View.GONE);
		if (match.getAttendance() == 1) {
			checkImgView.setVisibility(View.VISIBLE);
		}

		return rootView;
	}

}
