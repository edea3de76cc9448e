/*
 * Timer job that reloads one live lottery page. LotteryPagerAdapter schedules one per page. Each
 * run maps the page position to a lottery type and starts a LotteryLoadTask with that page's views
 * and the fragment's startTime, but only while that page is the one shown in the ViewPager.
 */
package com.tallario.bongda0h.fragments;

import android.widget.ImageView;
import android.widget.ProgressBar;

import com.tallario.bongda0h.customviews.PatchedExpandableListView;
import com.tallario.bongda0h.services.LotteryLoadTask;

import java.util.TimerTask;

class LiveRefreshTask extends TimerTask{
	
	final LotteryPagerAdapter adapter;
	final int position;
	final PatchedExpandableListView listView;
	final ImageView imageView;
	final ProgressBar progressBar;
	
	LiveRefreshTask(LotteryPagerAdapter adapter, int pos, PatchedExpandableListView list, ImageView image, ProgressBar progress){
		this.adapter = adapter;
		position = pos;
		listView = list;
		imageView = image;
		progressBar = progress;
	}

	@Override
	public void run() {
		
		// Stays empty for any position other than 0, 1 or 2.
		String lotteryType = "";
		
		if (position == 0) {
			lotteryType = "MB";
		}
		
		if (position == 1) {
			lotteryType = "MT";
		}
		
		if (position == 2) {
			lotteryType = "MN";
		}
		
		// Pages that are not shown are skipped, so on each tick only the visible page reloads.
		if (adapter.fragment.viewPager.getCurrentItem() == position) {
			final LotteryLoadTask loadLotteryTask = new LotteryLoadTask(adapter.fragment.getActivity(), lotteryType, listView, imageView, progressBar, 
					adapter.fragment.startTime);
			loadLotteryTask.execute();
		}
	}
}
