/*
 * Supplies the social pager with the two fragments that SocialFragment2 has already created, and
 * takes the tab titles from a string array.
 */
package com.tallario.bongda0h.fragments;

import android.database.DataSetObserver;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.tallario.bongda0h.R;

public class SocialPagerAdapter2 extends android.support.v4.app.FragmentStatePagerAdapter {
	
	private final String[] pageTitles; 
	final SocialFragment2 fragment;
	
	public SocialPagerAdapter2(SocialFragment2 social, android.support.v4.app.FragmentManager fm) { 
		super(fm); 
		fragment = social;
		pageTitles = fragment.getResources().getStringArray(R.array.social_array); 
	}
	@Override
	public Fragment getItem(int position) {
		// Any position other than 1 returns the feed fragment.
		if (position == 0) {
			return fragment.secondTabFragment;
		} else if(position == 1) {
			return fragment.firstTabFragment;
		}
		else {
			return fragment.secondTabFragment;
		}
	}

	/**
	 * Left empty, so fragments paged out of range are not removed from the fragment manager, and
	 * the same instances stay attached.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	@Override
	public int getCount() {
		// The page count follows the string array's length, and getPageTitle indexes that array
		// directly.
		return pageTitles.length;
	}
	@Override
	public CharSequence getPageTitle(int position) {
		return pageTitles[position];
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// A null observer is ignored rather than passed to the superclass.
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}
}
