/*
 * Supplies AccountFragment's pages to its ViewPager, taking the page count and titles from the
 * bet_user_info_array string array. getItem returns the owner's existing fragment fields instead
 * of building pages: position 0 gives the info page, 1 the history page, and any higher position
 * the settings page. destroyItem is empty, so the base class's page removal never runs.
 */
package com.tallario.bongda0h;

import android.database.DataSetObserver;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

public class AccountPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
		private final String[] tabTitles;
		final AccountFragment owner;

		public AccountPagerAdapter(AccountFragment accountFragment, FragmentManager fragmentManager) {
			super(fragmentManager);
			owner = accountFragment;
			tabTitles = owner.getResources().getStringArray(R.array.bet_user_info_array);
		}

		@Override
		public Fragment getItem(int position) {
			if (position == 0)
				return owner.accountInfoFragment;
			else if (position == 1)
				return owner.listFragment;
			else {
				return owner.secondaryFragment;
			}
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}

		@Override
		public int getCount() {
			return this.tabTitles.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles[position];
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			// A null observer is ignored rather than passed to the base class.
			if (observer != null)
				super.unregisterDataSetObserver(observer);
		}
	}
