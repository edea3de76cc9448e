package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.f.a.b.d_2;
import com.f.a.b.f_2;
import com.f.a.b.g_2;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.MatchResult;

import java.util.ArrayList;

/**
 * Flat list of followed teams. Each MatchResult's getStage supplies the shown name and getRound
 * names the image.
 */
public class MyTeamsAdapter extends ArrayAdapter<MatchResult> {
	Toast toast;
	g_2 imageLoader = g_2.a();
	d_2 displayOptions = new f_2()
	.a(R.drawable.ic_load_img)
	.b(R.drawable.ic_load_img)
	.c(R.drawable.ic_load_img)
	.a(true).b(true).c(true)
	.a(new com.f.a.b.c.c(5))
	.a();
	ArrayList<MatchResult> teams;

	/**
	 * teams is the same list given to ArrayAdapter, so removals by TeamRemoveListener are seen by
	 * the adapter too.
	 */
	public MyTeamsAdapter(Context context, int textViewResourceId, ArrayList<MatchResult> teams) {
		super(context, textViewResourceId, teams);
		this.teams = teams;
	}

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

		// There is no view holder, so the three child views are looked up on every bind.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext())
					.inflate(R.layout.item_lv_my_teams, parent, false);
		}

		// The default selector is reset first so a recycled row doesn't keep the odd-row one. Odd
		// positions (1, 3, …) get selector_item_lv_1.
		convertView.setBackgroundResource(R.drawable.selector_item_lv);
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
		imageLoader.a(url, teamImageView, displayOptions);
		
		removeButton.setOnClickListener(new TeamRemoveListener(this, team, position));

		return convertView;
	}
}
