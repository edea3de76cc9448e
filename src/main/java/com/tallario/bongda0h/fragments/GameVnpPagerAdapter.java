/*
 * Supplies GameVnpFragment's three tab fragments to a ViewPager, with the titles and the page
 * count taken from the game_vnp_array resource.
 */
package com.tallario.bongda0h.fragments;

import android.database.DataSetObserver;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.tallario.bongda0h.R;

public class GameVnpPagerAdapter extends FragmentStatePagerAdapter {

	private final String[] pageTitles;
    final GameVnpFragment fragment;

	public GameVnpPagerAdapter(GameVnpFragment fragment, FragmentManager fm) {
		super(fm);
        this.fragment = fragment;
		pageTitles = fragment.getResources().getStringArray(R.array.game_vnp_array);
	}

	@Override
	public int getCount() {
		return pageTitles.length;
	}

	// pages are kept alive; nothing is destroyed when swiping away
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return pageTitles[position];
	}

	@Override
	public Fragment getItem(int position) {
		// Positions 0 and 1 map to firstTab and secondTab; every other position returns thirdTab,
		// the same instance each time.
		return position == 0 ? fragment.firstTab : position == 1 ? fragment.secondTab : fragment.thirdTab;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// A null observer is ignored rather than passed to the superclass.
		if (null != observer)
			super.unregisterDataSetObserver(observer);
	}

}
