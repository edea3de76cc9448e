/*
 * Switches refreshing when the live pager's page changes: both timer-driven lists are stopped,
 * then only the selected page is refreshed.
 */
package com.tallario.bongda0h.fragments;

import android.support.v4.view.ViewPager;

class TiviPageChangeListener implements ViewPager.OnPageChangeListener{
	final LiveTabFragment fragment;

	TiviPageChangeListener(LiveTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position) {
		// Stopping both first means at most one of them runs its timer after a page switch.
		fragment.matchesFragment.stopRefresh();
		fragment.liveFragment.stopRefresh();
		// Positions match the order in TiviPagerAdapter.getItem: 0 live, 1 matches, 2 standings, 3
		// news.
		switch (position) {
		case 0:
			fragment.liveFragment.startRefresh();
			break;
		case 1:
			fragment.matchesFragment.startRefresh();
			break;
		case 2:
			fragment.standingsFragment.refresh();
			break;
		case 3:
			fragment.newsFragment.reload();
			break;
		default:
			break;
		}
		
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

}
