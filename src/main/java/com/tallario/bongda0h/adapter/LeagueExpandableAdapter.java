/*
 * Shows BallResult items as group headers of an expandable list with no children; getChildrenCount
 * always returns 0. Each header shows the item's getBallResult text, a flag image loaded by
 * getBallId, and alternating grey backgrounds. A letter label shows when the first letter of the
 * text, or the whole text, matches an entry in letters. A matching entry is then overwritten with
 * the text, so the array changes as rows are bound. Header views are recycled through
 * LeagueHeaderViewHolder tags.
 */
package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.BallResult;

import java.util.ArrayList;

public class LeagueExpandableAdapter extends BaseExpandableListAdapter {
	private Context context;
	private ArrayList<BallResult> groups;
	/**
	 * Set here but not read by any method of this class.
	 */
	private int sectionFlag = 1;
	private String[] letters;
	private String alphabet;
	private com.nostra13.universalimageloader.core.listener.ImageLoadingListener loadingListener;
	DisplayImageOptions displayOptions;
	ImageLoader imageLoader = ImageLoader
			.getInstance();

	public LeagueExpandableAdapter(Context context,
			ArrayList<BallResult> players) {
		this.context = context;
		this.groups = players;
		// Splitting gives 24 single letters with no J or W, so text starting with either never
		// gets a letter label.
		alphabet = "A B C D E F G H I K L M N O P Q R S T U V X Y Z";
		letters = alphabet.split(" ");
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_load_img)
				.showImageForEmptyUri(R.drawable.ic_load_img)
				.showImageOnFail(R.drawable.ic_load_img)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.build();
		loadingListener = new LeagueFlagFadeInListener();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// The child layout is inflated without a parent and with no data bound.
		if (convertView == null)
			convertView = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.item_lv_choose_leagues, null);
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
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
		LeagueHeaderViewHolder holder;
		BallResult league = (BallResult) getGroup(groupPosition);
		if (convertView == null) {
			convertView = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.item_header_lv_leagues_choose, null);
			holder = new LeagueHeaderViewHolder();
			holder.topLabel = (TextView) convertView
					.findViewById(R.id.tvTopHeaderLvChooseLeagues);
			holder.abcLabel = (TextView) convertView
					.findViewById(R.id.tvABCHeaderLvChooseLeagues);
			holder.nameLabel = (TextView) convertView
					.findViewById(R.id.tvNameHeaderLvChooseLeagues);
			holder.flagView = (ImageView) convertView
					.findViewById(R.id.imgHeaderLvChooseLeagues);
			convertView.setTag(holder);
		} else {
			holder = (LeagueHeaderViewHolder) convertView.getTag();
		}
		// Gray_2 is set first so that a recycled view from an odd row is reset; odd positions then
		// get gray_1, so row 3 is gray_1 and row 4 is gray_2.
		convertView.setBackgroundColor(context.getResources().getColor(
				R.color.gray_2));
		if (groupPosition % 2 != 0)
			convertView.setBackgroundColor(context.getResources().getColor(
					R.color.gray_1));
		try {
			// The top label stays hidden in every case.
			holder.topLabel.setVisibility(View.GONE);
			holder.nameLabel.setText(league.getBallResult());
			// Empty text makes charAt throw; the catch then hides the letter label, and no flag
			// load is started.
			holder.abcLabel.setText(league.getBallResult().charAt(0) + "");
			// The label is hidden by default and shown only on a match in the loop.
			holder.abcLabel.setVisibility(View.GONE);
			for (int i = 0; i < letters.length; i++) {
				if (letters[i].equalsIgnoreCase(league.getBallResult()
						.charAt(0) + "")
						|| letters[i].equalsIgnoreCase(league.getBallResult())) {
					holder.abcLabel.setVisibility(View.VISIBLE);
					holder.topLabel.setVisibility(View.GONE);
					// Replacing the letter makes the label show only for the first text bound with
					// that letter and for rebinds of that same text. After Anh takes A, Argentina
					// matches neither Anh nor its own text, so Anh keeps its label and Argentina
					// gets none.
					letters[i] = league.getBallResult();
				}
			}
			// The flag image is requested by the item's getBallId; the fade listener animates only
			// the first load of each URI.
			imageLoader.displayImage(
					"http://img-api.scoresite.example/countries/32/"
							+ league.getBallId() + ".png", holder.flagView,
					displayOptions, loadingListener);
		} catch (Exception e) {
			e.printStackTrace();
			holder.abcLabel.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// False, matching ids that are just positions.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
