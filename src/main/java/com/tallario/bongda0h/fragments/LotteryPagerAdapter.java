/*
 * Builds the live lottery pages for LotteryFragment. Page count and titles come from a string
 * array, and each page gets an expandable list, a progress bar and a floating button. Building a
 * page starts an immediate LotteryLoadTask and a LiveRefreshTask that repeats every 10 seconds.
 * The refresh task is added to the fragment's timerTasks so onDestroy can cancel it. Pages are
 * plain views, removed from the container when destroyed.
 */
package com.tallario.bongda0h.fragments;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.melnykov.fab.FloatingActionButton;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.customviews.PatchedExpandableListView;
import com.tallario.bongda0h.services.LotteryLoadTask;
import com.tallario.bongda0h.util.Logger;

import java.util.Timer;

class LotteryPagerAdapter extends PagerAdapter {

	final LotteryFragment fragment;
	private final String[] titles;

	public LotteryPagerAdapter(LotteryFragment fragment) {
		super();
		this.fragment = fragment;
		titles = this.fragment.getResources().getStringArray(R.array.xoso_live_array);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		Logger.debugLong("onDestroyItem", "destroy item " + position);
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		
		View rootView = fragment.getActivity().getLayoutInflater().inflate(R.layout.item_pager_lottery_live, container, false);
		
		String lotteryType = "";
		
		// Uses the same position-to-type mapping as LiveRefreshTask, so the first load and the
		// later refreshes ask for the same type.
		if (position == 2) {
			lotteryType = "MN";
		} else if (position == 1){
			lotteryType = "MT";
		} else if (position == 0){
			lotteryType = "MB";
		}
		
		PatchedExpandableListView lv = (PatchedExpandableListView) rootView.findViewById(R.id.lvDetailLiveLottery);
		lv.addFooterView(((LayoutInflater) fragment.getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.footer_lv, null, false));
		FloatingActionButton fab = (FloatingActionButton) rootView.findViewById(R.id.fabLottery);
		// Created here and never added to the layout; it is passed to the load and refresh tasks
		// as their image view.
		ImageView imgNodata = new ImageView(fragment.getActivity());
		ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progressBarDetailLiveLottery);
		
		final LotteryLoadTask loadLotteryTask = new LotteryLoadTask(fragment.getActivity(), lotteryType, lv, imgNodata, progressBar, fragment.startTime);
		
		loadLotteryTask.execute();
		
		// Each page gets its own Timer and the field keeps only the latest one; the tasks
		// themselves are tracked in timerTasks.
		fragment.timer = new Timer();
		LiveRefreshTask timerTask = new LiveRefreshTask(this, position, lv, imgNodata, progressBar);
		// With zero delay and a 10*1000 ms period, the first refresh runs at once and then every
		// 10 seconds, each time checking whether this page is shown.
		fragment.timer.schedule(timerTask, 0, 10*1000);
		
		fragment.timerTasks.add(timerTask);
		
		fab.setOnClickListener(new LiveItemClickListener(this, position));
		
		// The page view is returned whether or not adding it succeeds, and the child count is
		// logged either way.
		try {
			container.addView(rootView);
			Logger.debugLong("view_count", "" + container.getChildCount());
		} catch (Exception e) {
			Logger.debugLong("view_count", "" + container.getChildCount());
		}
		
		return rootView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as its key, so an identity comparison pairs
		// them.
		return object == view;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
		// Null observers are ignored rather than passed to the base class.
		if (dataSetObserver != null) {
			super.unregisterDataSetObserver(dataSetObserver);
		}
	}

	
	
}
