/*
 * Reloads account pages when the selected tab changes. Every selection first makes the main
 * activity's tab widget visible. Page 0 then calls reloadIfNeeded on the info fragment, page 1
 * calls reload on the history fragment, and other positions do nothing more.
 */
package com.tallario.bongda0h;

import android.support.v4.view.ViewPager;

class AccountPageChangeListener implements ViewPager.OnPageChangeListener {

		final AccountFragment accountFragment;

		AccountPageChangeListener(AccountFragment fragment) {
			super();
			accountFragment = fragment;
		}

		@Override
		public void onPageSelected(int position) {
			TabMainActivity.instance.ensureTabWidgetVisible();
			switch (position) {
			case 0:
				accountFragment.accountInfoFragment.reloadIfNeeded();
				break;
			case 1:
				accountFragment.listFragment.reload();
				break;
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int position) {
		}

	}
