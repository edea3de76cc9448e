/*
 * Supplies the live pager's four pages from fragments already created by LiveTabFragment, so pages
 * keep their instances while the pager moves between them. Page count and titles come from a
 * string array resource.
 */
package com.tallario.bongda0h.fragments;

import android.database.DataSetObserver;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.tallario.bongda0h.R;

public class TiviPagerAdapter extends FragmentStatePagerAdapter {

	final LiveTabFragment fragment;
	private final String[] gameTitles;

	public TiviPagerAdapter(LiveTabFragment fragment, FragmentManager fm) {
		super(fm);
		this.fragment = fragment;
		gameTitles = fragment.getResources()
				.getStringArray(R.array.game_array);
	}

	/**
	 * Returns the host's prebuilt fragments instead of new ones. Any position from 3 up gets the
	 * news fragment.
	 */
	@Override
	public Fragment getItem(int position) {
		Fragment fragment;
		if (position == 0) {
			fragment = this.fragment.liveFragment;
		} else if (position == 1) {
			fragment = this.fragment.matchesFragment;
		} else if (position == 2) {
			fragment = this.fragment.standingsFragment;
		} else {
			fragment = this.fragment.newsFragment;
		}
		return fragment;
	}

	/**
	 * Overridden with an empty body, so pages that scroll out of range are not removed by
	 * FragmentStatePagerAdapter.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// A null observer is skipped rather than passed to the superclass.
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return gameTitles[position];
	}

	@Override
	public int getCount() {
		// The page count equals the length of the title array, so that resource must list one
		// title for each of the four pages.
		return gameTitles.length;
	}
}
