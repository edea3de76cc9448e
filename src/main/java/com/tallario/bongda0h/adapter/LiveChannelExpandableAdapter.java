package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.FeedItem;
import com.tallario.bongda0h.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Feeds an ExpandableListView with FeedItem groups, each group's children coming from childrenMap
 * under the group's link URL. Headers show that link URL. Child rows show two names, an HH:mm
 * time, a league line and a title, using view holders stored in row tags. Drawing a header also
 * expands its group, so every group that is shown stays open. The display options and fade
 * listener are built in the constructor.
 */
public class LiveChannelExpandableAdapter extends BaseExpandableListAdapter {
	private Context context;
	private ArrayList<FeedItem> groups;
	/**
	 * Keyed by each group's getLinkUrl(); every group needs an entry here, since child lookups and
	 * counts read it without a null check.
	 */
	private HashMap<String, ArrayList<FeedItem>> childrenMap;
	DisplayImageOptions displayOptions;
	private com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageListener; 
	ImageLoader imageLoader = ImageLoader.getInstance(); 

	public LiveChannelExpandableAdapter(Context ctx, ArrayList<FeedItem> groupItems, HashMap<String, ArrayList<FeedItem>> childMap) {
		this.context = ctx;
		groups = groupItems;
		this.childrenMap = childMap;
		// One placeholder covers loading, empty URI and failure. Images are cached in memory and
		// on disk and scaled EXACTLY.
		displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_load_img) 
		.showImageForEmptyUri(R.drawable.ic_load_img) 
		.showImageOnFail(R.drawable.ic_load_img)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
		.build();

		// Each instance creates its own FadeInImageListenerThree; they all share that class's
		// static list of seen URLs.
		imageListener = new FadeInImageListenerThree();
	}

	public Object getChild(int groupPosition, int childPosition) {
		// Looks up the child list by the group's link URL, then indexes it; a missing key or
		// out-of-range index throws.
		return childrenMap.get(groups.get(groupPosition).getLinkUrl()).get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		// The child's position stands as its id, consistent with hasStableIds returning false.
		return childPosition;
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		FeedItem child = (FeedItem) getChild(groupPosition, childPosition);
		LiveGuideViewHolder holder;
		// Inflated with a null parent, so the root layout params of the item layout are not
		// applied; the holder is tagged only here.
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.item_lv_live_guide, null);
			holder = new LiveGuideViewHolder();
			holder.statusView = (TextView) convertView.findViewById(R.id.tvGuideStatus);
			holder.team1View = (TextView) convertView.findViewById(R.id.tvGuideNameTeam1);
			holder.team2View = (TextView) convertView.findViewById(R.id.tvGuideNameTeam2);
			holder.leagueView = (TextView) convertView.findViewById(R.id.tvGuideNameLeague);
			holder.nameView = (TextView) convertView.findViewById(R.id.tvGuideName);
			convertView.setTag(holder);
		} else {
			holder = (LiveGuideViewHolder) convertView.getTag();
		}
		// Binds subtitle to the team1 view, body to the team2 view and title to the name view.
		holder.team1View.setText(child.getSubtitle());
		holder.team2View.setText(child.getBody());
		// Formats the child's timestamp through AppUtils.formatUnixTime with the pattern HH:mm.
		holder.statusView.setText(AppUtils.formatUnixTime(child.getTimestamp(), "HH:mm"));
		// The league view receives the child's getImageUrl() value as text.
		holder.leagueView.setText(child.getImageUrl());
		holder.nameView.setText(child.getTitle());

		return convertView;
	}

	public int getChildrenCount(int groupPosition) {
		// Uses the same link-URL key as getChild, so both must agree on the map's contents.
		return childrenMap.get(groups.get(groupPosition).getLinkUrl()).size();
	}

	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	public int getGroupCount() {
		return groups.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Requires the parent to be an ExpandableListView, since the header bind below casts it.
		FeedItem groupItem = (FeedItem) getGroup(groupPosition);
		LiveChannelHeaderHolder2 holder;
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.item_header_lv_live_chanel, null);
			holder = new LiveChannelHeaderHolder2();
			holder.timeView = (TextView) convertView.findViewById(R.id.tvHeaderTimeSchedule);
			holder.roundView = (TextView) convertView.findViewById(R.id.tvHeaderRoundSchedule);
			convertView.setTag(holder);
		} else {
			holder = (LiveChannelHeaderHolder2) convertView.getTag();
		} 
		// The header shows the group's link URL and clears the round text. Each time a header is
		// bound, its group is then expanded, so the list cannot stay collapsed.
		holder.timeView.setText(groupItem.getLinkUrl());
		holder.roundView.setText("");
		((ExpandableListView) parent).expandGroup(groupPosition); 
		return convertView;
	}

	public boolean hasStableIds() {
		// Ids are positions, which shift when data changes, so they are reported as unstable.
		return false;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
