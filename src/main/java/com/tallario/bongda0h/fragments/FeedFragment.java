/*
 * Shows a social feed list that is loaded from the server inside a window bounded by two
 * timestamps. FeedLoadTask does full loads and LoadNewFeedTask does swipe and incremental loads.
 * Both work directly on this fragment's package-private fields: feedItems, feedAdapter, firstTime
 * and lastTime, loading, and the static refreshing flag. onCreateView starts the first load.
 * onResume reloads only when the host TabMainActivity is on the "cm0h" tab and the social pager is
 * on page 0. onActivityResult copies edits made in detail screens back into the list.
 */
package com.tallario.bongda0h.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.tallario.bongda0h.CmFeedActivity;
import com.tallario.bongda0h.CmFeedActivityNew;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.TabMainActivity;
import com.tallario.bongda0h.adapter.FeedAdapter;
import com.tallario.bongda0h.model.FeedItem2;
import com.tallario.bongda0h.util.DialogHelper;
import com.tallario.bongda0h.util.Logger;

import java.util.ArrayList;
import java.util.TimerTask;

public class FeedFragment extends Fragment {
	
	Button retryButton;
	ListView feedList;
	ProgressBar progressBar;
	SwipeRefreshLayout swipeLayout;
	
	/**
	 * Index into feedItems that is updated when request code 2 returns. Being static, it is shared
	 * by every FeedFragment instance.
	 */
	public static int editedPosition;
	ArrayList<FeedItem2> feedItems;
	FeedAdapter feedAdapter;
	private TimerTask refreshTimer;
	
	/**
	 * Oldest and newest item times of the shown list, sent by FeedLoadTask as first_time and
	 * last_time. reloadFeed resets both to 0 before a full reload.
	 */
	long lastTime = 0;
	long firstTime = 0;
	/**
	 * Set true in FeedLoadTask.onPreExecute and false again once that task has shown its results.
	 */
	boolean loading;
	/**
	 * Static flag. FeedLoadTask sets it before each load and clears it only when the server
	 * returns no items. reloadFeed reads it to choose between a full reload and an incremental
	 * one.
	 */
	public static boolean refreshing = false;
	public static boolean forceReload = false;
	
	/**
	 * Cleared whenever reloadFeed restarts the load with a zero window.
	 */
	boolean endReached = false;
	
	/**
	 * Returns the smallest time among top-level items other than type 7, also looking into the
	 * sub-items of type 1 items. The start value is item 0's time whatever its type, so an empty
	 * list throws. Example: item times 500 and 300, plus a type 1 sub-item at 250, give 250.
	 */
	long earliestTime(ArrayList<FeedItem2> feeds) {
		long earliestTime = feeds.get(0).getTime();
		
		for (int i=0; i<feeds.size(); i++) {
			// Items whose time is 0 are logged together with their type.
			if (feeds.get(i).getTime()==0) Logger.debugLong("ct_time", ""+feeds.get(i).getType());
			if (earliestTime>feeds.get(i).getTime() && feeds.get(i).getType()!=7) earliestTime = feeds.get(i).getTime();
			
			if (feeds.get(i).getType()==1) {
				for (int j=0; j<feeds.get(i).getContent().getSubItems().size(); j++) {
					if (earliestTime>feeds.get(i).getContent().getSubItems().get(j).getTime()) earliestTime = feeds.get(i).getContent().getSubItems().get(j).getTime();
				}
			}
		}
		
		return earliestTime;
	}
	
	public static FeedFragment newInstance() {
		FeedFragment fragment = new FeedFragment();
		return fragment;
	}
	
	/**
	 * Returns the largest time of any top-level item, type 7 included, and of any sub-item of a
	 * type 1 item. Example: items at 300 and 500 with a sub-item at 600 give 600. An empty list
	 * throws.
	 */
	long latestTime(ArrayList<FeedItem2> feeds) {
		long latestTime = feeds.get(0).getTime();
		
		for (int i=0; i<feeds.size(); i++) {
			if (latestTime<feeds.get(i).getTime()) latestTime = feeds.get(i).getTime();
			
			if (feeds.get(i).getType()==1) {
				for (int j=0; j<feeds.get(i).getContent().getSubItems().size(); j++) {
					if (latestTime<feeds.get(i).getContent().getSubItems().get(j).getTime()) latestTime = feeds.get(i).getContent().getSubItems().get(j).getTime();
				}
			}
		}
		
		return latestTime;
	}
	
	/**
	 * True only when the "cm0h" tab is current (case-insensitive) and the SocialFragment2 in
	 * fragmentTab3 shows page 0. The host must be a TabMainActivity, or the cast throws.
	 */
	boolean isFeedTabVisible() {
		if (((TabMainActivity) getActivity()).getTabHost().getCurrentTabTag().equalsIgnoreCase("cm0h")) {
			final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
			final SocialFragment2 fragment = (SocialFragment2) fragmentManager.findFragmentById(R.id.fragmentTab3);
			if (fragment.getViewPager().getCurrentItem()==0) return true;
		}
		
		return false;
	}
	
