/*
 * Builds the account screen: a ViewPager with sliding tabs whose pages are the
 * AccountInfoFragment, AccountHistoryFragment2 and SettingFragment instances created in
 * onCreateView. AccountPagerAdapter hands these out by position, and AccountPageChangeListener
 * reloads them when the page changes. The static selectedAccountPosition carries the chosen page
 * across re-creation: onSaveInstanceState writes the current item, onCreate reads it back, and
 * onCreateView jumps there once and resets it. onResume starts a RefreshMenuTask to rebuild the
 * options menu, and the menu items open mail or transfer screens, share the app, or only log an
 * analytics event.
 */
package com.tallario.bongda0h;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.tallario.bongda0h.customviews.SlidingTabLayout;
import com.tallario.bongda0h.fragments.AccountHistoryFragment2;
import com.tallario.bongda0h.fragments.AccountInfoFragment;
import com.tallario.bongda0h.fragments.SettingFragment;
import com.tallario.bongda0h.util.AnalyticsHelper;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogHelper;

public class AccountFragment extends Fragment implements View.OnClickListener {

	/**
	 * Public and static, so the value outlives the fragment instance; any non-zero value is used
	 * once by onCreateView and then set back to 0.
	 */
	public static int selectedAccountPosition = 0;
	private View rootView;
	private SlidingTabLayout tabLayout;
	private ViewPager pager;
	/**
	 * Read by RefreshMenuTask, which resets it to 0 when it is not positive.
	 */
	public static int refreshCounter = 0;
	/**
	 * These three fields are package-visible because AccountPagerAdapter.getItem and
	 * AccountPageChangeListener read them directly.
	 */
	AccountInfoFragment accountInfoFragment;
	AccountHistoryFragment2 listFragment;
	SettingFragment secondaryFragment;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// savedInstanceState is null on first creation, so only a restored fragment overwrites the
		// static position.
		if (savedInstanceState != null) {
			selectedAccountPosition = savedInstanceState
					.getInt("selected_account_position");
		}
		if (DialogHelper.shareDialog != null && DialogHelper.shareDialog.isShowing()) {
			DialogHelper.shareDialog.dismiss();
		}
		// The device id is cached in a static field and computed only while that field is null.
		if (AppUtils.deviceId == null) {
			AppUtils.deviceId = AppUtils.getDeviceId(getActivity());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Without this, onOptionsItemSelected would not receive this fragment's menu clicks.
		setHasOptionsMenu(true);
		rootView = inflater.inflate(R.layout.fragment_account, container,
				false);
		// New child instances are made on every view creation and must be assigned before
		// setAdapter, because the adapter returns these fields.
		accountInfoFragment = AccountInfoFragment.newInstance();
		listFragment = AccountHistoryFragment2.newInstance(0);
		secondaryFragment = SettingFragment.newInstance();

		pager = (ViewPager) rootView.findViewById(R.id.viewpager_account);
		AccountPagerAdapter adapter = new AccountPagerAdapter(this, getActivity()
				.getSupportFragmentManager());
		pager.setAdapter(adapter);

		tabLayout = (SlidingTabLayout) rootView
				.findViewById(R.id.sliding_tabs_account);
		tabLayout.setSelectedIndicatorColors(getResources().getColor(
				R.color.white));
		tabLayout.setViewPagerWithMode(pager, 2);

		// The page listener goes to the tab layout rather than straight to the pager.
		tabLayout.setOnPageChangeListener(new AccountPageChangeListener(this));
		// Page 0 is the default, so nothing happens; otherwise the pager jumps once and the value
		// is cleared. For example, a restored value of 2 opens page 2, and the next re-creation
		// starts at page 0.
		if (selectedAccountPosition == 0)
			;
		else {
			pager.setCurrentItem(selectedAccountPosition);
			selectedAccountPosition = 0;
		}

		return rootView;
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Starts as true; only the default branch hands the decision to the base class.
		boolean handled = true;
		switch (item.getItemId()) {
		case R.id.action_mail:

			Intent mailIntent = new Intent(getActivity(), MailDtActivity.class);
			// The mail screen is opened with contact id 0 and the app name as the contact name.
			mailIntent.putExtra("contactuserid", 0);
			mailIntent.putExtra("contactusername",
					getString(R.string.bong_da_0h));
			startActivity(mailIntent);
			AnalyticsHelper.trackEvent(getActivity(),
					getString(R.string.category_user),
					getString(R.string.action_user_view_mail), "", 0l);
			break;

		case R.id.action_trans_coins:
			startActivity(new Intent(getActivity(), TransActivity.class));
			AnalyticsHelper.trackEvent(getActivity(),
					getString(R.string.category_user),
					getString(R.string.action_user_view_trans), "", 0l);
			break;

		// This cast requires the host activity to be a TabMainActivity.
		case R.id.action_share_app:
			((TabMainActivity) getActivity()).shareApp();
			AnalyticsHelper.trackEvent(getActivity(),
					getString(R.string.category_user),
					getString(R.string.action_user_share_app), "", 0l);
			break;

		// This item only logs the event.
		case R.id.action_send_mes:
			AnalyticsHelper.trackEvent(getActivity(),
					getString(R.string.category_user),
					getString(R.string.action_user_invite_friends), "", 0l);
			break;

		default:
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	@Override
	public void onPause() {

		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Any exception here, such as a null current tab tag, is swallowed so resume still
		// completes.
		try {
			// The menu is refreshed only when the host is a TabMainActivity whose current tab tag
			// equals account0h, ignoring case.
			if (getActivity() instanceof TabMainActivity) {

				TabMainActivity activity = (TabMainActivity) getActivity();
				if (activity.getTabHost().getCurrentTabTag()
						.equalsIgnoreCase("account0h"))
					new RefreshMenuTask(this).execute();

			}
		} catch (Exception e) {
		}

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Reads pager, so this needs the view from onCreateView to exist.
		outState.putInt("selected_account_position", pager.getCurrentItem());

	}

	@Override
	public void onStart() {
		// The analytics start and stop calls pair with onStart and onStop of this fragment.
		GoogleAnalytics.getInstance(getActivity()).reportActivityStart(
				getActivity());
		super.onStart();
	}

	@Override
	public void onStop() {
		GoogleAnalytics.getInstance(getActivity()).reportActivityStop(
				getActivity());
		super.onStop();
	}
}
