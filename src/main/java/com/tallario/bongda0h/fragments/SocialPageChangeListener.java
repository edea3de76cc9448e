/*
 * On each page change, keeps the main tab bar visible, stops the feed's refresh timer and reloads
 * the tab now shown.
 */
package com.tallario.bongda0h.fragments;

import com.tallario.bongda0h.TabMainActivity;

final class SocialPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	
	final SocialFragment2 fragment;
	
	SocialPageChangeListener(SocialFragment2 social) {
		fragment = social;
	}
	
	@Override
	public void onPageSelected(int position) {
		TabMainActivity.instance.ensureTabWidgetVisible();
		fragment.pauseCurrentTab();
		// Switches on the pager's current item rather than the position argument. Item 0 reloads
		// the feed and item 1 loads the comments.
		switch (fragment.viewPager.getCurrentItem()) {
		case 0:
			fragment.secondTabFragment.reloadFeed();
			break;
		case 1:
			fragment.firstTabFragment.loadComments();
			break;
		default:
			break;
		}
	}
	@Override
	public void onPageScrolled(int position,
			float positionOffset, int positionOffsetPixels) { 
	}
	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
