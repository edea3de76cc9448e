/*
 * Starts and stops fragment refreshing as the user changes pages, and sets the action bar title to
 * the page title in white.
 */
package com.tallario.bongda0h;

import android.support.v4.view.ViewPager;
import android.text.Html;

class MatchPageChangeListener implements ViewPager.OnPageChangeListener {
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// Positions 0 and 2 are fixed because MatchPagerAdapter always adds tabs 0 to 2 first, so
		// 0 is commentary and 2 is stats; leaving either page stops its refresh.
		if (arg0 != 0)
			activity.commentaryFragment.stopRefresh();
		if (arg0 != 2)
			activity.statsFragment.stopRefreshTask();
		switch (arg0) {
		case 0:
			activity.commentaryFragment.startRefresh();
			break;
		case 2:
			activity.statsFragment.startRefreshTimer();
			break;
		}
		activity.getSupportActionBar().setTitle(
				Html.fromHtml("<font color=#ffffff>"
						+ activity.matchPagerAdapter.getPageTitle(arg0)
						+ "</font>"));
	}

	MatchPageChangeListener(MatchActivity act) {
		activity = act;
	}

	MatchActivity activity;
}
