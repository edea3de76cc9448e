/*
 * Supplies the eleven day pages of the matches pager, each a pull-to-refresh expandable match list
 * with a search box and empty-state text. A built page view is stored in AppUtils.cachedViews
 * under "KEYVIEW"+position and is reused while AppUtils.cachedLists also holds "TO_DAY"+position,
 * so a page is wired and loaded once per cache. A new page gets a MatchListRefreshListener, a
 * SearchTextWatcher and a MatchLoadTask. The page at MatchesFragment.dayOffset also becomes the
 * fragment's current list, empty view and search box, and starts the AutoRefreshTimerTask.
 */
package com.tallario.bongda0h;

import android.database.DataSetObserver;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tallario.bongda0h.customviews.PatchedExpandableListView;
import com.tallario.bongda0h.services.MatchLoadTask;
import com.tallario.bongda0h.util.AppConfig;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import java.util.Calendar;
import java.util.Timer;

class DayPagerAdapter extends PagerAdapter {
    public DayPagerAdapter(MatchesFragment fragment) {
        this.fragment = fragment;
        dayNames = fragment.getResources().getStringArray(R.array.days_array);
    }

    /**
     * Only logs: the view is never removed from the container, so it stays attached and can be
     * reused from cachedViews.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Logger.debugLong("onDestroyItem",
                "destroy item " + position);
    }

    /**
     * Position 5 is today, 0–4 the five days before and 6–10 the five days after, following the
     * position - 5 offset in getPageTitle.
     */
    @Override
    public int getCount() {
        return 11;
    }

    /**
     * Returns "day/weekday" for the date position - 5 days from now, or from
     * AppUtils.overrideTimeMillis when that is positive. That value is in seconds, hence the *
     * 1000L. For example, position 7 viewed on Friday the 10th gives Sunday the 12th, so the title
     * is "12/" + dayNames[0].
     */
    @Override
    public CharSequence getPageTitle(int position) {
        Calendar cal = Calendar.getInstance();
        if (AppUtils.overrideTimeMillis > 0) {
            cal.setTimeInMillis(AppUtils.overrideTimeMillis * 1000L);
        }
        // Calendar.add rolls across month ends, so day 30 of a 30-day month plus 2 gives day 2 of
        // the next month.
        cal.add(Calendar.DAY_OF_MONTH, position - 5);
        int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
        String dayOfWeek;
        // dayNames needs at least seven entries: index 0 for Sunday, reached through the default
        // branch, and 1–6 for Monday to Saturday.
        switch (cal.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                dayOfWeek = dayNames[1];
                break;
            case Calendar.TUESDAY:
                dayOfWeek = dayNames[2];
                break;
            case Calendar.WEDNESDAY:
                dayOfWeek = dayNames[3];
                break;
            case Calendar.THURSDAY:
                dayOfWeek = dayNames[4];
                break;
            case Calendar.FRIDAY:
                dayOfWeek = dayNames[5];
                break;
            case Calendar.SATURDAY:
                dayOfWeek = dayNames[6];
                break;
            default:
                dayOfWeek = dayNames[0];
                break;
        }
        Logger.error("title_viewpage", dayOfWeek);
        return dayOfMonth + "/" + dayOfWeek;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AppConfig
                .getInstance(fragment
                        .getActivity());
        // The network status view is switched each time any page is instantiated, using the same
        // flag the refresh timer tasks read.
        if ((AppConfig.isEnabled())) {

            MatchesFragment.networkStatus
                    .setVisibility(View.GONE);
        } else {

            MatchesFragment.networkStatus
                    .setVisibility(View.VISIBLE);
        }
        Logger.debugLong("instantiateItem",
                "instantiate Item " + position);
        View v = null;
        // A cached view is reused only when today's cached list for this position also exists;
        // otherwise the page is rebuilt and its cached view overwritten.
        if (AppUtils.cachedLists.get("TO_DAY" + position) != null
                && AppUtils.cachedViews.get("KEYVIEW" + position) != null) {
            v = AppUtils.cachedViews.get("KEYVIEW" + position);
        } else {
            v = fragment.getActivity().getLayoutInflater()
                    .inflate(R.layout.pager_item, container, false);
            AppUtils.cachedViews.put("KEYVIEW" + position, v);
            final SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) v
                    .findViewById(R.id.ptr_layout);
            final PatchedExpandableListView listView = (PatchedExpandableListView) v
                    .findViewById(R.id.item_lv_myteam);
            TabMainActivity.instance
                    .onListViewReady(listView);
            AppUtils.expandableLists.add(listView);
            listView.setTag("TAGLV" + position);
            // Each newly built page overwrites this shared field, so it holds the progress bar of
            // the last page built, which MatchListRefreshListener later reads.
            fragment.progressBar = (ProgressBar) v.findViewById(R.id.progressBarMatches);
            final TextView emptyView = ((TextView) v.findViewById(R.id.tv_item_no_match));
            emptyView.setTag("TAGTV" + position);
            EditText searchBox = (EditText) v
                    .findViewById(R.id.editTextSearch);
            // The search box is made visible only when AppUtils.tempIntB is 1; otherwise it keeps
            // its layout visibility.
            if (AppUtils.tempIntB == 1) {
                searchBox.setVisibility(View.VISIBLE);
            }
            fragment
                    .searchBoxes.add(searchBox);
            refreshLayout
                    .setOnRefreshListener(new MatchListRefreshListener(this,
                            position, listView, emptyView, searchBox,
                            refreshLayout));
            // The loading flag lets only one timer be started per fragment, and any previous
            // refresh task is cancelled before it is replaced.
            if (position == MatchesFragment.dayOffset) {
                fragment.expandableList = listView;
                MatchesFragment.emptyView = emptyView;
                fragment.searchEdit = searchBox;
                if (!fragment.loading) {
                    fragment.loading = true;
                    if (fragment.refreshTask != null) {
                        fragment.refreshTask.cancel();
                    }
                    fragment.refreshTimer = new Timer();
                    fragment.refreshTask = new AutoRefreshTimerTask(this,
                            listView, emptyView, searchBox);
                    // The "TANSUAT" preference is in seconds: the default 10 gives a 10000 ms
                    // period, and the 0 delay runs the first tick at once. Timer.schedule requires
                    // a positive period, so a stored value of 0 or less throws here.
                    int interval = 1000 * PreferenceManager.getDefaultSharedPreferences(fragment.getActivity()).getInt(
                            "TANSUAT", 10
                    );
                    fragment
                            .refreshTimer.schedule(fragment.refreshTask, 0,
                            interval);
                }
            }
            searchBox.addTextChangedListener(new SearchTextWatcher(this,
                    position, listView));
            // The initial load for this page, using the fragment's shared progress bar.
            new MatchLoadTask(fragment.getActivity(), listView, position,
                    fragment.progressBar).execute();
        }
        try {
            // addView throws when the view still has a parent, which happens for a reused cached
            // view since destroyItem never detaches it. The catch only logs, and the view is still
            // returned.
            container.addView(v);
            Logger
                    .debugLong("view_count",
                            "" + container.getChildCount());
        } catch (Exception e) {

            Logger
                    .debugLong("view_count",
                            "" + container.getChildCount());
        }
        return v;
    }

    final String[] dayNames;

    /**
     * The page object returned by instantiateItem is the view itself, so identity is enough.
     */
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg1 == arg0;
    }

    /**
     * Null observers are ignored instead of being passed to the superclass.
     */
    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null)
            super.unregisterDataSetObserver(observer);
    }

    final MatchesFragment fragment;
}
