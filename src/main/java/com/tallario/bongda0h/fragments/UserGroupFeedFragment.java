/*
 * Shows one user's group feed as a list that loads, refreshes and pages through the task and
 * listener classes in this package. onCreateView wires the views and starts LoadGroupFeedTask.
 * Pull-to-refresh and reloadFeed run RefreshGroupFeedTask or a fresh full load. Scrolling to the
 * end runs LoadMoreGroupFeedTask. All tasks share the feeds list, the firstTime2/lastTime2 window
 * and the busy and exhausted flags, and they read items.get(0), so they rely on a non-empty list
 * before recomputing bounds.
 */
package com.tallario.bongda0h.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.tallario.bongda0h.CmFeedActivityNew;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.TabMainActivity;
import com.tallario.bongda0h.adapter.FeedAdapter;
import com.tallario.bongda0h.model.FeedItem2;
import com.tallario.bongda0h.util.DialogHelper;
import com.tallario.bongda0h.util.Logger;

import java.util.ArrayList;
import java.util.TimerTask;

public class UserGroupFeedFragment extends FeedFragment {

    /**
     * Static, so it is shared by every instance; LoadGroupFeedTask sets it and clears it only
     * after an empty reply, and reloadFeed uses it to choose between a full reload and a refresh.
     */
    public static boolean isLoading = false;
    public static boolean reloadPending = false;



    ListView listView;
    FeedAdapter adapter;
    ArrayList<FeedItem2> feeds;
    Button retryButton2;
    ProgressBar progressBar2;
    /**
     * True while a full or paging load is in flight; InfiniteScrollListener will not start another
     * page while it is set.
     */
    boolean busy;

    /**
     * Newest and oldest item times in feeds, including nested group items; 0 means the window is
     * unset and is what a full reload sends.
     */
    long lastTime2 = 0;
    long firstTime2 = 0;
    /**
     * Set when a paging request returns nothing; only reloadFeed clears it again.
     */
    boolean exhausted = false;
    SwipeRefreshLayout refreshLayout;

    public static int visibleItemCount;
    private TimerTask refreshTimer2;
    /**
     * Index in feeds of the item being edited; must be set before an editor is launched with
     * request code 2, since onActivityResult writes the result there.
     */
    public static int editIndex;
    /**
     * Read from the arguments in onCreateView and sent as user_id by each group-feed request.
     */
    String userId;


    /**
     * Finds the oldest time, e.g. [50, 30 (type 7), 40 (type 1 holding 20)] gives 50, skips 30,
     * takes 40, then 20 from the nested feeds. Type 7 rows are skipped only at the top level:
     * nested items count whatever their type, and the seed from item 0 is used even if that item
     * is type 7. An empty list throws at items.get(0).
     */
    long earliestTime(ArrayList<FeedItem2> items) {

        long ret;
        ret = items.get(0).getTime();

        for (int i = 0; i < items.size(); i++) {
            // Only logs the type of a zero-time item; the item still takes part in the comparison
            // below.
            if (items.get(i).getTime() == 0) {
                Logger.debugLong("ct_time", items.get(i).getType() + "");
            }

            // items of type 7 are not counted for the earliest time
            if (ret > items.get(i).getTime()
                    && items.get(i).getType() != 7) {

                ret = items.get(i).getTime();
            }
            // items of type 1 hold nested feeds
            if (items.get(i).getType() == 1) {
                for (int j = 0; j < items.get(i).getGroup().getFeeds().size(); j++) {
                    if (ret > items.get(i).getGroup().getFeeds().get(j).getTime()) {
                        ret = items.get(i).getGroup().getFeeds().get(j).getTime();
                    }
                }

            }
        }
        return ret;

    }