	/**
	 * Chooses among four paths. If the list has items and no load is marked refreshing, it clears
	 * the list and does a full reload. If a load is marked refreshing but
	 * DialogHelper.followPending is set, it resets the window and does a full load without
	 * clearing the list. In any other refreshing case it fetches only new items with
	 * LoadNewFeedTask. If the list is empty and the view exists, it does a full load. Any
	 * exception is printed and swallowed.
	 */
	public void reloadFeed() {
	    Logger.debugLong("onResume", "Social/Feed");
	    try {
	    	if (feedAdapter!=null && feedItems.size()!=0) {
	    		if (!refreshing) {
	    			Logger.debugLong("updateFeed", "3");
	    			// The list is emptied and the adapter notified first, so old rows vanish at
	    			// once. The window goes to 0, so the request carries first_time and last_time
	    			// of 0.
	    			feedItems.clear();
	    			feedAdapter.notifyDataSetChanged();
	    			endReached = false;
	    			firstTime = 0;
	    			lastTime = 0;
	    			
	    			new FeedLoadTask(this).execute();
	    		} else if (DialogHelper.followPending) {
	    			Logger.debugLong("updateFeed", "2");
	    			DialogHelper.followPending = false;
	    			endReached = false;
	    			firstTime = 0;
	    			lastTime = 0;

	    			new FeedLoadTask(this).execute();
	    		} else {
	    			Logger.debugLong("updateFeed", "1");
	    			new LoadNewFeedTask(this).execute();
	    		}
	    	} else if (!refreshing && feedList!=null) {
	    		Logger.debugLong("updateFeed", "4");
	    		new FeedLoadTask(this).execute();
	    	}
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
	}
	
	/**
	 * Cancels and drops the refresh timer if one is set. onPause calls this only when the host is
	 * a TabMainActivity.
	 */
	public void cancelRefreshTimer() {
	    Logger.debugLong("onPause", "Social/Feed");
	    if (refreshTimer!=null) refreshTimer.cancel();
	    refreshTimer = null;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 replaces the item at CmFeedActivityNew.feedPosition with
		// CmFeedActivityNew.feed. For a type 1 item with more than one sub-item, only the sub-item
		// at CmFeedActivityNew.page is replaced. The adapter is notified only when equals reports
		// a difference. Errors such as an out-of-range position are swallowed.
		try {
			if (requestCode==1 && feedAdapter!=null) {
				if (feedItems.get(CmFeedActivityNew.feedPosition).getType()==1 && feedItems.get(CmFeedActivityNew.feedPosition).getContent().getSubItems().size()>1) {
					if (!feedItems.get(CmFeedActivityNew.feedPosition).getContent().getSubItems().get(CmFeedActivityNew.page).equals(CmFeedActivityNew.feed)) {
						feedItems.get(CmFeedActivityNew.feedPosition).getContent().getSubItems().set(CmFeedActivityNew.page, CmFeedActivityNew.feed);
						feedAdapter.notifyDataSetChanged();
					}
				} else {
					if (!feedItems.get(CmFeedActivityNew.feedPosition).equals(CmFeedActivityNew.feed)) {
						feedItems.set(CmFeedActivityNew.feedPosition, CmFeedActivityNew.feed);
						feedAdapter.notifyDataSetChanged();
					}
				}
			}
		} catch (Exception e) {
			
		}
		
		try {
			// Request 2 with result 1 copies only the comment count, like count and like status
			// from the "databack" extra into the item at editedPosition.
			if (requestCode==2 && feedAdapter!=null && resultCode==1) {
				FeedItem2 item = (FeedItem2)data.getSerializableExtra("databack");
				feedItems.get(editedPosition).setCommentCount(item.getCommentCount());
				feedItems.get(editedPosition).setLikeCount(item.getLikeCount());
				feedItems.get(editedPosition).setLikeStatus(item.getLikeStatus());
				
				feedAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
    @Override
    public View onCreateView (final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
	    // Inflated with a null parent, so the XML root's layout params are not resolved against a
	    // container.
	    final ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_feed, null);
	    
	    // A fresh list for each created view. FeedLoadTask later passes this same list object to
	    // FeedAdapter and refills it in place.
	    feedItems = new ArrayList<FeedItem2>();
	    retryButton = (Button) rootView.findViewById(R.id.btFragmentFeed);
	    feedList = (ListView) rootView.findViewById(R.id.lvFragmentFeed);
	    progressBar = (ProgressBar) rootView.findViewById(R.id.progressBarFragmentFeed);
	    
	    retryButton.setOnClickListener(new FeedButtonClickListener(this));
	    
	    
	    // If the swipe layout is missing, the resulting exception is caught and the feed works
	    // without pull-to-refresh.
	    try {
	    	swipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refreshLayoutFeed);
	    	swipeLayout.setOnRefreshListener(new FeedRefreshListener(this));
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
	    
	    // The first load starts whenever the view is created, using the current firstTime and
	    // lastTime (0 for a new instance).
	    new FeedLoadTask(this).execute();
	    
	    return rootView;  
    }
    
    @Override
    public void onDestroy() {
	    if (refreshTimer!=null) refreshTimer.cancel();
	    refreshTimer = null;
	    
	    super.onDestroy();
    }
    
    @Override
	public void onPause() {
    	// The timer is cancelled only when the host is a TabMainActivity; other hosts keep it
    	// running until onDestroy.
    	if (getActivity() instanceof TabMainActivity) cancelRefreshTimer();
    	
    	super.onPause();
	}
    
    @Override
    public void onResume() {
    	// Repeats the isFeedTabVisible checks, but first guards the cast with instanceof, so other
    	// hosts never reload here.
    	if ((getActivity() instanceof TabMainActivity)) {
	    	if (((TabMainActivity) getActivity()).getTabHost().getCurrentTabTag().equalsIgnoreCase("cm0h")) {
			    final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
			    final SocialFragment2 pager = (SocialFragment2) fragmentManager.findFragmentById(R.id.fragmentTab3);
			    if (pager.getViewPager().getCurrentItem()==0) {
			    	try {
			    		reloadFeed();
			    	} catch (Exception e) {
						
					}
			    }
	    	}
    	}
    	super.onResume();
    }
}
