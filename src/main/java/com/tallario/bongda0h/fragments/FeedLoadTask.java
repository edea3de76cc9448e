/*
 * Loads one page of feed items in the background and shows it in the owning FeedFragment.
 * onPreExecute marks the fragment refreshing and loading and shows the progress bar.
 * doInBackground posts the fragment's time window and user id, then parses the reply.
 * onPostExecute replaces the list when items came back, recomputes the window, and attaches a new
 * FeedAdapter and scroll listener. When the fragment's list ends up empty, the retry button is
 * shown.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.TabMainActivity;
import com.tallario.bongda0h.adapter.FeedAdapter;
import com.tallario.bongda0h.model.FeedItem2;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogHelper;
import com.tallario.bongda0h.util.Logger;

import java.util.ArrayList;

import org.json.JSONObject;

class FeedLoadTask extends AsyncTask<Void, Void, Void> {

	final FeedFragment fragment;
	
	/**
	 * Items parsed from this task's reply; stays null if the request or parsing throws.
	 */
	ArrayList<FeedItem2> feedItems;
	
    FeedLoadTask(FeedFragment _fragment) {
    	fragment = _fragment;
	}
    
    /**
     * Runs on the background thread. The JSON body is sent under the "user_feed" name. refreshing
     * is cleared only on an empty result, so after a non-empty load it stays true and steers
     * reloadFeed toward its incremental paths.
     */
    protected Void fetchFeed(Void... args) {
        try {
            JSONObject data = new JSONObject();
            data.put("first_time", fragment.firstTime);
            data.put("last_time", fragment.lastTime);
            data.put("user_id", AppUtils.getUserId(fragment.getActivity()));

            String strings = ApiClient.postRequest(AppUtils.userApiUrl+"social/feeds/get", "user_feed", data.toString());
            Logger.debugLong("post_get_feed", data.toString());
            Logger.debugLong("social/feed------------", strings);
            feedItems = ApiClient.parseFeeds(strings);
            Logger.debugLong("social/feed", ""+feedItems.size());
            
            if (feedItems.size()==0) fragment.refreshing = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return null;
    }
    
    /**
     * If the fetch failed, feedItems is null and the try block is abandoned at once, leaving the
     * old list and window. If the fragment's list is empty, earliestTime throws, so the old window
     * is kept as well.
     */
    protected void showFeed(Void result) {
    	DialogHelper.followPending = false;

    	try {
			if (feedItems.size()>0) {
				fragment.feedItems.clear();
				fragment.feedItems.addAll(feedItems);
			}
			// The window is recomputed from the fragment's list, not from this task's reply, so it
			// reflects whatever the list now holds.
			fragment.firstTime = fragment.earliestTime(fragment.feedItems);
			fragment.lastTime = fragment.latestTime(fragment.feedItems);
		} catch (Exception e) {
		}
		
        fragment.progressBar.setVisibility(View.GONE);
    	fragment.loading = false;
        
        if(fragment.feedItems.size()>0){
        	// Tutorial step 6 is requested only when the feed tab and pager page 0 are on screen.
        	if (fragment.isFeedTabVisible()) ((TabMainActivity) fragment.getActivity()).showTutorial(6);
        	
		    // Each load that leaves items in the list builds a new adapter and replaces the
		    // previous one on the ListView.
		    fragment.feedAdapter = new FeedAdapter(fragment.getActivity(), R.layout.item_lv_feed, fragment.feedItems, fragment);
		    fragment.feedList.setAdapter(fragment.feedAdapter);
		    fragment.feedList.setVisibility(View.VISIBLE);
		    fragment.retryButton.setVisibility(View.GONE);
		    
		    // The scroll listener is given this task rather than the fragment.
		    fragment.feedList.setOnScrollListener(new FeedScrollListener(this));

        } else {
        	fragment.retryButton.setVisibility(View.VISIBLE);
        }
        super.onPostExecute(result);
    }
    
    @Override
    protected void onPreExecute() {
    	fragment.refreshing = true;
    	fragment.loading = true;
    	fragment.progressBar.setVisibility(View.VISIBLE);
    	fragment.retryButton.setVisibility(View.GONE);
    	super.onPreExecute();
    }
    
    @Override
    protected Void doInBackground(Void... args) {
    	return fetchFeed(args);
    }
    
    @Override
    protected void onPostExecute(Void result) {
    	showFeed(result);
    }
}
