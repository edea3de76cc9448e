/*
 * Feeds an ExpandableListView with a ranked list of players grouped under headers. Each group is a
 * PlayerStats whose getPlayerName value is the key into childrenByGroup, and that key gives the
 * group's rows. getChild and getChildrenCount both go through this lookup. getGroupView expands
 * each group as it is drawn, so all rows show without a tap. getChildView fills a recycled row
 * with a rank badge, an avatar, counters and a colored result string, and attaches a
 * ChallengeTopClickListener for that row.
 */
package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.detail.PlayerStats;

import java.util.ArrayList;
import java.util.HashMap;

public class ChallengeTopAdapter extends BaseExpandableListAdapter {

	/**
	 * Group headers in display order; the index in this list is the groupPosition the list view
	 * passes in.
	 */
	private ArrayList<PlayerStats> groups;

	/**
	 * Rows keyed by a group's getPlayerName value; groups with equal names share one list.
	 */
	private HashMap<String, ArrayList<PlayerStats>> childrenByGroup;
	Context context;
	ImageLoader imageLoader = ImageLoader.getInstance();

	public ChallengeTopAdapter(Context context, ArrayList<PlayerStats> groups,
			HashMap<String, ArrayList<PlayerStats>> children) {
		this.context = context;
		this.groups = groups;
		this.childrenByGroup = children;
		// One placeholder drawable for loading, empty URI and failure; RGB_565 uses two bytes per
		// pixel instead of four for ARGB_8888.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.no_player_img)
				.showImageForEmptyUri(R.drawable.no_player_img)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageOnFail(R.drawable.no_player_img)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.build();
		imageListener = new FadeInImageListener7();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Throws when the group's name has no entry, because the first get returns null before the
		// second get runs.
		return this.childrenByGroup.get(groups.get(groupPosition)
				.getPlayerName()).get(childPosition);

	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are just positions, which fits hasStableIds returning false.
		return childPosition;

	}

	DisplayImageOptions displayOptions;
	private com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageListener;

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		final PlayerStats user = (PlayerStats) getChild(groupPosition,
				childPosition);

		// Rows are recycled, so a view is inflated only when none is passed in, and every field
		// below is rebound because a reused view still holds the previous row's values.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_lv_challenge_top,
					null);

		}
		TextView scoreWinView = (TextView) convertView
				.findViewById(R.id.tvItemLvTopEventScoreWin);

		TextView winView = (TextView) convertView
				.findViewById(R.id.tvItemLvTopEventWin);

		TextView drawView = (TextView) convertView
				.findViewById(R.id.tvItemLvTopEventDraw);

		TextView loseView = (TextView) convertView
				.findViewById(R.id.tvItemLvTopEventLose);

		TextView nameUserView = (TextView) convertView
				.findViewById(R.id.tvItemLvAccountTopNameUser);
		TextView numberOderView = (TextView) convertView
				.findViewById(R.id.tvItemLvAccountTopNumberOder);
		TextView totalCodeView = (TextView) convertView
				.findViewById(R.id.tvItemGameLotteryTopTotalCode);

		ImageView imgAvatar= (ImageView) convertView
				.findViewById(R.id.imgItemLvAcountTopAvatar);

		// A new listener on each bind captures this row's user, so a recycled view never opens the
		// account of the row it showed before.
		convertView.setOnClickListener(new ChallengeTopClickListener(this, user));

		// Resetting to the placeholder first stops a recycled view from showing the previous
		// avatar while the new one loads; the image address is built from the getTeamName value
		// plus a .jpg suffix.
		imgAvatar.setImageResource(R.drawable.no_player_img);
		ImageLoader.getInstance().displayImage("http://img-api.sportsapp.example/users/"
				+ user.getTeamName() + ".jpg", imgAvatar);

		nameUserView.setText(user.getPosition());
		// the first three places get a medal background instead of a number
		if (user.getRating() == 1) {
			numberOderView.setBackgroundResource(R.drawable.user_top_one);
			// The text must be cleared because a recycled view may still carry a number from a
			// lower rank.
			numberOderView.setText("");
		} else if (user.getRating() == 2) {
			numberOderView.setBackgroundResource(R.drawable.user_top_two);
			numberOderView.setText("");
		} else if (user.getRating() == 3) {
			numberOderView.setBackgroundResource(R.drawable.user_top_three);
			numberOderView.setText("");
		} else {
			// Ranks from 4 upward show the number on a circle, e.g. rating 7 shows "7".
			numberOderView.setText(user.getRating() + "");
			numberOderView
					.setBackgroundResource(R.drawable.shape_circle_image_draw);
		}
		// Ratings of 1000 and up use text size 9, 999 and below use 12; setTextSize with one
		// argument is in sp.
		if (user.getRating() > 999) {
			numberOderView.setTextSize(9);
		} else {

			numberOderView.setTextSize(12);
		}
		
		
		// Each row maps getMinutes plus the coin string to the score-win view, e.g. 250 gives "250
		// " followed by that string, then getGoals to win, getCards to draw and getAssists to
		// lose.
		scoreWinView.setText(user.getMinutes() +" "+context.getString(R.string.coin));
		winView.setText(user.getGoals() + "");
		drawView.setText(user.getCards() + "");
		loseView.setText(user.getAssists() + "");

		// color each result letter of the comma separated list
		String resultText = user.getNationality();
		// Commas become "&nbsp" before any letter is wrapped. Replacement is case-sensitive and
		// the inserted tags and colors are lowercase, so later passes never match earlier markup.
		// An uppercase hex color would be rewrapped. For example, "W,L" turns into "W&nbspL", then
		// into a green W and a red L.
		resultText = resultText.replace(",", "&nbsp");
		resultText = resultText.replace("L", "<font color='#dc1d46'>  L  </font>");
		resultText = resultText.replace("W", "<font color='#348f47'>  W  </font>");
		resultText = resultText.replace("D", "<font color='#b2acac'>  D  </font>");

		// A second letter set follows: B, T and H take the same colors as L, W and D respectively.
		resultText = resultText.replace("B", "<font color='#dc1d46'>  B  </font>");
		resultText = resultText.replace("T", "<font color='#348f47'>  T  </font>");
		resultText = resultText.replace("H", "<font color='#b2acac'>  H  </font>");
		// Html.fromHtml turns the font tags into colored spans in the text view.
		totalCodeView.setText(Html.fromHtml(resultText));

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Any failure, such as a group name with no list in the map, leaves size at 0, so that
		// group shows no rows instead of throwing.
		int size = 0;
		try {
			size = this.childrenByGroup.get(groups.get(groupPosition)
					.getPlayerName()).size();
		} catch (Exception e) {

		}
		return size;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);

	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		final PlayerStats team = (PlayerStats) getGroup(groupPosition);
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					R.layout.item_header_lv_game_lottery_code, null);

		}
		TextView nameTeam = (TextView) convertView
				.findViewById(R.id.tvHeaderLotteryCode);

		// Expanding on every draw keeps all groups open; parent must be an ExpandableListView or
		// the cast on the next line throws.
		nameTeam.setText(team.getPlayerName());
		((ExpandableListView) parent).expandGroup(groupPosition);

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Rows count as selectable; the tap itself is handled by the listener set on each row
		// view.
		return true;
	}

}
