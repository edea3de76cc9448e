/*
 * Binds League items to item_lv_choose_teams rows. Each row shows the league name, a country flag
 * loaded by country id with rounded corners, and a check mark when getChecked returns 1.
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
import com.tallario.bongda0h.model.League;

import java.util.ArrayList;

public class ChooseTeamsAdapter extends ArrayAdapter<League> {
	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;

	public ChooseTeamsAdapter(Context context, int resource, ArrayList<League> data) {
		super(context, resource, data);
		// RGB_565 uses two bytes per pixel, half of ARGB_8888, and RoundedBitmapDisplayer(5)
		// rounds the corners with a 5-pixel radius. ic_load_img stands in while loading, for an
		// empty URI and on failure.
		displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_load_img)
		.showImageForEmptyUri(R.drawable.ic_load_img)
		.showImageOnFail(R.drawable.ic_load_img).bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
		.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(5)).build();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		League teams = getItem(position);
		// A recycled row is reused, but its sub-views are looked up again on every call, since no
		// holder is stored.
		if(convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_lv_choose_teams, parent, false);
		}
		ImageView teamsImg = (ImageView) convertView.findViewById(R.id.imgLvChooseTeams);
		ImageView checkImg = (ImageView) convertView.findViewById(R.id.imgCheckLvChooseTeams);
		TextView teamsName = (TextView) convertView.findViewById(R.id.tvNameLvChooseTeams);

		teamsName.setText(teams.getName());
		imageLoader.displayImage("http://img-api.scores.example/countries/32/" + teams.getCountryId() + ".png", teamsImg, displayOptions);
		// The mark is hidden first and shown only for getChecked() == 1, so a recycled row never
		// keeps an earlier row's mark; any other value, such as 0 or 2, leaves it hidden.
		checkImg.setVisibility(View.GONE);
		if(teams.getChecked() == 1) {
			checkImg.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
