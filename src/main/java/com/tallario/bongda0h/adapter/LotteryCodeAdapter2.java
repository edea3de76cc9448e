/*
 * Feeds an expandable list of MatchScore groups, and each group's children are looked up in the
 * map by the group's home name. Group rows get a header title picked from that name and are
 * expanded as soon as they are drawn, so the list always appears open. Child rows switch between
 * two layouts by the child's own home name. They load an avatar from a URL built from the away
 * name and attach a UserAvatarClickListener that opens that same account.
 */
package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.tallario.bongda0h.model.detail.MatchScore;

import java.util.ArrayList;
import java.util.HashMap;

public class LotteryCodeAdapter2 extends BaseExpandableListAdapter {

	Context context;
	private ArrayList<MatchScore> groups;
	/**
	 * Keyed by each group's getHomeName(); a group whose name has no entry here has no children.
	 */
	private HashMap<String, ArrayList<MatchScore>> childrenByGroup;

	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;
	private com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageListener;

	public LotteryCodeAdapter2(Context context,
			ArrayList<MatchScore> groupList,
			HashMap<String, ArrayList<MatchScore>> childrenByGroup) {
		this.context = context;
		this.groups = groupList;
		this.childrenByGroup = childrenByGroup;

		// RGB_565 uses two bytes per pixel instead of four, and the same placeholder drawable
		// covers the loading, empty-URI and failure states.
		displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.no_player_img)
		.showImageForEmptyUri(R.drawable.no_player_img)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.showImageOnFail(R.drawable.no_player_img).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
		imageListener = new FadeInImageListener();

	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// With no map entry for the group's name, get returns null and this call throws;
		// getChildrenCount guards that case by reporting zero children.
		return childrenByGroup.get(groups.get(groupPosition).getHomeName()).get(childPosition);

	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, which is why hasStableIds returns false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		MatchScore child = (MatchScore) getChild(groupPosition,childPosition);
		
		// Rows are inflated only when no recycled view is given. There is no holder, so every bind
		// repeats the findViewById lookups.
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(
					R.layout.item_lv_game_lottery_top, null);
		}
		// Identifying the text views and setting the text values.
		TextView tvScorewin = (TextView) convertView
				.findViewById(R.id.tvItemLvTopEventScoreWin);
		
		TextView tvWin = (TextView) convertView
				.findViewById(R.id.tvItemLvTopEventWin);
		
		TextView tvNameGuest = (TextView) convertView
				.findViewById(R.id.tvItemLvAccountTopNameUser);
		TextView tvTop = (TextView) convertView
				.findViewById(R.id.tvItemLvAccountTopNumberOder);

		TextView tvItemTotalCode = (TextView) convertView
				.findViewById(R.id.tvItemGameLotteryTopTotalCode);

		ImageView imageAvatar = (ImageView) convertView
				.findViewById(R.id.imgItemLvAcountTopAvatar);

		// A new listener per bind keeps a recycled row pointing at its current child rather than
		// the one it last showed.
		imageAvatar.setOnClickListener(new UserAvatarClickListener(this, child));

		// Resetting to the placeholder first stops a recycled row from showing the previous user's
		// avatar while the new image loads.
		imageAvatar.setImageResource(R.drawable.no_player_img);
		ImageLoader.getInstance().displayImage("http://img-api.example/users/" + child.getAwayName() + ".jpg", imageAvatar);

		tvNameGuest.setText(child.getVenue());
		tvTop.setText(child.getAwayScore() + "");
		
		// Example: a child whose home name is "list_top" in any case shows sections 1 and 2 with
		// weather and referee text and a circled rank. Any other name shows only section 3, with
		// the home score and a transparent rank background.
		if(child.getHomeName().equalsIgnoreCase("list_top")){
			convertView.findViewById(R.id.layoutItemGameLotteryTop1).setVisibility(
					View.VISIBLE);
			convertView.findViewById(R.id.layoutItemGameLotteryTop2).setVisibility(
					View.VISIBLE);
			convertView.findViewById(R.id.layoutItemGameLotteryTop3).setVisibility(
					View.GONE);
			
			tvWin.setText(child.getWeather());
			tvScorewin.setText(child.getReferee());
			tvTop.setBackgroundResource(R.drawable.shape_circle_image_win);
		}
		else {
			
			convertView.findViewById(R.id.layoutItemGameLotteryTop1).setVisibility(
					View.GONE);
			convertView.findViewById(R.id.layoutItemGameLotteryTop2).setVisibility(
					View.GONE);
			convertView.findViewById(R.id.layoutItemGameLotteryTop3).setVisibility(
					View.VISIBLE);
			
			tvItemTotalCode.setText(child.getHomeScore()+"");
			tvTop.setBackgroundResource(R.color.transparent);
		}
		
		
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		try {
			// Any exception, such as a missing map entry or a bad group index, yields zero
			// children instead of a crash.
			return this.childrenByGroup.get(groups.get(groupPosition)
					.getHomeName()).size();
		} catch (Exception e) {
		}
		return 0;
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
		MatchScore group = (MatchScore) getGroup(groupPosition);
		
		
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(
					R.layout.item_header_lv_game_lottery_code, null);
		}
		TextView tvName = (TextView) convertView
				.findViewById(R.id.tvHeaderLotteryCode);
		
		// Only the names "list_top" and "list_total_code" set a title; any other group name writes
		// no text to the header.
		if(group.getHomeName().equalsIgnoreCase("list_top")){
			tvName.setText(context.getString(R.string.lottery_top));
		}
		

		if(group.getHomeName().equalsIgnoreCase("list_total_code")){
			tvName.setText(context.getString(R.string.lottery_top_code));
		}
		((ExpandableListView) parent).expandGroup(groupPosition);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		return true;

	}

}
