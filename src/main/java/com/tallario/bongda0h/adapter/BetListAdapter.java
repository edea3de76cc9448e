/*
 * Feeds an ExpandableListView with league headers and the matches under each, showing start time
 * or score and status, up to three rows of odds, and team logos. Headers come from the groups
 * list, and each header's league id picks its matches out of childrenByGroup. Both collections
 * belong to the caller and are refilled in place by updateData. Child rows are bound through a
 * recycled GameBetViewHolder. Tapping the Au odds views hands the match to openBetDetail through
 * the Open*Listener classes, which either starts BetDetailActivity with the match, a tab and an
 * odd type, or shows an OK dialog when the status is neither "1" nor "2".
 */
package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.BetDetailActivity;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.Match;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class BetListAdapter extends BaseExpandableListAdapter implements View.OnClickListener {
	/**
	 * League header rows, one Match per group. A header's getLeagueId is the key for its matches
	 * in childrenByGroup, so every header needs an entry there or getChild and getChildrenCount
	 * throw.
	 */
	private ArrayList<Match> groups;
	private HashMap<String, ArrayList<Match>> childrenByGroup;
	/**
	 * Shared by child logos and header flags: the ic_load_img drawable stands in while loading,
	 * for an empty URI and on failure, and images are cached in memory and on disk.
	 */
	DisplayImageOptions displayOptions;
	ImageLoader imageLoader = ImageLoader.getInstance();
	private com.nostra13.universalimageloader.core.listener.ImageLoadingListener bitmapDisplayer;
	Context context;
	/**
	 * Keeps the caller's list and map themselves rather than copies, so updateData later clears
	 * and refills those same objects.
	 */
	public BetListAdapter(Context context, ArrayList<Match> groups,
			HashMap<String, ArrayList<Match>> childrenByGroup) {
		this.context = context;
		this.groups = groups;
		this.childrenByGroup = childrenByGroup;

		this.displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_load_img)
		.showImageForEmptyUri(R.drawable.ic_load_img)
		.showImageOnFail(R.drawable.ic_load_img)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).build();
		this.bitmapDisplayer = new TeamImageFadeListener();
	}

	public void updateData(ArrayList<Match> groups,
			HashMap<String, ArrayList<Match>> childrenByGroup) {
		// Clearing comes before copying, so the arguments must be different objects from the held
		// ones; passing the held list back would empty it before addAll runs and leave no rows.
		this.groups.clear();
		this.childrenByGroup.clear();
		this.groups.addAll(groups);
		this.childrenByGroup.putAll(childrenByGroup);
		// Makes the list re-query counts and rebind the visible rows with the new data.
		this.notifyDataSetChanged();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Looks up the group's league id in childrenByGroup, then takes the match at
		// childPosition; for a group with league id L this is
		// childrenByGroup.get(L).get(childPosition).
		return this.childrenByGroup.get(this.groups.get(groupPosition).getLeagueId()).get(
				childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are just positions, which fits hasStableIds returning false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		GameBetViewHolder holder;
		Match bet = (Match) getChild(groupPosition, childPosition);
		// Only a fresh row is inflated and has its sub-views looked up. A recycled row brings its
		// GameBetViewHolder back through getTag, so every field below must be set again on each
		// bind.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_lv_game_bet, null);

			holder = new GameBetViewHolder();

			holder.statusView = (TextView) convertView.findViewById(R.id.tvItemLvGameBetStatus);

			holder.timeView = (TextView) convertView.findViewById(R.id.tvItemLvGameBetTime);
			holder.scoreView = (TextView) convertView.findViewById(R.id.tvItemLvGameBetScore);
			holder.team1NameView = (TextView) convertView.findViewById(R.id.tvItemLvGameBetTeam1);
			holder.team2NameView = (TextView) convertView.findViewById(R.id.tvItemLvGameBetTeam2);

			holder.au1View = (TextView) convertView.findViewById(R.id.tvItemLvGameBetAu1);
			holder.au2View = (TextView) convertView.findViewById(R.id.tvItemLvGameBetAu2);
			holder.au3View = (TextView) convertView.findViewById(R.id.tvItemLvGameBetAu3);

			holder.a1View = (TextView) convertView.findViewById(R.id.tvItemLvGameBetA1);
			holder.a2View = (TextView) convertView.findViewById(R.id.tvItemLvGameBetA2);
			holder.a3View = (TextView) convertView.findViewById(R.id.tvItemLvGameBetA3);

			holder.tx1View = (TextView) convertView.findViewById(R.id.tvItemLvGameBetTx1);
			holder.tx2View = (TextView) convertView.findViewById(R.id.tvItemLvGameBetTx2);
			holder.tx3View = (TextView) convertView.findViewById(R.id.tvItemLvGameBetTx3);

			holder.layoutAu = (RelativeLayout) convertView.findViewById(R.id.layoutItemLvGameBetAu);
			holder.layoutA = (RelativeLayout) convertView.findViewById(R.id.layoutItemLvGameBetA);
			holder.layoutTx = (RelativeLayout) convertView.findViewById(R.id.layoutItemLvGameBetTx);

			holder.team1Logo = (ImageView) convertView.findViewById(R.id.imgItemLvGameBetTeam1);
			holder.team2Logo = (ImageView) convertView.findViewById(R.id.imgItemLvGameBetTeam2);

			holder.matchDetailView = convertView.findViewById(R.id.vItemLvGameBetMatchDetail);

			convertView.setTag(holder);
		} else {
			holder = (GameBetViewHolder) convertView.getTag();
		}

		holder.team1NameView.setText(bet.getTeam1Name());
		holder.team2NameView.setText(bet.getTeam2Name());

		// Status "1" shows only the start time, formatted as HH:mm. Any other status shows the
		// score and status text instead and hides the time.
		if(bet.getStatus().equalsIgnoreCase("1")) {
			holder.timeView.setText(AppUtils.formatUnixTime(bet.getStartTime(), "HH:mm"));
			// INVISIBLE rather than GONE keeps the hidden views' space, so the row layout does not
			// shift between the two cases.
			holder.statusView.setVisibility(View.INVISIBLE);
			holder.scoreView.setVisibility(View.INVISIBLE);
			holder.timeView.setVisibility(View.VISIBLE);
		} else {
			holder.statusView.setVisibility(View.VISIBLE);
			holder.scoreView.setVisibility(View.VISIBLE);
			holder.timeView.setVisibility(View.INVISIBLE);
			holder.scoreView.setText(bet.getScore());
			holder.statusView.setText(bet.getStatusText());
		}

		try {
			// The Au row shows only when both getAuOdds and getAuOdd1 are non-empty and not the
			// text "null"; for example, an odds string of "null" hides it. Every branch sets
			// visibility, so a recycled row never keeps the previous match's state.
			if((!bet.getAuOdds().isEmpty()) && (!bet.getAuOdds().equalsIgnoreCase("null"))) {
				if((!bet.getAuOdd1().isEmpty()) && (!bet.getAuOdd1().equalsIgnoreCase("null"))) {
					holder.layoutAu.setVisibility(View.VISIBLE);
					holder.au1View.setText(bet.getAuOdd1());
					holder.au2View.setText(bet.getAuOdd2());
					holder.au3View.setText(bet.getAuOdd3());
				} else {
					holder.layoutAu.setVisibility(View.GONE);
				}
			} else {
				holder.layoutAu.setVisibility(View.GONE);
			}
		} catch(Exception e) {
			// Any exception while reading the odds, such as a null string, hides the row instead
			// of failing the bind; the A and Tx blocks below follow the same rules.
			holder.layoutAu.setVisibility(View.GONE);
		}

		try {
			if((!bet.getAOdds().isEmpty()) && (!bet.getAOdds().equalsIgnoreCase("null"))) {
				if((!bet.getAOdd1().isEmpty()) && (!bet.getAOdd1().equalsIgnoreCase("null"))) {
					holder.layoutA.setVisibility(View.VISIBLE);
					holder.a1View.setText(bet.getAOdd1());
					holder.a2View.setText(bet.getAOdd2());
					holder.a3View.setText(bet.getAOdd3());
				} else {
					holder.layoutA.setVisibility(View.GONE);
				}
			} else {
				holder.layoutA.setVisibility(View.GONE);
			}
		} catch(Exception e) {
			holder.layoutA.setVisibility(View.GONE);
		}


		try {
			if((!bet.getTxOdds().isEmpty()) && (!bet.getTxOdds().equalsIgnoreCase("null"))) {
				if((!bet.getTxOdd1().isEmpty()) && (!bet.getTxOdd1().equalsIgnoreCase("null"))) {
					holder.layoutTx.setVisibility(View.VISIBLE);
					holder.tx1View.setText(bet.getTxOdd1());
					holder.tx2View.setText(bet.getTxOdd2());
					holder.tx3View.setText(bet.getTxOdd3());
				} else {
					holder.layoutTx.setVisibility(View.GONE);
				}
			} else {
				holder.layoutTx.setVisibility(View.GONE);
			}
		} catch(Exception e) {
			holder.layoutTx.setVisibility(View.GONE);
		}

		// AppUtils.isIconShown chooses between remote team logos, loaded by team id with
		// displayOptions, and the two bundled ball drawables.
		if (AppUtils.isIconShown(this.context)) {
			ImageLoader.getInstance().displayImage("http://img-api.scores.example/teams/32/" + bet
					.getTeam1Id() + ".png", holder.team1Logo, displayOptions);
			ImageLoader.getInstance().displayImage("http://img-api.scores.example/teams/32/" + bet
					.getTeam2Id() + ".png", holder.team2Logo, displayOptions);
		} else {
			holder.team1Logo.setImageResource(R.drawable.ic_fball_1_small);
			holder.team2Logo.setImageResource(R.drawable.ic_fball_2_small);
		}

		// Listeners are created on every bind, so they hold the match now shown, and a recycled
		// row's old listeners are replaced. The three Au views call openBetDetail with tab 0 and
		// odd types 1, 0 and 2.
		holder.au1View.setOnClickListener(new OpenOddsListener(this, bet));
		holder.au2View.setOnClickListener(new OpenMatchListener(this, bet));
		holder.au3View.setOnClickListener(new OpenFirstTabListener(this, bet));

		holder.a1View.setOnClickListener(new BetChoice11ClickListener(this, bet));
		holder.a3View.setOnClickListener(new BetChoice12ClickListener(this, bet));

		holder.tx1View.setOnClickListener(new BetChoice21ClickListener(this, bet));
		holder.tx3View.setOnClickListener(new BetChoice22ClickListener(this, bet));

		holder.matchDetailView.setOnClickListener(new MatchDetailClickListener(this, bet));
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Uses the same league id lookup as getChild and needs the same map entry; an empty list
		// gives a group with no children.
		return this.childrenByGroup.get(this.groups.get(groupPosition).getLeagueId())
				.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this.groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this.groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		TextImageHolder holder;
		// Requires parent to be an ExpandableListView, since the group is expanded after binding
		// by casting it.
		Match bet = (Match) getGroup(groupPosition);
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater
					.inflate(R.layout.item_header_lv_game_bet, null);
			holder = new TextImageHolder();
			holder.label = (TextView) convertView.findViewById(R.id.tvHeaderItemLvGameBetName);
			holder.icon = (ImageView) convertView.findViewById(R.id.imgHeaderItemLvGameBet);
			convertView.setTag(holder);
		} else {
			holder = (TextImageHolder) convertView.getTag();
		}
		holder.label.setText(bet.getLeagueName());
		// The header icon URL is built from the group's country id.
		final String iconUrl = "http://img-api.scores.example/countries/32/" + bet.getCountryId() + ".png";
		// Unlike child logos, header icons also pass bitmapDisplayer, which the constructor sets
		// to a TeamImageFadeListener.
		imageLoader.displayImage(iconUrl, holder.icon, displayOptions, bitmapDisplayer);
		// Groups are always shown expanded
		((ExpandableListView) parent).expandGroup(groupPosition);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	final void openBetDetail(Match bet, int tabPosition, int oddType) {
		// Only status "1" or "2" opens the detail screen; any other status shows the
		// het_thoi_gian_dat_keo string in an OK dialog.
		if (bet.getStatus().equalsIgnoreCase("1") || bet.getStatus().equalsIgnoreCase("2")) {
			Intent intent = new Intent(context, BetDetailActivity.class);
			Bundle b = new Bundle();
			// The match goes in as a Serializable under key "a", with the tab position under "b"
			// and the odd type under "c"; any reader of this intent has to use the same keys.
			b.putSerializable("a", bet);
			b.putInt("b", tabPosition);
			b.putInt("c", oddType);
			intent.putExtras(b);
			context.startActivity(intent);
		} else {
			DialogUtils.showOkDialog(context, context.getString(R.string.het_thoi_gian_dat_keo));
		}
	}
}