    /**
     * Stores the id under the argument key that onCreateView reads back, so the two keys must stay
     * identical.
     */
    public static UserGroupFeedFragment newInstance(String userId) {
        UserGroupFeedFragment fragment = new UserGroupFeedFragment();
        Bundle args = new Bundle();
        args.putString("user_id_user_group", userId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Finds the newest time across top-level and nested type-1 items; unlike earliestTime it does
     * not skip type 7, e.g. [50, 70 (type 7)] gives 70. Throws on an empty list.
     */
    final long latestTime(ArrayList<FeedItem2> items) {
        long ret;
        ret = items.get(0).getTime();

        for (int i = 0; i < items.size(); i++) {
            if (ret < items.get(i).getTime())
                ret = items.get(i).getTime();

            // items of type 1 hold nested feeds
            if (items.get(i).getType() == 1) {
                for (int j = 0; j < items.get(i).getGroup().getFeeds().size(); j++) {
                    if (ret < items.get(i).getGroup().getFeeds().get(j).getTime()) {
                        ret = items.get(i).getGroup().getFeeds().get(j).getTime();
                    }
                }

            }
        }
        return ret;
    }


    /**
     * True only when the host is a TabMainActivity whose current tab tag equals cm0h, ignoring
     * case, and the SocialFragment2 in fragmentTab3 shows page 0; LoadGroupFeedTask uses it to
     * decide whether to show tutorial 6.
     */
    final boolean isFeedTabVisible() {
        if (getActivity() instanceof TabMainActivity) {
            if (((TabMainActivity) getActivity()).getTabHost()
                    .getCurrentTabTag().equalsIgnoreCase("cm0h")
                    && ((SocialFragment2) getActivity()
                    .getSupportFragmentManager().findFragmentById(
                            R.id.fragmentTab3)).getViewPager()
                    .getCurrentItem() == 0) {

                return true;
            }
        }
        return false;
    }

    /**
     * With a bound adapter and items, a full reload runs when no load is marked. Otherwise a
     * pending follow forces a full reload and, failing that, only newer items are fetched. With no
     * items, a full load starts only if nothing is loading and the view exists.
     */
    @Override
    public void reloadFeed() {

        Logger.debugLong("onResume", "Social/Feed");
        try {
            if (adapter != null && feeds.size() != 0) {
                ((TabMainActivity) getActivity()).showTutorial(6);

                if (!isLoading) {
                    // The list is emptied and the adapter notified before the reload, so the old
                    // rows disappear while the request runs.
                    feeds.clear();
                    adapter.notifyDataSetChanged();

                    exhausted = false;
                    firstTime2 = 0;
                    // Zeroing the window and exhausted makes the next LoadGroupFeedTask start from
                    // scratch and re-enables paging.
                    lastTime2 = 0;

                    new LoadGroupFeedTask(this).execute();
                } else {
                    if (DialogHelper.followPending) {
                        // The flag is consumed here so the forced reload happens once per follow;
                        // the list is not cleared, because a non-empty reply replaces it.
                        DialogHelper.followPending = false;
                        exhausted = false;
                        firstTime2 = 0;
                        lastTime2 = 0;
                        new LoadGroupFeedTask(this).execute();
                    } else {
                        Logger.debugLong("updateFeed", "1");
                        new RefreshGroupFeedTask(this).execute();
                    }

                }
            } else if (!isLoading) {
                // listView is null before onCreateView, and a load then would fail on the missing
                // views, so nothing starts.
                if (listView != null) {
                    new LoadGroupFeedTask(this).execute();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancelRefreshTimer() {
        Logger.debugLong("onPause", "Social/Feed");

        // Cancels any scheduled task and drops the reference, so calling this twice does nothing
        // extra.
        if (refreshTimer2 != null)
            refreshTimer2.cancel();
        refreshTimer2 = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request 1 swaps in CmFeedActivityNew.feed at its stored position when that position is
        // in range and the item differs. This branch is outside the try, so it needs feeds to
        // exist.
        if (requestCode == 1
                && CmFeedActivityNew.feedPosition < feeds.size()
                && !feeds.get(CmFeedActivityNew.feedPosition).equals(
                CmFeedActivityNew.feed)) {
            feeds.set(CmFeedActivityNew.feedPosition, CmFeedActivityNew.feed);
            adapter.notifyDataSetChanged();
        }
        try {
            // Request 2 with result 1 copies content, title and image from the databack extra into
            // the item at editIndex; any failure, such as missing data, is caught and printed.
            if (requestCode == 2) {
                if (adapter != null) {
                    if (resultCode == 1) {

                        FeedItem2 editedItem = (FeedItem2) data
                                .getSerializableExtra("databack");
                        feeds.get(editIndex).setContent(editedItem.getContent());
                        feeds.get(editIndex).setTitle(editedItem.getTitle());
                        feeds.get(editIndex).setImage(editedItem.getImage());
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup customView;
        // The view is inflated without a parent, so layout parameters from the container are not
        // applied.
        customView = (ViewGroup) inflater.inflate(R.layout.fragment_feed, null);
        userId = getArguments().getString("user_id_user_group");
        // Every view used by onPreExecute must exist before execute() is called at the end of this
        // method, since onPreExecute runs synchronously and touches progressBar2 and retryButton2.
        feeds = new ArrayList<FeedItem2>();

        retryButton2 = (Button) customView.findViewById(R.id.btFragmentFeed);
        listView = (ListView) customView.findViewById(R.id.lvFragmentFeed);
        getActivity().runOnUiThread(new ScrollToTopRunnable(this));
        progressBar2 = (ProgressBar) customView
                .findViewById(R.id.progressBarFragmentFeed);
        retryButton2.setOnClickListener(new RetryClickListener(this));
        // If the refresh layout is missing, the exception leaves refreshLayout null, which
        // RefreshGroupFeedTask checks, and pull-to-refresh is simply not wired.
        try {
            refreshLayout = (SwipeRefreshLayout) customView
                    .findViewById(R.id.refreshLayoutFeed);
            refreshLayout.setOnRefreshListener(new PullRefreshListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
        new LoadGroupFeedTask(this).execute();
        return customView;
    }

    @Override
    public void onDestroy() {
        // Cancels the timer here as well as in cancelRefreshTimer, so a task still scheduled when
        // the fragment is destroyed does not run.
        if (refreshTimer2 != null)
            refreshTimer2.cancel();
        refreshTimer2 = null;

        super.onDestroy();
    }



    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
