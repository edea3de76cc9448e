/*
 * Hosts a four-page pager for the live section. It builds the four child fragments, wires them
 * into TiviPagerAdapter, and lets TiviPageChangeListener start and stop their refreshing as pages
 * change. The selected page is kept across recreation through a static field. When a user id
 * exists but no user info is cached, it also loads user info after the view is created.
 */
package com.tallario.bongda0h.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.customviews.SlidingTabLayout;
import com.tallario.bongda0h.services.UserInfoTask;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

public class LiveTabFragment extends Fragment {
	// khai bao tabAdapter
	private TiviPagerAdapter pagerAdapter;
	private SlidingTabLayout tabLayout;
	private View shareLayout;

	/**
	 * This field is not read by any code in this class.
	 */
	private static String sectionArgName = "ARG_SECTION_NUMBER";
	private ViewPager viewPager;
	/**
	 * Static, so a restored page index set in onCreate survives until initViews applies it; it is
	 * reset to 0 once used.
	 */
	public static int selectedTab = 0;

	// khai bao danh sach tab
	AccountTopPredictFragment standingsFragment;
	TopPredictionsFragment newsFragment;
	GameBetFragment liveFragment;
	MatchesFragment2 matchesFragment;

	/**
	 * The pager adapter is built on the activity's fragment manager and reads the four child
	 * fragment fields, so those must be created before this runs.
	 */
	private void initViews(View v){
		shareLayout = v.findViewById(R.id.layoutShareFragmentTivi);
		viewPager = (ViewPager) v.findViewById(R.id.viewpager_tivi);
		// khoi tao tabAdapter
		pagerAdapter = new TiviPagerAdapter(this, getActivity()
				.getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		tabLayout = (SlidingTabLayout) v.findViewById(R.id.sliding_tabs_tivi);
		tabLayout.setSelectedIndicatorColors(getResources().getColor(
				R.color.red_score));

		tabLayout.setViewPager(viewPager);
		tabLayout.setOnPageChangeListener(new TiviPageChangeListener(this));
		// Page 0 is already the default, so only a nonzero restored index needs applying.
		if (selectedTab != 0) {
			viewPager.setCurrentItem(selectedTab);
			// reset the restored tab once it has been applied
			selectedTab = 0;
		}
	}

	public ViewPager getViewPager(){
		return viewPager;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the page saved in onSaveInstanceState under the same key.
		if (savedInstanceState != null) {
			selectedTab = savedInstanceState.getInt("selected_account_position");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		View v = inflater.inflate(R.layout.fragment_tivi, container, false);

		// Fresh child fragments are made on every view creation, before initViews, because the
		// adapter and page listener return and call these fields directly.
		standingsFragment = AccountTopPredictFragment.newInstance();
		newsFragment = TopPredictionsFragment.newInstance();
		liveFragment = GameBetFragment.newInstance();
		matchesFragment = MatchesFragment2.newInstance();
		initViews(v);
		return v;
	}

	@Override
	public void onDestroy() {
		Logger.debugLong("onDestroy", "destroy_tivi");
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("selected_account_position", viewPager.getCurrentItem());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// User info is fetched only once per process: when the static cache is already filled,
		// nothing is requested.
		if (AppUtils.hasUserId(getActivity()) && AppUtils.currentUserInfo == null) {
			new UserInfoTask(new TiviLoadListener(this), getActivity()).execute();
		}
	}

}
