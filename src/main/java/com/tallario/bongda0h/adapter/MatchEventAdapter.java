/*
 * Renders each MatchEvent as a timeline row, with the minute in the middle and the event in either
 * the team 1 or the team 2 column. A fresh row is inflated on every call, so every view starts
 * from its layout defaults and nothing has to be reset. The side comes from comparing the event's
 * team id with AppUtils.currentMatch. The event type then picks the icon, the player text and any
 * extra label. Any exception during binding is caught, and the row is returned as far as it was
 * filled.
 */
package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.MatchEvent;
import com.tallario.bongda0h.util.AppUtils;

import java.util.List;

public class MatchEventAdapter extends ArrayAdapter<MatchEvent> {

	public MatchEventAdapter(Context context, int resource, List<MatchEvent> matchEvent) {
		super(context, resource, matchEvent);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MatchEvent _matchEvent = getItem(position);

		convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_lv_event_matchdetai, parent, false);

		// Everything below sits inside one catch-all. For example, a null team id or a null
		// currentMatch throws at the side check, and the row keeps only the minute, its styling
		// and the in/out texts set before that check.
		try {

			TextView tvEventPlayerTeam1 = (TextView) convertView.findViewById(R.id.tvEventPlayerTeam1);
			TextView tvEventPlayerTeam2 = (TextView) convertView.findViewById(R.id.tvEventPlayerTeam2);
			TextView tvEventPlayerTeam1MoreInfo = (TextView) convertView.findViewById(R.id.tvEventPlayerTeam1MoreInfo);
			TextView tvEventPlayerTeam2MoreInfo = (TextView) convertView.findViewById(R.id.tvEventPlayerTeam2MoreInfo);
			TextView tvEventPlayerInTeam1 = (TextView) convertView.findViewById(R.id.tvEventPlayerInTeam1);
			TextView tvEventPlayerInTeam2 = (TextView) convertView.findViewById(R.id.tvEventPlayerInTeam2);
			TextView tvEventPlayerOutTeam1 = (TextView) convertView.findViewById(R.id.tvEventPlayerOutTeam1);
			TextView tvEventPlayerOutTeam2 = (TextView) convertView.findViewById(R.id.tvEventPlayerOutTeam2);

			TextView tvMinutesEvent = (TextView) convertView.findViewById(R.id.tvMinutesEvent);
			View vMinutesEvent = convertView.findViewById(R.id.vMinutesEvent);
			ImageView imgEventTeam1 = (ImageView) convertView.findViewById(R.id.imgEventTeam1);
			ImageView imgEventTeam2 = (ImageView) convertView.findViewById(R.id.imgEventTeam2);

			// The minute text is set for every event type, including types outside 1 to 11.
			tvMinutesEvent.setText(_matchEvent.getMinuteText());

			// Types 10 and 11 hide vMinutesEvent and show a bold minute, which the next check
			// colors new_main_bar. Every other type gets opaque white (0xFFFFFFFF).
			if (getItem(position).getEventType() == 10 || getItem(position).getEventType() == 11) {
				vMinutesEvent.setVisibility(View.GONE);
				tvMinutesEvent.setTypeface(null, Typeface.BOLD);
			}
			if (getItem(position).getEventType() == 10 || getItem(position).getEventType() == 11) {
				tvMinutesEvent.setTextColor(getContext().getResources().getColor(R.color.new_main_bar));
			} else {
				tvMinutesEvent.setTextColor(0xFFFFFFFF);
			}
			// The in and out views of both teams are filled for every event. Only a type 8 event
			// makes them visible, and only on its own side.
			tvEventPlayerInTeam1.setText(getItem(position).getPlayerName());
			tvEventPlayerInTeam2.setText(getItem(position).getSecondPlayerName());

			tvEventPlayerOutTeam1.setText(getItem(position).getPlayerName());
			tvEventPlayerOutTeam2.setText(getItem(position).getSecondPlayerName());

			// An event whose team id matches the current match's home team id (ignoring case) goes in the
			// team 1 column. Every other event goes in the team 2 column.
			if (getItem(position).getTeamId().equalsIgnoreCase(AppUtils.currentMatch.getUrl())) {
				// The icon view is made visible before the type is checked, so a type outside 1 to
				// 9 shows the icon view with no image set by this code.
				imgEventTeam1.setVisibility(View.VISIBLE);
				switch (getItem(position).getEventType()) {
				// Type 1 shows the goal icon and the player name.
				case 1: {
					imgEventTeam1.setImageResource(R.drawable.icon_goal);
					tvEventPlayerTeam1.setVisibility(View.VISIBLE);
					tvEventPlayerTeam1.setText(getItem(position).getPlayerName());
				}
					break;
				// Type 2 shows the penalty taker icon, with "penalty" as the extra label.
				case 2: {
					tvEventPlayerTeam1MoreInfo.setVisibility(View.VISIBLE);
					tvEventPlayerTeam1MoreInfo.setText("penalty");
					imgEventTeam1.setImageResource(R.drawable.icon_penalty_taker);
					tvEventPlayerTeam1.setVisibility(View.VISIBLE);
					tvEventPlayerTeam1.setText(getItem(position).getPlayerName());
				}
					break;
				// Type 3 shows the own goal icon, with the phan_luoi_nha string as the label.
				case 3: {
					tvEventPlayerTeam1MoreInfo.setVisibility(View.VISIBLE);
					tvEventPlayerTeam1MoreInfo.setText(getContext().getResources().getString(R.string.phan_luoi_nha));
					imgEventTeam1.setImageResource(R.drawable.icon_own_goal);
					tvEventPlayerTeam1.setVisibility(View.VISIBLE);
					tvEventPlayerTeam1.setText(getItem(position).getPlayerName());
				}
					break;
				// Type 4 first sets a missed-penalty icon and label, but the later calls win. The
				// row ends up like type 2, with the penalty taker icon and the "penalty" label.
				case 4: {
					tvEventPlayerTeam1.setVisibility(View.VISIBLE);
					tvEventPlayerTeam1.setText(getItem(position).getPlayerName());
					tvEventPlayerTeam1MoreInfo.setVisibility(View.VISIBLE);
					imgEventTeam1.setImageResource(R.drawable.icon_e_penalty_miss);
					tvEventPlayerTeam1MoreInfo.setText(getContext().getString(R.string.sut_hong) + " penalty");
					tvEventPlayerTeam1MoreInfo.setText("penalty");
					imgEventTeam1.setImageResource(R.drawable.icon_penalty_taker);
				}
					break;
				// Type 5 shows the missed-penalty icon with the sut_hong string followed by "
				// penalty"; the repeated calls set the same values again.
				case 5: {
					tvEventPlayerTeam1.setVisibility(View.VISIBLE);
					tvEventPlayerTeam1.setText(getItem(position).getPlayerName());
					tvEventPlayerTeam1MoreInfo.setVisibility(View.VISIBLE);
					imgEventTeam1.setImageResource(R.drawable.icon_e_penalty_miss);
					tvEventPlayerTeam1MoreInfo.setText(getContext().getString(R.string.sut_hong) + " penalty");
					tvEventPlayerTeam1MoreInfo.setText(getContext().getString(R.string.sut_hong) + " penalty");
					imgEventTeam1.setImageResource(R.drawable.icon_e_penalty_miss);
				}
					break;
				// Types 6, 7 and 9 each show the player name, with the red card, yellow card and
				// yellow_red_card icon respectively.
				case 6: {
					imgEventTeam1.setImageResource(R.drawable.icon_e_red_card);
					tvEventPlayerTeam1.setVisibility(View.VISIBLE);
					tvEventPlayerTeam1.setText(getItem(position).getPlayerName());
				}
					break;
				case 7: {
					imgEventTeam1.setImageResource(R.drawable.icon_e_yellow_card);
					tvEventPlayerTeam1.setVisibility(View.VISIBLE);
					tvEventPlayerTeam1.setText(getItem(position).getPlayerName());
				}

					break;
				// Type 8 shows both the in and out views, with the player name in the in view and
				// the second player name in the out view.
				case 8: {
					imgEventTeam1.setImageResource(R.drawable.icon_e_substitution);
					tvEventPlayerInTeam1.setVisibility(View.VISIBLE);
					tvEventPlayerOutTeam1.setVisibility(View.VISIBLE);
					tvEventPlayerInTeam1.setText(getItem(position).getPlayerName());
					tvEventPlayerOutTeam1.setText(getItem(position).getSecondPlayerName());
				}

					break;
				case 9: {
					imgEventTeam1.setImageResource(R.drawable.icon_e_yellow_red_card);
					tvEventPlayerTeam1.setVisibility(View.VISIBLE);
					tvEventPlayerTeam1.setText(getItem(position).getPlayerName());
				}

					break;
				}
			} else {
				// Every event whose team id does not match goes to the team 2 column, including
				// one with an empty id. The type handling there mirrors the team 1 side.
				imgEventTeam2.setVisibility(View.VISIBLE);
				switch (getItem(position).getEventType()) {
				case 1: {
					imgEventTeam2.setImageResource(R.drawable.icon_goal);
					tvEventPlayerTeam2.setVisibility(View.VISIBLE);
					tvEventPlayerTeam2.setText(getItem(position).getPlayerName());
				}
					break;
				case 2: {
					tvEventPlayerTeam2MoreInfo.setVisibility(View.VISIBLE);
					tvEventPlayerTeam2MoreInfo.setText("penalty");
					imgEventTeam2.setImageResource(R.drawable.icon_penalty_taker);
					tvEventPlayerTeam2.setVisibility(View.VISIBLE);
					tvEventPlayerTeam2.setText(getItem(position).getPlayerName());
				}
					break;
				case 3: {
					tvEventPlayerTeam2MoreInfo.setVisibility(View.VISIBLE);
					tvEventPlayerTeam2MoreInfo.setText(getContext().getResources().getString(R.string.phan_luoi_nha));
					imgEventTeam2.setImageResource(R.drawable.icon_own_goal);
					tvEventPlayerTeam2.setVisibility(View.VISIBLE);
					tvEventPlayerTeam2.setText(getItem(position).getPlayerName());
				}
					break;
				case 4: {
					tvEventPlayerTeam2.setVisibility(View.VISIBLE);
					tvEventPlayerTeam2.setText(getItem(position).getPlayerName());
					tvEventPlayerTeam2MoreInfo.setVisibility(View.VISIBLE);
					imgEventTeam2.setImageResource(R.drawable.icon_e_penalty_miss);
					tvEventPlayerTeam2MoreInfo.setText(getContext().getString(R.string.sut_hong) + " penalty");
					// As on the team 1 side, the last calls leave type 4 showing the penalty taker
					// icon and the "penalty" label.
					tvEventPlayerTeam2MoreInfo.setText("penalty");
					imgEventTeam2.setImageResource(R.drawable.icon_penalty_taker);
				}
					break;
				case 5: {
					tvEventPlayerTeam2.setVisibility(View.VISIBLE);
					tvEventPlayerTeam2.setText(getItem(position).getPlayerName());
					tvEventPlayerTeam2MoreInfo.setVisibility(View.VISIBLE);
					imgEventTeam2.setImageResource(R.drawable.icon_e_penalty_miss);
					tvEventPlayerTeam2MoreInfo.setText(getContext().getString(R.string.sut_hong) + " penalty");
					tvEventPlayerTeam2MoreInfo.setText(getContext().getString(R.string.sut_hong) + " penalty");
					imgEventTeam2.setImageResource(R.drawable.icon_e_penalty_miss);
				}
					break;
				case 6: {
					imgEventTeam2.setImageResource(R.drawable.icon_e_red_card);
					tvEventPlayerTeam2.setVisibility(View.VISIBLE);
					tvEventPlayerTeam2.setText(getItem(position).getPlayerName());
				}
					break;
				case 7:
					imgEventTeam2.setImageResource(R.drawable.icon_e_yellow_card);
					tvEventPlayerTeam2.setVisibility(View.VISIBLE);
					tvEventPlayerTeam2.setText(getItem(position).getPlayerName());

					break;
				case 8: {
					imgEventTeam2.setImageResource(R.drawable.icon_e_substitution);
					tvEventPlayerInTeam2.setVisibility(View.VISIBLE);
					tvEventPlayerOutTeam2.setVisibility(View.VISIBLE);
					tvEventPlayerInTeam2.setText(getItem(position).getPlayerName());
					tvEventPlayerOutTeam2.setText(getItem(position).getSecondPlayerName());
				}

					break;
				case 9: {
					imgEventTeam2.setImageResource(R.drawable.icon_e_yellow_red_card);
					tvEventPlayerTeam2.setVisibility(View.VISIBLE);
					tvEventPlayerTeam2.setText(getItem(position).getPlayerName());
				}
					break;
				}
			}

		} catch (Exception e) {
		}

		return convertView;
	}
}
