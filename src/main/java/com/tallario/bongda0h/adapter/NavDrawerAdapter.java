/*
 * Backs the navigation drawer as an expandable list. Group titles come from the draw_array
 * resource, and only group 4 has children, taken from xoso_array. Group 0 is a profile header with
 * the signed-in user's avatar and name; when user info is not cached, it loads it with
 * UserInfoTask. Every other group shows an icon and a title, highlighted when its position equals
 * NavigationDrawerFragment.selectedPosition. Group views are inflated afresh on every call because
 * the header and the other rows use different layouts.
 */
package com.tallario.bongda0h.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.NavigationDrawerFragment;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.customviews.CircleImageView;
import com.tallario.bongda0h.services.UserInfoTask;
import com.tallario.bongda0h.util.AppUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class NavDrawerAdapter extends BaseExpandableListAdapter {

	/**
	 * Static, so each new adapter overwrites the titles seen by all code that reads
	 * NavDrawerAdapter.titles.
	 */
	public static String[] titles;

	private Context context;

	private HashMap<String, List<String>> childMap;

	/**
	 * Both icon arrays are indexed by group position and hold eight entries each. Drawing a group
	 * at position 8 or higher would throw ArrayIndexOutOfBoundsException.
	 */
	final int[] onIcons = { R.drawable.ico_menu_left_settings_on, R.drawable.ico_menu_left_today_on,
			R.drawable.ico_menu_left_team_default_on, R.drawable.ico_menu_left_video_on,
			R.drawable.ico_menu_left_xoso_on, R.drawable.ico_menu_left_gift_on, R.drawable.ico_menu_left_today_on,
			R.drawable.ico_menu_left_settings_on};

	final int[] offIcons = { R.drawable.ico_menu_left_settings_off, R.drawable.ico_menu_left_competitions_off,
			R.drawable.ico_menu_left_team_default_off, R.drawable.ico_menu_left_video_off,
			R.drawable.ico_menu_left_xoso_off, R.drawable.ico_menu_left_gift_off, R.drawable.ico_menu_left_today_off,
			R.drawable.ico_menu_left_settings_off };

	 private String[] xosoItems;

	private DisplayImageOptions displayOptions;

	public NavDrawerAdapter(Context appContext) {
		context = appContext;
		titles = appContext.getResources().getStringArray(R.array.draw_array);
		xosoItems = appContext.getResources().getStringArray(R.array.xoso_array);
		// Only titles[4] gets a child list, so draw_array needs at least five entries or the
		// constructor throws.
		childMap = new HashMap<String, List<String>>();
		childMap.put(titles[4], Arrays.asList(xosoItems));
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_account_on).showImageForEmptyUri(R.drawable.icon_account_on).bitmapConfig(Bitmap.Config.RGB_565)
				.showImageOnFail(R.drawable.icon_account_on).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
	}

	@Override
	public Object getChild(int groupPosition, int childPot) {
		// Any group other than 4 has no map entry and would throw a NullPointerException here.
		// getChildrenCount reports zero children for those groups.
		return childMap.get(titles[groupPosition]).get(childPot);
	}

	@Override
	public long getChildId(int groupPosition, int childPot) {
		return childPot;
	}

	@Override
	public View getChildView(int groupPosition, int childPot, boolean islastchild, View view, ViewGroup parent) {
		// Child rows are recycled. Only children of group 4 get their text set, taken from
		// xosoItems by child position.
		if (view == null) {
			LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = layoutInflater.inflate(R.layout.item_lv_draw_new, null);
		}
		TextView itemDraw = (TextView) view.findViewById(R.id.tvItemDrawLink);
		if (groupPosition == 4) {
			itemDraw.setText(xosoItems[childPot]);
		}
		return view;
	}

	@Override
	public int getChildrenCount(int groupPostion) {

		int size = 0;
		// Returns the length of xosoItems for group 4 and 0 for every other group.
		try {
			switch (groupPostion) {
			case 4: {
				size = xosoItems.length;

			}
				break;

			default:
				break;
			}
		} catch (Exception e) {
		}
		return size;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return titles[groupPosition];
	}

	@Override
	public int getGroupCount() {
		return titles.length;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
		final String group = (String) getGroup(groupPosition);

		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a stored user id, the header shows the cached display name. If none is cached, it
		// clears the name and starts UserInfoTask, and ProfileNameCallback fills the name in
		// later. The avatar URL is built from the stored user id.
		if (groupPosition == 0) {
			view = layoutInflater.inflate(R.layout.item_lv_drawer_top, null);
			CircleImageView appLogo = (CircleImageView) view.findViewById(R.id.imgItemLvDrawer);
			final TextView Name = (TextView) view.findViewById(R.id.tvItemLvDrawer);
			if (AppUtils.hasUserId(context)) {
				Name.setText("");
				if (AppUtils.currentUserInfo != null)
					Name.setText(AppUtils.currentUserInfo.getDisplayName());
				else {

					new UserInfoTask(new ProfileNameCallback(this, Name), context).execute(new Void[0]);
				}
				String profileImage = "http://img-api.footballapp.example/users/" + AppUtils.getUserId(context)
						+ ".jpg";
				ImageLoader.getInstance().displayImage(profileImage, appLogo, displayOptions);

			} else {
				// Without a stored user id, the header shows the account icon and the sign-in
				// string.
				appLogo.setBackgroundResource(R.drawable.icon_account_on);
				Name.setText(R.string.dang_nhap);
			}

		} else {
			view = layoutInflater.inflate(R.layout.item_lv_drawer, null);
			ImageView imgItemDrawer = (ImageView) view.findViewById(R.id.imgItemLvDrawer);
			TextView tvItemDrawer = (TextView) view.findViewById(R.id.tvItemLvDrawer);
			// The selected group gets a gray background, its on icon and a bold red title. Every
			// other group gets its off icon and normal weight, and keeps the default colors of the
			// freshly inflated row.
			if (groupPosition == NavigationDrawerFragment.selectedPosition) {
				view.setBackgroundColor(context.getResources().getColor(R.color.gray_score_row_matches));
				imgItemDrawer.setImageResource(onIcons[groupPosition]);
				tvItemDrawer.setText(titles[groupPosition]);
				tvItemDrawer.setTextColor(context.getResources().getColor(R.color.red_score));
				tvItemDrawer.setTypeface(null, Typeface.BOLD);
			} else {
				tvItemDrawer.setTypeface(null, Typeface.NORMAL);
				imgItemDrawer.setImageResource(offIcons[groupPosition]);
				tvItemDrawer.setText(titles[groupPosition]);
			}
		}
		return view;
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
