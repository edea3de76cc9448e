/*
 * Hosts the live lottery screen: a ViewPager filled by LotteryPagerAdapter under a sliding tab
 * strip, plus a share action in the menu. onCreateView fixes startTime and creates timerTasks
 * before setupViews, because the adapter reads both when it builds pages. The adapter also stores
 * each page's Timer in timer and each page's refresh task in timerTasks. onDestroy cancels every
 * task in that list so the pages stop reloading.
 */
package com.tallario.bongda0h.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.customviews.SlidingTabLayout;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class LotteryFragment extends Fragment{
	
	ViewPager viewPager;
	private SlidingTabLayout tabLayout;
	
	public ArrayList<TimerTask> timerTasks;
	public Timer timer;
	
	private LotteryPagerAdapter pagerAdapter;	
	
	private View shareLayout;
	
	/**
	 * Start time in seconds, shared by every load and refresh task the pages start.
	 */
	long startTime;
	
	public static LotteryFragment newInstance() {
		LotteryFragment fragment = new LotteryFragment();
		return fragment;
	}
	
	private void setActionBarTitle(){
		// The title is wrapped in an HTML font tag so it renders white in the action bar.
		getSupportActionBar().setTitle(Html.fromHtml("<font color=#ffffff>" + getString(R.string.xo_so_truc_tiep) + "</font>"));
	}
	
	private void setupViews(View rootView) {
		
		shareLayout = rootView.findViewById(R.id.layoutShareLotteryLive);
		
		viewPager = (ViewPager) rootView.findViewById(R.id.viewpager_lottery);
		pagerAdapter = new LotteryPagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
		// Keeps up to two pages on each side alive. A page farther away is destroyed and later
		// rebuilt, which starts another load and another timer for it.
		viewPager.setOffscreenPageLimit(2);

		tabLayout = (SlidingTabLayout) rootView.findViewById(R.id.sliding_tabs_lottery);
		tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.white));
		tabLayout.setDistributeEvenly(true);
		tabLayout.setViewPagerWithMode(viewPager, 2);
	}
	
	private android.support.v7.app.ActionBar getSupportActionBar() {
		return ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar();
	}
	
	public void shareScreenshot(View v) {

		// Needs a laid-out view, because Bitmap.createBitmap rejects a zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);

		// Draws the view's current content into the bitmap.
		v.draw(canvas);

		if (bitmap != null) {

			Logger.debugLong("share", "start_share");

			ArrayList<Bitmap> lstBitmap = new ArrayList<Bitmap>();
			lstBitmap.add(bitmap);

		}

	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
		
		setActionBarTitle();
		super.onCreateOptionsMenu(menu, inflater);
				
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Enables the options menu so onCreateOptionsMenu runs and sets the title.
		setHasOptionsMenu(true);
		
		View rootView = inflater.inflate(R.layout.fragment_lottery, container, false);	
		
		Calendar cal = Calendar.getInstance();
		// A positive override replaces the current time. It is multiplied by 1000 here, so it is
		// held in seconds: an override of 1500000000 gives a startTime of 1500000000.
		if (AppUtils.overrideTimeMillis > 0) {
			cal.setTimeInMillis(AppUtils.overrideTimeMillis * 1000);
		}
		
		startTime = cal.getTimeInMillis() / 1000;
		
		// Must exist before setupViews, since each page the adapter builds adds its refresh task
		// here.
		timerTasks = new ArrayList<TimerTask>();
		
		setupViews(rootView);
		
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		
		// Cancelling each task stops its repeated runs; null entries are skipped.
		for (int i = 0; i < timerTasks.size(); i++) {
			if (timerTasks.get(i) != null) {
				timerTasks.get(i).cancel();
			}
		}
		
		super.onDestroy();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isDone = false;
		switch (item.getItemId()) {
		// Renders the share layout to a bitmap and reports the item as handled.
		case R.id.share_matchdetail:
			shareScreenshot(shareLayout);
			isDone = true;
			break;
		default:
			isDone = super.onOptionsItemSelected(item);
			break;
		}
		return isDone;
	}
	
	@Override
	public void onPause() {
		
		super.onPause();
	}

	@Override
	public void onResume() {
		
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {	

		super.onSaveInstanceState(outState);
	}

}
