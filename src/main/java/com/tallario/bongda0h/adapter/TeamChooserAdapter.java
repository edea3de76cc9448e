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
import com.tallario.bongda0h.model.MatchResult;

import java.util.ArrayList;

/**
 * Rows use no holder, so all three views are looked up on every getView call.
 */
public class TeamChooserAdapter extends ArrayAdapter<MatchResult> {

	g_2 imageLoader = g_2.a();
	d_2 displayOptions;

	public TeamChooserAdapter(Context context, int resource,
			ArrayList<MatchResult> objects) {
		super(context, resource, objects);
		displayOptions = new f_2()
				.a(R.drawable.ic_load_img)
				.b(R.drawable.ic_load_img)
				.c(R.drawable.ic_load_img)
				.a(Bitmap.Config.RGB_565).a(true)
				.b(true).c(true).a();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MatchResult match = this.getItem(position);

		View rootView = convertView;
		if (null == rootView) {
			// Passing the parent with attachToRoot false keeps the layout's own parameters without
			// adding the row to the list.
			rootView = LayoutInflater.from(getContext()).inflate(
					R.layout.item_lv_choose_teams, parent, false);

		}

		ImageView ivAvatar = (ImageView) rootView
				.findViewById(R.id.imgLvChooseTeams);
		ImageView checkImgView = (ImageView) rootView
				.findViewById(R.id.imgCheckLvChooseTeams);
		((TextView) rootView.findViewById(R.id.tvNameLvChooseTeams))
				.setText(match.getStage());
		// The round value picks the image. For example, round 15 gives ".../teams/32/15.png". No
		// listener is passed, so these images never fade.
		String uri = "http://img-api.scores.example/teams/32/"
				+ match.getRound() + ".png";
		imageLoader
				.a(uri, ivAvatar, displayOptions);
		// Reset first because a recycled row may still show the previous item's check mark.
		checkImgView.setVisibility(View.GONE);
		if (match.getAttendance() == 1) {
			checkImgView.setVisibility(View.VISIBLE);
		}

		return rootView;
	}

}
