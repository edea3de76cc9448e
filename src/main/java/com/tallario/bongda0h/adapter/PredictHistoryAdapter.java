/*
 * Feeds an ExpandableListView with groups of Player records, where each group item's birth place
 * is the key into a map of child lists. getChildrenCount, getChild and the header's count all look
 * up that same list. getChildView fills a recycled row from one child, choosing backgrounds, stake
 * text and result text from which of three counters is positive and from the sign of red cards.
 * Team logos load through the shared ImageLoader only when AppUtils allows icons. updateData
 * replaces the contents in place and triggers a redraw.
 */
package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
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
import com.tallario.bongda0h.model.Player;
import com.tallario.bongda0h.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class PredictHistoryAdapter extends BaseExpandableListAdapter {

	private Context context;
	/**
	 * Every group's birth place must have an entry here, because getChild and getChildrenCount
	 * call methods on the lookup result directly.
	 */
	private HashMap<String, ArrayList<Player>> childrenMap;
	private ArrayList<Player> items;
	DisplayImageOptions displayOptions;
	ImageLoader imageLoader = ImageLoader.getInstance();
	private com.nostra13.universalimageloader.core.listener.ImageLoadingListener loadingListener;

	public PredictHistoryAdapter(Context context, ArrayList<Player> items,
			HashMap<String, ArrayList<Player>> childrenMap) {
		this.context = context;
		// Both collections are kept by reference, so updateData later clears and refills the
		// caller's own objects.
		this.items = items;
		this.childrenMap = childrenMap;

		// One option set serves both logos: it shows the loading icon while loading, for an empty
		// URI and on failure, caches in memory and on disk, and scales exactly to the view.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_load_img).showImageForEmptyUri(R.drawable.ic_load_img)
				.showImageOnFail(R.drawable.ic_load_img).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).build();
		loadingListener = new FadeInListener();
	}


	public void updateData(ArrayList<Player> items2,
			HashMap<String, ArrayList<Player>> childrenMap2) {
		// items2 and childrenMap2 must be objects other than the adapter's own, because these are
		// cleared before being copied from.
		items.clear();
		childrenMap.clear();

		items.addAll(items2);
		childrenMap.putAll(childrenMap2);

		// Makes the list rebuild its rows from the replaced contents.
		notifyDataSetChanged();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Finds the group's child list through its birth place, then indexes it; for example,
		// group 0 with birth place "A" returns childrenMap.get("A").get(childPosition).
		return childrenMap.get(items.get(groupPosition).getBirthPlace())
				.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Positions double as ids, which matches hasStableIds returning false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		Player child = (Player) getChild(groupPosition, childPosition);
		ChildViewHolder childViewHolder;
		// Views are inflated and looked up only for a new row, and a recycled row reuses the
		// holder stored in its tag.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					R.layout.item_lv_predict_history_vnp, null);

			childViewHolder = new ChildViewHolder();

			childViewHolder.team1Logo = (ImageView) convertView
					.findViewById(R.id.imgItemHistoryTeam1);
			childViewHolder.team2Logo = (ImageView) convertView
					.findViewById(R.id.imgItemHistoryTeam2);
			childViewHolder.timeMatch = (TextView) convertView
					.findViewById(R.id.tvItemHistoryTimeMatch);

			childViewHolder.score = (TextView) convertView
					.findViewById(R.id.tvItemHistoryScore);

			childViewHolder.team1Name = (TextView) convertView
					.findViewById(R.id.tvItemHistoryTeam1);
			childViewHolder.team2Name = (TextView) convertView
					.findViewById(R.id.tvItemHistoryTeam2);
			childViewHolder.odd1 = (TextView) convertView
					.findViewById(R.id.tvOddItemHistory1);
			childViewHolder.odd2 = (TextView) convertView
					.findViewById(R.id.tvOddItemHistory2);
			childViewHolder.odd3 = (TextView) convertView
					.findViewById(R.id.tvOddItemHistory3);
			childViewHolder.result = (TextView) convertView
					.findViewById(R.id.tvItemHistoryResult);
			childViewHolder.returnCoin = (TextView) convertView
					.findViewById(R.id.tvItemHistoryReturn);
			childViewHolder.coinBet = (TextView) convertView
					.findViewById(R.id.tvItemHistoryCoinBet);

			convertView.setTag(childViewHolder);
		} else {
			childViewHolder = (ChildViewHolder) convertView.getTag();
		}

		String coin;
		String noCoin;
		// Captain rows use the xu label for both stake and result, while other rows use coin for
		// the stake and event points for the result.
		if (child.isCaptain()) {
			coin = context.getString(R.string.xu);
			noCoin = context.getString(R.string.xu);
		} else {
			coin = context.getString(R.string.coin);
			noCoin = context.getString(R.string.diem_su_kien);
		}

		// odd1 and odd3 are reset to black on each bind because a recycled row can still carry a
		// coloured background from an earlier child.
		childViewHolder.odd1
				.setBackgroundResource(R.drawable.shape_circle_history_black);

		childViewHolder.odd3
				.setBackgroundResource(R.drawable.shape_circle_history_black);

		// A name equal to "1" shows the photo URL value in a black circle, and any other name
		// shows the birth date on a transparent background.
		if (child.getName().equalsIgnoreCase("1")) {
			childViewHolder.odd2
					.setBackgroundResource(R.drawable.shape_circle_history_black);
			childViewHolder.odd2.setText("" + child.getPhotoUrl());
		} else {
			childViewHolder.odd2
					.setBackgroundResource(R.color.transparent);
			childViewHolder.odd2.setText(child.getBirthDate());
		}
		// Only one odd is recoloured: a positive assists value picks odd1 with the stake
		// left-aligned, otherwise a positive yellow-cards value picks odd3 right-aligned,
		// otherwise odd2 is centred with passes as the stake. Red cards give the colour: blue if
		// positive, black if zero, red if negative. For example, assists 0, yellow cards 50 and
		// red cards -50 give "50 coin" right-aligned and a red odd3.
		if (child.getAssists() > 0) {
			childViewHolder.coinBet.setGravity(Gravity.LEFT);
			childViewHolder.coinBet.setText(child.getAssists() + " " + coin);

			if (child.getRedCards() > 0) {
				childViewHolder.odd1
						.setBackgroundResource(R.drawable.shape_circle_history_blue);
			} else if (child.getRedCards() == 0) {
				childViewHolder.odd1
						.setBackgroundResource(R.drawable.shape_circle_history_black);
			} else {
				childViewHolder.odd1
						.setBackgroundResource(R.drawable.shape_circle_history_red);
			}
		} else if (child.getYellowCards() > 0) {
			childViewHolder.coinBet.setGravity(Gravity.RIGHT);
			childViewHolder.coinBet.setText(child.getYellowCards() + " " + coin);

			if (child.getRedCards() > 0) {
				childViewHolder.odd3
						.setBackgroundResource(R.drawable.shape_circle_history_blue);
			} else if (child.getRedCards() == 0) {
				childViewHolder.odd3
						.setBackgroundResource(R.drawable.shape_circle_history_black);
			} else {
				childViewHolder.odd3
						.setBackgroundResource(R.drawable.shape_circle_history_red);
			}
		} else {
			childViewHolder.coinBet.setGravity(Gravity.CENTER);
			childViewHolder.coinBet.setText(child.getPasses() + " " + coin);

			if (child.getRedCards() > 0) {
				childViewHolder.odd2
						.setBackgroundResource(R.drawable.shape_circle_history_blue);
			} else if (child.getRedCards() == 0) {
				childViewHolder.odd2
						.setBackgroundResource(R.drawable.shape_circle_history_black);
			} else {
				childViewHolder.odd2
						.setBackgroundResource(R.drawable.shape_circle_history_red);
			}
		}

		childViewHolder.odd1.setText("" + child.getMarketValue());

		childViewHolder.odd3.setText("" + child.getShirtNumber());

		// The result follows the sign of red cards. A positive value shows "+ " and the grouped
		// digits in the win colour. Zero shows the waiting string in gray. A negative value shows
		// "0" and the label in the score red, but captain rows show the grouped negative amount
		// instead.
		if (child.getRedCards() > 0) {
			String uStr = "+ "
					+ AppUtils.groupDigits(child.getRedCards());

			childViewHolder.result.setText(Html.fromHtml(uStr) + " "
					+ noCoin);
			childViewHolder.result.setTextColor(context.getResources()
					.getColor(R.color.circle_win));

		} else if (child.getRedCards() == 0) {

			childViewHolder.result.setText(context
					.getString(R.string.dang_cho));
			childViewHolder.result.setTextColor(context.getResources()
					.getColor(R.color.gray_text));

		} else {

			childViewHolder.result.setText("0 " + noCoin);

			if (child.isCaptain()) {
				childViewHolder.result.setText(AppUtils.groupDigits(
						child.getRedCards())
						+ " " + noCoin);
			}

			childViewHolder.result.setTextColor(context.getResources()
					.getColor(R.color.red_score));
		}

		// A positive shots value shows the returned-coin line and, when red cards are zero, blanks
		// the waiting text set above, so this block must run after the result block.
		if (child.getShots() > 0) {
			childViewHolder.returnCoin.setText(child.getShots() + " "
					+ context.getString(R.string.coin_tra_lai));

			childViewHolder.returnCoin
					.setVisibility(View.VISIBLE);

			if (child.getRedCards() == 0) {
				childViewHolder.result.setText("");
			}

		} else {
			// The line is cleared and hidden so a recycled row does not keep an earlier child's
			// returned-coin text.
			childViewHolder.returnCoin.setText("");

			childViewHolder.returnCoin.setVisibility(View.GONE);
		}

		// A null club, an empty string or the literal text "null" shows "-:-" as the score.
		if (child.getClub() == null || child.getClub().equalsIgnoreCase("")||child.getClub().equalsIgnoreCase("null")) {
			childViewHolder.score.setText("-:-");
		} else {
			try {
				childViewHolder.score.setText(child.getClub());
			} catch (Exception e) {

			}
		}
		childViewHolder.team1Name.setText(child.getPosition());
		childViewHolder.team2Name.setText(child.getNationality());

		// Tackles is read as a Unix time and shown as hour:minute, then two spaces, then
		// day/month.
		childViewHolder.timeMatch.setText(AppUtils.formatUnixTime(
				child.getTackles(), "HH:mm")
				+ "  "
				+ AppUtils.formatUnixTime(child.getTackles(), "dd/MM"));

		// Each logo URL puts biography or contract into the image host's path, followed by ".png".
		// When icons are off, fixed football drawables are set instead, so a recycled row never
		// shows stale logos.
		if (AppUtils.isIconShown(context)) {
			ImageLoader.getInstance().displayImage(
					"http://img-api.scores.example/teams/32/"
							+ child.getBiography() + ".png",
					childViewHolder.team1Logo, displayOptions);

			ImageLoader.getInstance().displayImage(
					"http://img-api.scores.example/teams/32/"
							+ child.getContract() + ".png",
					childViewHolder.team2Logo, displayOptions);
		} else {
			childViewHolder.team1Logo.setImageResource(R.drawable.ic_fball_1_small);
			childViewHolder.team2Logo.setImageResource(R.drawable.ic_fball_2_small);
		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return childrenMap.get(items.get(groupPosition).getBirthPlace())
				.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return items.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return items.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder2 groupViewHolder;
		Player groupItem = (Player) getGroup(groupPosition);
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_header_lv_history,
					null);

			groupViewHolder = new GroupViewHolder2();
			groupViewHolder.time = (TextView) convertView
					.findViewById(R.id.tvHeaderTimeSchedule);
			groupViewHolder.round = (TextView) convertView
					.findViewById(R.id.tvHeaderRoundSchedule);

			convertView.setTag(groupViewHolder);
		} else {
			groupViewHolder = (GroupViewHolder2) convertView.getTag();
		}

		// The header shows the birth place, the same key used to find this group's children.
		groupViewHolder.time.setText(groupItem.getBirthPlace());

		// The header count comes from the map lookup, so a group with three children reads "3"
		// followed by the predictions label.
		groupViewHolder.round.setText(getChildrenCount(groupPosition) + " "
				+ context.getResources().getString(R.string.du_doan));

		// every group is kept expanded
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
}
