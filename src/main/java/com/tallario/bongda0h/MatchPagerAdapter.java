/*
 * Builds the match detail tabs from a string array and maps each tab title to a fragment held by
 * MatchActivity and to an icon. The first three titles are always present, and the next three are
 * added in order when their flags are set, so the count is 3 to 6 and a later optional tab moves
 * left when an earlier one is absent. Each lookup matches the title by substring against the array
 * names in array order, so getItem and getIconResId depend on a tab's title, not its position.
 */
package com.tallario.bongda0h;

import android.database.DataSetObserver;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class MatchPagerAdapter extends FragmentStatePagerAdapter {
	@Override
	public Fragment getItem(int position) {
		// Example: with hasStats false and hasLineup true, position 3 holds tabNames[4] and
		// returns oddsFragment; a title that matches no name falls back to commentaryFragment.
		return tabTitles.get(position).contains(tabNames[0]) ? activity.commentaryFragment
				: (tabTitles.get(position).contains(tabNames[1]) ? activity.lineupFragment
						: (tabTitles.get(position).contains(tabNames[2]) ? activity.statsFragment
								: (tabTitles.get(position)
										.contains(tabNames[3]) ? activity.eventsFragment
										: (tabTitles.get(position)
												.contains(tabNames[4]) ? activity.oddsFragment
												: (tabTitles.get(position)
														.contains(tabNames[5]) ? activity.newsFragment
														: activity.commentaryFragment)))));

	}

	@Override
	public CharSequence getPageTitle(int position) {
		return tabTitles.get(position);
	}

	public int getIconResId(int index) {
		return tabTitles.get(index).contains(tabNames[0]) ? R.drawable.selector_slide_comment
				: (tabTitles.get(index).contains(tabNames[1]) ? R.drawable.selector_slide_detail
						: (tabTitles.get(index).contains(tabNames[2]) ? R.drawable.selector_slide_betting
								: (tabTitles.get(index).contains(tabNames[3]) ? R.drawable.selector_slide_statictis
										: (tabTitles.get(index).contains(tabNames[4]) ? R.drawable.selector_slide_lineup
												: (tabTitles.get(index)
														.contains(tabNames[5]) ? R.drawable.selector_slide_standing
														: R.drawable.selector_slide_detail)))));

	}

	final MatchActivity activity;

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	@Override
	public int getCount() {
		return tabTitles.size();
	}

	public MatchPagerAdapter(MatchActivity act, FragmentManager fm, boolean hasStats,
			boolean hasLineup, boolean hasStanding) {
		super(fm);
		activity = act;
		tabNames = activity.getResources().getStringArray(
				R.array.match_detail_array);
		tabNamesNoBet = activity.getResources()
				.getStringArray(R.array.match_detail_array_nobet);
		tabTitles.add(tabNames[0]);
		tabTitles.add(tabNames[1]);
		tabTitles.add(tabNames[2]);
		if (hasStats)
			tabTitles.add(tabNames[3]);
		if (hasLineup)
			tabTitles.add(tabNames[4]);
		if (hasStanding)
			tabTitles.add(tabNames[5]);
	}

	/**
	 * A null observer is ignored instead of being passed to the superclass.
	 */
	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}

	private final String[] tabNames;

	private final String[] tabNamesNoBet;

	private ArrayList<String> tabTitles = new ArrayList<String>();

}
