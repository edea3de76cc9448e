/*
 * Feeds an ExpandableListView with Notification2 groups, each group's children coming from
 * childrenMap under the group's description. Headers display the description. Children render as
 * transaction rows: an HH:mm time, a note from the title and a signed, coloured amount chosen by
 * getCount(). Drawing a header expands its group, so groups shown are kept open. Row views are
 * cached in holders stored as tags.
 */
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
import com.tallario.bongda0h.model.Notification2;
import com.tallario.bongda0h.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ScheduleExpandableAdapter extends BaseExpandableListAdapter {
	private Context context;
	private ArrayList<Notification2> groups;
	/**
	 * Keyed by each group's getDescription(); every group needs an entry, since getChild and
	 * getChildrenCount read it without a null check.
	 */
	private HashMap<String, ArrayList<Notification2>> childrenMap;
	DisplayImageOptions displayOptions;
	private com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageListener; 
	ImageLoader imageLoader = ImageLoader.getInstance(); 

	public ScheduleExpandableAdapter(Context ctx, ArrayList<Notification2> groupItems, HashMap<String, ArrayList<Notification2>> childMap) {
		this.context = ctx;
		groups = groupItems;
		this.childrenMap = childMap;
		// One placeholder covers loading, empty URI and failure, with memory and disk caching.
		// Images are drawn with corners rounded by 5 through RoundedBitmapDisplayer.
		displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_load_img) 
		.showImageForEmptyUri(R.drawable.ic_load_img) 
		.showImageOnFail(R.drawable.ic_load_img)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(5))
		.build();

		// Each instance makes its own FadeInImageListenerTwo, sharing that class's static set of
		// seen URLs.
		imageListener = new FadeInImageListenerTwo();
	}

	public Object getChild(int groupPosition, int childPosition) {
		// Fetches the group's child list by description and then indexes it; a missing key or bad
		// index throws.
		return childrenMap.get(groups.get(groupPosition).getDescription()).get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// Children are laid out with the transaction row layout and TransactionViewHolder.
		Notification2 child = (Notification2) getChild(groupPosition, childPosition);
		TransactionViewHolder holder;
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.item_lv_trans, null);
			holder = new TransactionViewHolder();

			holder.timeView = (TextView) convertView.findViewById(R.id.tvItemLvTransTime);
			holder.coinView = (TextView) convertView.findViewById(R.id.tvItemLvTransCoin);
			holder.noteView = (TextView) convertView.findViewById(R.id.tvItemLvTransNote);
			convertView.setTag(holder);
		} else {
			holder = (TransactionViewHolder) convertView.getTag();
		}

		// The time comes from getExpiresAt() formatted as HH:mm by AppUtils.formatUnixTime.
		holder.timeView.setText(AppUtils.formatUnixTime(child.getExpiresAt(), "HH:mm"));
		// Cleared first so a recycled row never shows the previous amount, even before the final
		// text is set.
		holder.coinView.setText("");
		holder.noteView.setText(child.getTitle());
		// Takes getUpdatedAt() with its digits grouped by AppUtils.groupDigits as the amount text.
		String game = AppUtils.groupDigits(child.getUpdatedAt());
		// Count 1 gives "+" and the win colour. Counts 0 and 4 give "-" and red. Counts 2 and 3
		// give "+ " with a space and gray. For count 0 and grouped text X, the row shows "-X" in
		// red.
		switch (child.getCount()) {
		case 1:
			game = "+" + game;
			holder.coinView.setTextColor(context.getResources().getColor(R.color.circle_win));
			break;
		case 0:
			game = "-" + game;
			holder.coinView.setTextColor(context.getResources().getColor(R.color.red_score));
			break;
		case 2:
			game = "+ " + game;
			holder.coinView.setTextColor(context.getResources().getColor(R.color.gray_app));
			break;
		case 3:
			game = "+ " + game;
			holder.coinView.setTextColor(context.getResources().getColor(R.color.gray_app));
			break;
		case 4:
			game = "-" + game;
			holder.coinView.setTextColor(context.getResources().getColor(R.color.red_score));
			break;

		// Any other count shows an empty amount and leaves the text colour as the recycled row had
		// it.
		default:
			game = "";
			break;
		}
		holder.coinView.setText(game);
		return convertView;
	}

	public int getChildrenCount(int groupPosition) {
		// Must use the same description key as getChild.
		return childrenMap.get(groups.get(groupPosition).getDescription()).size();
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
		// Requires an ExpandableListView parent, since the bind casts it to expand the group.
		Notification2 groupItem = (Notification2) getGroup(groupPosition);
		ScheduleHeaderHolder holder;
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.item_header_lv_schedule, null);
			holder = new ScheduleHeaderHolder();
			holder.timeView = (TextView) convertView.findViewById(R.id.tvHeaderTimeSchedule);
			holder.roundView = (TextView) convertView.findViewById(R.id.tvHeaderRoundSchedule);
			convertView.setTag(holder);
		} else {
			holder = (ScheduleHeaderHolder) convertView.getTag();
		} 
		// The header shows the description and an empty round line. Every bind then expands the
		// group, so a shown group cannot stay collapsed.
		holder.timeView.setText(groupItem.getDescription());
		holder.roundView.setText("");
		((ExpandableListView) parent).expandGroup(groupPosition); 
		return convertView;
	}

	public boolean hasStableIds() {
		// Ids are positions and shift with the data, so they are not reported as stable.
		return false;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
