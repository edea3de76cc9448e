package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.f.a.b.d_2;
import com.f.a.b.f_2;
import com.f.a.b.g_2;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.League;

import java.util.ArrayList;

/**
 * League picker rows: name, country image, and a check mark shown only for leagues whose selected
 * flag is 1.
 */
public class ChooseTeamsAdapter extends ArrayAdapter<League> {
	g_2 imageLoader = g_2.a();
	d_2 displayOptions;

	public ChooseTeamsAdapter(Context context, int resource, ArrayList<League> data) {
		super(context, resource, data);
		displayOptions = new f_2()
		.a(R.drawable.ic_load_img)
		.b(R.drawable.ic_load_img)
		.c(R.drawable.ic_load_img).a(Bitmap.Config.RGB_565).a(true).b(true).c(true)
		.a(new com.f.a.b.c.c(5)).a();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		League teams = getItem(position);
		// Rows are recycled here, so every view below is set again on each bind.
		if(convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_lv_choose_teams, parent, false);
		}
		ImageView teamsImg = (ImageView) convertView.findViewById(R.id.imgLvChooseTeams);
		ImageView checkImg = (ImageView) convertView.findViewById(R.id.imgCheckLvChooseTeams);
		TextView teamsName = (TextView) convertView.findViewById(R.id.tvNameLvChooseTeams);

		teamsName.setText(teams.getName());
		imageLoader.a("http://img-api.scores.example/countries/32/" + teams.getCountryId() + ".png", teamsImg, displayOptions);
		// Hidden first, then shown only when selected equals 1, so a recycled row never keeps an
		// old check mark.
		checkImg.setVisibility(View.GONE);
		if(teams.getChecked() == 1) {
			checkImg.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
