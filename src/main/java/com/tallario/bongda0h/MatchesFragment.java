/*
 * Shows football matches day by day in a ViewPager with sliding tabs, and lets the action bar
 * switch four filters (live, search, bet and event) over every list registered in
 * AppUtils.expandableLists. The filter state lives in the static flags AppUtils.tempIntA to
 * tempIntD. Each toggle clears the other flags, resets the other icons, and calls switchTab on
 * each list adapter with a mode number. The non-search toggles also close the search boxes when
 * they are open. The live toggle also rebuilds one day's rows from AppUtils.cachedLists. While the
 * fragment is resumed and the host's current tab is "match0h", a Timer reruns
 * MatchesRefreshTimerTask at an interval read from preferences.
 */
package com.tallario.bongda0h;

import android.content.BroadcastReceiver;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.tallario.bongda0h.adapter.MatchesAdapter;
import com.tallario.bongda0h.customviews.HideOnAnimationEndListener;
import com.tallario.bongda0h.customviews.PatchedExpandableListView;
import com.tallario.bongda0h.model.MatchDetail;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AnalyticsHelper;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;
import com.tallario.bongda0h.util.TeamStandingComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Must be hosted by TabMainActivity, because the toggles and the pause and resume hooks cast
 * getActivity() to it.
 */
public class MatchesFragment extends Fragment {

    public MatchesFragment() {
    }

    private View rootView;

    public MatchesAdapter matchAdapter;

    /**
     * Row list and group map built when the live filter is switched on. The off branch of
     * toggleLive works on locals and leaves both fields as they were.
     */
    public ArrayList<MatchDetail> matches;
    public HashMap<String, List<MatchDetail>> groupedMatches;
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    public static int dayOffset = 5; // mặc định vào thì hiện tab ngày hiện tại >> view pager bắt đầu từ 0 vậy nên tab ở giữa là offset = 5

    public static HashMap<String, String> cachedValues = new HashMap<>();

    public DayPagerAdapter pagerAdapter;

    ProgressBar progressBar;
    /**
     * Static views shared by every instance of the fragment. toggleLive shows emptyView when the
     * live day has no parsed matches and hides it when the filter is switched off.
     */
    public static TextView networkStatus;
    public static TextView emptyView;
    /**
     * Created empty in onCreateView. The toggles animate and clear every box in it, so with no
     * boxes the show and hide loops do nothing.
     */
    ArrayList<EditText> searchBoxes;
    public boolean loading;

    /**
     * At most one task is kept at a time. startRefresh replaces the timer and builds a task only
     * when refreshTask is null, and every stop path nulls refreshTask because a cancelled
     * TimerTask cannot be scheduled again.
     */
    Timer refreshTimer;
    TimerTask refreshTask;


    // region BroadcastReceiver
    private final BroadcastReceiver networkReceiver = new NotifyDeleteReceiver(this);
    // endregion

    int selectedTab = 0;

    /**
     * Factory with no arguments; it gives the same result as the public constructor.
     */
    public static MatchesFragment newInstance() {
        MatchesFragment f = new MatchesFragment();

        return f;
    }


    /**
     * Keeps the menu so the toggle methods can change the icons of the other action items. They
     * call findItem on it, so they rely on this having run before any item is tapped.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        optionsMenu = menu;
        super.onCreateOptionsMenu(menu, inflater);
    }


    /**
     * Toggles the search filter through AppUtils.tempIntB. It first clears the live, bet and event
     * flags, resets their icons and puts every list adapter back to mode 0.
     */
    private void toggleSearch(MenuItem item) {
        AppUtils.tempIntA = 0;
        AppUtils.tempIntD = 0;
        AppUtils.tempIntC = 0;

        optionsMenu.findItem(R.id.action_live).setIcon(AppUtils.getTintedDrawable(getActivity(), R.drawable.live_btn_icon, R.color.new_color_not_active));
        optionsMenu.findItem(R.id.action_chanel).setIcon(R.drawable.icon_ac_match_event);
        optionsMenu.findItem(R.id.action_bet).setIcon(R.drawable.icon_ac_match_bet);

        // Lists whose getAdapter() returns null are skipped; the others are cast to
        // MatchesAdapter.
        for (int i = 0; i < AppUtils.expandableLists.size(); i++) {
            if (AppUtils.expandableLists.get(i).getAdapter() != null) {
                ((MatchesAdapter) AppUtils.expandableLists.get(i).getExpandableListAdapter()).switchTab(0);
            }
        }
        // Opening: one shared move animation is started on every box, each box is made visible,
        // and the flag becomes 1.
        if (AppUtils.tempIntB == 0) {
            ((TabMainActivity)getActivity()).showToast(getString(R.string.loc_tim_kiem));

            item.setIcon(AppUtils.getTintedDrawable(getActivity(), R.drawable.seach_btn_icon_active, R.color.new_color_active_1));
            Animation animMove = AnimationUtils.loadAnimation(getActivity(), R.anim.move);
            AppUtils.tempIntB = 1;
            for (int i = 0; i < searchBoxes.size(); i++) {
                searchBoxes.get(i).startAnimation(animMove);
                searchBoxes.get(i).setVisibility(View.VISIBLE);
            }


            AnalyticsHelper.trackEvent(getActivity(), getString(R.string.category_matches), getString(R.string.action_matches_search), "", 0L);
        } else {
            ((TabMainActivity)getActivity()).showToast(getString(R.string.loc_tat_ca));

            item.setIcon(AppUtils.getTintedDrawable(getActivity(), R.drawable.seach_btn_icon, R.color.new_color_not_active));
            AppUtils.tempIntB = 0;
            // Closing: each box gets its own move_out animation because each needs a listener
            // bound to that box. Text is cleared only when it is not already empty, and visibility
            // is not changed here but handed to a HideOnAnimationEndListener built with the box.
            for (int i = 0; i < searchBoxes.size(); i++) {

                Animation animMove = AnimationUtils.loadAnimation(getActivity(), R.anim.move_out);


                Logger.debugLong("text"+i, searchBoxes.get(i).getText().toString());
                if (!searchBoxes.get(i).getText().toString().equals("")) {
                    searchBoxes.get(i).setText("");
                }
                animMove.setAnimationListener(new HideOnAnimationEndListener(searchBoxes.get(i)));
                searchBoxes.get(i).startAnimation(animMove);


            }
        }
        // Runs after either branch, so the live and bet icons end in the not-active tint whatever
        // the search state.
        optionsMenu.findItem(R.id.action_live).setIcon(AppUtils.getTintedDrawable(getActivity(), R.drawable.live_btn_icon, R.color.new_color_not_active));
        optionsMenu.findItem(R.id.action_bet).setIcon(AppUtils.getTintedDrawable(getActivity(), R.drawable.icon_ac_match_bet_active, R.color.new_color_not_active));
    }


    /**
     * Toggles the bet filter through AppUtils.tempIntC. It closes the search boxes if tempIntB is
     * 1 and resets the other icons. It then switches every list adapter to mode 2 when turning on,
     * or to mode 0 when turning off.
     */
    private void toggleBet(MenuItem item) {
        AppUtils.tempIntA = 0;
        AppUtils.tempIntD = 0;

        if (AppUtils.tempIntB == 1) {

            AppUtils.tempIntB = 0;
            optionsMenu.findItem(R.id.action_search).setIcon(R.drawable.seach_btn_icon);
            AppUtils.tempIntB = 0;
            for (int i = 0; i < searchBoxes.size(); i++) {

                Animation animMove = AnimationUtils.loadAnimation(getActivity(), R.anim.move_out);


                Logger.debugLong("text"+i, searchBoxes.get(i).getText().toString());
                if (!searchBoxes.get(i).getText().toString().equals("")) {
                    searchBoxes.get(i).setText("");
                }
                animMove.setAnimationListener(new HideOnAnimationEndListener(searchBoxes.get(i)));
                searchBoxes.get(i).startAnimation(animMove);
            }


        }
        optionsMenu.findItem(R.id.action_live).setIcon(R.drawable.live_btn_icon);
        optionsMenu.findItem(R.id.action_chanel).setIcon(R.drawable.icon_ac_match_event);
        optionsMenu.findItem(R.id.action_search).setIcon(R.drawable.seach_btn_icon);

        // With no registered lists, the bet flag and icon stay unchanged and no toast is shown;
        // only the icon resets above and below take effect.
        if (AppUtils.expandableLists.size() > 0) {
            if (AppUtils.tempIntC == 0) {
                ((TabMainActivity)getActivity()).showToast(getString(R.string.loc_du_doan));

                item.setIcon(AppUtils.getTintedDrawable(getActivity(), R.drawable.icon_ac_match_bet_active, R.color.new_color_active_1));
                AppUtils.tempIntC = 1;
                for (int i = 0; i < AppUtils.expandableLists.size(); i++) {
                    if (AppUtils.expandableLists.get(i).getAdapter() != null) {
                        ((MatchesAdapter) AppUtils.expandableLists.get(i).getExpandableListAdapter()).switchTab(2);
                    }
                }


                AnalyticsHelper.trackEvent(getActivity(), getString(R.string.category_matches), getString(R.string.action_matches_bet), "", 0L);
            } else {

                ((TabMainActivity)getActivity()).showToast(getString(R.string.loc_tat_ca));


                item.setIcon(AppUtils.getTintedDrawable(getActivity(), R.drawable.icon_ac_match_bet, R.color.new_color_not_active));
                AppUtils.tempIntC = 0;
                for (int i = 0; i < AppUtils.expandableLists.size(); i++) {
                    if (AppUtils.expandableLists.get(i).getAdapter() != null) {
                        ((MatchesAdapter) AppUtils.expandableLists.get(i).getExpandableListAdapter()).switchTab(0);
                    }
                }
            }


        }
        optionsMenu.findItem(R.id.action_live).setIcon(AppUtils.getTintedDrawable(getActivity(), R.drawable.live_btn_icon, R.color.new_color_not_active));
        optionsMenu.findItem(R.id.action_search).setIcon(AppUtils.getTintedDrawable(getActivity(), R.drawable.seach_btn_icon, R.color.new_color_not_active));
    }

    /**
     * Same shape as toggleBet but for the event filter: the flag is AppUtils.tempIntD, the adapter
     * mode is 4 when on, and the icon is swapped without tinting.
     */
    private void toggleEvent(MenuItem item) {
        AppUtils.tempIntA = 0;
        AppUtils.tempIntC = 0;

        if (AppUtils.tempIntB == 1) {
            AppUtils.tempIntB = 0;
            optionsMenu.findItem(R.id.action_search).setIcon(R.drawable.seach_btn_icon);
            AppUtils.tempIntB = 0;
            for (int i = 0; i < searchBoxes.size(); i++) {

                Animation animMove = AnimationUtils.loadAnimation(getActivity(), R.anim.move_out);


                Logger.debugLong("text"+i, searchBoxes.get(i).getText().toString());
                if (!searchBoxes.get(i).getText().toString().equals("")) {
                    searchBoxes.get(i).setText("");
                }
                animMove.setAnimationListener(new HideOnAnimationEndListener(searchBoxes.get(i)));
                searchBoxes.get(i).startAnimation(animMove);
            }
        }

        optionsMenu.findItem(R.id.action_live).setIcon(R.drawable.live_btn_icon);

        optionsMenu.findItem(R.id.action_bet).setIcon(R.drawable.icon_ac_match_bet);
        optionsMenu.findItem(R.id.action_search).setIcon(R.drawable.seach_btn_icon);
        if (AppUtils.expandableLists.size() > 0) {
            // A flag of 0 means the filter is off, so this branch turns it on; any other value
            // turns it off and sends the lists back to mode 0.
            if (AppUtils.tempIntD == 0) {

                ((TabMainActivity)getActivity()).showToast(getString(R.string.loc_su_kien));


                item.setIcon(R.drawable.icon_ac_match_event_active);
                AppUtils.tempIntD = 1;
                for (int i = 0; i < AppUtils.expandableLists.size(); i++) {
                    if (AppUtils.expandableLists.get(i).getAdapter() != null) {
                        ((MatchesAdapter) AppUtils.expandableLists.get(i).getExpandableListAdapter()).switchTab(4);
                    }
                }
                AnalyticsHelper.trackEvent(getActivity(), getString(R.string.category_matches), getString(R.string.action_matches_event), "", 0L);

            } else {


                ((TabMainActivity)getActivity()).showToast(getString(R.string.loc_tat_ca));


                item.setIcon(R.drawable.icon_ac_match_event);
                AppUtils.tempIntD = 0;
                for (int i = 0; i < AppUtils.expandableLists.size(); i++) {
                    if (AppUtils.expandableLists.get(i).getAdapter() != null) {
                        ((MatchesAdapter) AppUtils.expandableLists.get(i).getExpandableListAdapter()).switchTab(0);
                    }
                }
            }


        }
        optionsMenu.findItem(R.id.action_live).setIcon(AppUtils.getTintedDrawable(getActivity(), R.drawable.live_btn_icon, R.color.new_color_not_active));
    }

    PatchedExpandableListView expandableList;
    EditText searchEdit;
    private Menu optionsMenu;
    MenuItem liveMenuItem;

    /**
     * Toggles the live filter through AppUtils.tempIntA. It clears the bet and event flags, closes
     * the search boxes and puts every list to mode 0. It then rebuilds the list for the day page
     * at dayOffset from AppUtils.cachedLists, in live or normal form.
     */
    private void toggleLive(MenuItem item) {
        AppUtils.tempIntC = 0;
        AppUtils.tempIntD = 0;
        if (AppUtils.tempIntB == 1) {
            AppUtils.tempIntB = 0;
            AppUtils.tempIntB = 0;
            for (int i = 0; i < searchBoxes.size(); i++) {

                Animation animMove = AnimationUtils.loadAnimation(getActivity(), R.anim.move_out);


                Logger.debugLong("text"+i, searchBoxes.get(i).getText().toString());
                if (!searchBoxes.get(i).getText().toString().equals("")) {
                    searchBoxes.get(i).setText("");
                }
                animMove.setAnimationListener(new HideOnAnimationEndListener(searchBoxes.get(i)));
                searchBoxes.get(i).startAnimation(animMove);
            }
        }

        optionsMenu.findItem(R.id.action_chanel).setIcon(R.drawable.icon_ac_match_event);

        optionsMenu.findItem(R.id.action_bet).setIcon(R.drawable.icon_ac_match_bet);
        optionsMenu.findItem(R.id.action_search).setIcon(AppUtils.getTintedDrawable(getActivity(), R.drawable.seach_btn_icon, R.color.new_color_not_active));

        if (AppUtils.expandableLists.size() > 0) {
            for (int i = 0; i < AppUtils.expandableLists.size(); i++) {

                if (AppUtils.expandableLists.get(i).getAdapter() != null) {
                    ((MatchesAdapter) AppUtils.expandableLists.get(i).getExpandableListAdapter()).switchTab(0);
                }
            }
        }


        // Any exception inside this block is swallowed and skips the rest of it, but the icon
        // resets after the block still run.
        try {
            item.setIcon(AppUtils.getTintedDrawable(getActivity(), R.drawable.live_btn_icon, R.color.new_color_not_active));

            // The key is "TO_DAY" plus the offset, so the default dayOffset of 5 reads "TO_DAY5".
            // With no cached list, only a toast is shown and tempIntA keeps its value.
            if (AppUtils.cachedLists.get("TO_DAY" + dayOffset) != null) {
                if (AppUtils.tempIntA == 0) {

                    AppUtils.tempIntA = 1;


                    ((TabMainActivity)getActivity()).showToast(getString(R.string.loc_dang_da));


                    item.setIcon(AppUtils.getTintedDrawable(getActivity(), R.drawable.live_btn_icon, R.color.new_color_active_1));

                    viewPager.setCurrentItem(dayOffset);
                    // Parses the cached list, filters and sorts it, then re-sorts with
                    // TeamStandingComparator. If that comparator throws, the catch swallows it and
                    // the list keeps whatever order it has at that point.
                    ArrayList<MatchDetail> result = ApiClient.parseMatches(AppUtils.cachedLists.get("TO_DAY" + dayOffset));
                    matches = ApiClient.filterMatches(result);
                    matches = ApiClient.sortMatches(matches);
                    try {
                        Collections.sort(matches, new TeamStandingComparator());
                    } catch (Exception e) {
                    }
                    // groupMatches receives both the filtered rows and the full parsed list, and
                    // the followed matches are taken from the full list.
                    groupedMatches = ApiClient.groupMatches(matches, result);
                    ArrayList<MatchDetail> followedMatches = ApiClient.getFollowedMatches(result, getActivity());
                    if (followedMatches.size() > 0) {
                        // pinned group on top holding the followed teams' matches
                        MatchDetail bookmarkedTemp = new MatchDetail();
                        bookmarkedTemp.setStadium(getString(R.string.doi_theo_doi));
                        // The same string serves as the placeholder's time and as its key in the
                        // group map. This ties the row inserted at index 0 to the followed
                        // matches.
                        bookmarkedTemp.setTime("000143");
                        matches.add(0, bookmarkedTemp);
                        groupedMatches.put("000143", followedMatches);
                    }
                    // A new adapter is built from this data only when the list has none; otherwise
                    // the existing adapter is only switched to mode 1.
                    if (expandableList.getAdapter() == null) {
                        matchAdapter = new MatchesAdapter(getActivity(), matches, groupedMatches, result);
                        expandableList.setAdapter(matchAdapter);
                    } else {
                        ((MatchesAdapter) expandableList.getExpandableListAdapter()).switchTab(1);
                    }

                    // The check uses the parsed list, not the filtered one, so the empty view
                    // appears only when the day has no matches at all.
                    if (result.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    searchEdit.setText("");

                    AnalyticsHelper.trackEvent(getActivity(), getString(R.string.category_matches), getString(R.string.action_matches_live), "", 0L);
                } else {
                    ((TabMainActivity)getActivity()).showToast(getString(R.string.loc_tat_ca));


                    AppUtils.tempIntA = 0;
                    item.setIcon(AppUtils.getTintedDrawable(getActivity(), R.drawable.live_btn_icon, R.color.new_color_not_active));
                    // This branch uses the cached list directly, without parseMatches. The local
                    // named matches is the group map and shadows the field, so the fields keep
                    // their live-mode values.
                    ArrayList<MatchDetail> temp = AppUtils.cachedLists.get("TO_DAY" + dayOffset);
                    ArrayList<MatchDetail> result = ApiClient.filterMatches(temp);
                    result = ApiClient.sortMatches(result);
                    try {
                        Collections.sort(result, new TeamStandingComparator());
                    } catch (Exception e) {
                    }
                    HashMap<String, List<MatchDetail>> matches = ApiClient.groupMatches(result, temp);
                    ArrayList<MatchDetail> followedMatches = ApiClient.getFollowedMatches(temp, getActivity());
                    if (followedMatches.size() > 0) {
                        MatchDetail bookmarkedTemp = new MatchDetail();
                        bookmarkedTemp.setStadium(getString(R.string.doi_theo_doi));
                        bookmarkedTemp.setTime("000143");
                        result.add(0, bookmarkedTemp);
                        matches.put("000143", followedMatches);
                    }

                    // As in the live branch, an adapter is built only when the list has none;
                    // otherwise the existing one goes back to mode 0.
                    if (expandableList.getAdapter() == null) {
                        matchAdapter = new MatchesAdapter(getActivity(), result, matches, temp);
                        expandableList.setAdapter(matchAdapter);
                    } else {
                        ((MatchesAdapter) expandableList.getExpandableListAdapter()).switchTab(0);
                    }

                    emptyView.setVisibility(View.GONE);
                    searchEdit.setText("");

                }
            } else {
                Toast.makeText(getActivity(), "No data", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }

        optionsMenu.findItem(R.id.action_search).setIcon(AppUtils.getTintedDrawable(getActivity(), R.drawable.seach_btn_icon, R.color.new_color_not_active));
        optionsMenu.findItem(R.id.action_bet).setIcon(AppUtils.getTintedDrawable(getActivity(), R.drawable.icon_ac_match_bet_active, R.color.new_color_not_active));
    }

    /**
     * Returns true for the four filter actions; any other item goes to the superclass and its
     * result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
            case R.id.action_live:
                liveMenuItem = item;


                toggleLive(item);

                break;
            case R.id.action_search:
                toggleSearch(item);
                break;

            case R.id.action_bet:
                toggleBet(item);
                break;

            case R.id.action_chanel:
                toggleEvent(item);
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not called on this
        // fragment.
        setHasOptionsMenu(true);

        rootView = inflater.inflate(R.layout.new_fragment_main, container, false);
        searchBoxes = new ArrayList<EditText>();
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);

        networkStatus = (TextView) rootView.findViewById(R.id.tvNetWorkMatches);
        // create pager
        pagerAdapter = new DayPagerAdapter(this);

        viewPager.setAdapter(pagerAdapter);

        // give the SlidingTabLayout the ViewPager
        tabLayout = (SlidingTabLayout) rootView.findViewById(R.id.sliding_tabs);

        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.white));

        tabLayout.setTabViewLayout(R.layout.custom_tab_layout, R.id.tvTabTitleDate);

        // Selects page dayOffset before the tab strip is bound to the pager, with 1 passed as the
        // second setup argument.
        viewPager.setCurrentItem(dayOffset);
        tabLayout.setupWithViewPager(viewPager, 1);

        tabLayout.setOnPageChangeListener(new MatchesPageChangeListener(this));


        return rootView;
    }

    /**
     * Cancels the pending task but keeps the Timer. startRefresh replaces the Timer later, and
     * onDestroy cancels it.
     */
    @Override
    public void onStop() {
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }

        GoogleAnalytics.getInstance(getActivity()).reportActivityStop(getActivity());
        super.onStop();
    }

    @Override
    public void onPause() {
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }

        // The task is already cancelled above. stopRefresh runs again only when the host's current
        // tab tag equals "match0h", ignoring case.
        if (((TabMainActivity) getActivity()).getTabHost().getCurrentTabTag().equalsIgnoreCase("match0h")) {
            stopRefresh();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refresh restarts only when this fragment's tab is the host's current tab.
        if (((TabMainActivity) getActivity()).getTabHost().getCurrentTabTag().equalsIgnoreCase("match0h")) {
            startRefresh();
        }
    }

    /**
     * Calls AppUtils.refreshExpandableLists and ignores any exception from it. It then schedules
     * the periodic refresh only if no task exists and the list, empty view and search field are
     * all set. Any failure in scheduling is swallowed.
     */
    public void startRefresh() {
        Logger.debugLong("onResume", "Matches");

        try {
            AppUtils.refreshExpandableLists();
        } catch (Exception e) {

        }
        try {
            if (refreshTask == null) {
                if (expandableList != null && emptyView != null && searchEdit != null) {
                    // Cancelling the old Timer ends its thread, so only the new timer keeps
                    // running for this fragment.
                    if (refreshTimer != null) {
                        refreshTimer.cancel();
                    }
                    refreshTimer = new Timer();
                    refreshTask = new MatchesRefreshTimerTask(this);
                    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());

                    // refresh interval in seconds
                    int TANSUAT = sharedPref.getInt("TANSUAT", 10);

                    // The first run is immediate, then it repeats every TANSUAT seconds. The
                    // default of 10 gives a period of 10 * 1000 = 10000 ms.
                    refreshTimer.schedule(refreshTask, 0, TANSUAT * 1000);
                }
            }
        } catch (Exception e) {
        }


    }

    /**
     * Cancels the periodic task and nulls it so the next startRefresh can build a new one; the
     * Timer itself is kept.
     */
    public void stopRefresh() {
        Logger.debugLong("onPause", "Matches");


        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }

    /**
     * Stops both the task and the Timer thread, clears AppUtils.cachedViews, and unregisters the
     * receiver registered in onViewCreated.
     */
    @Override
    public void onDestroy() {


        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }

        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }

        AppUtils.cachedViews.clear();
        try {
            getActivity().unregisterReceiver(networkReceiver);
        } catch (IllegalArgumentException e) {
            // It has already unregistered itself.
        }
        Logger.debugLong("onDestroy Fragmnet", "onDestroy");

        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here, once the view exists; onDestroy undoes it and tolerates the receiver
        // already being gone.
        com.tallario.bongda0h.services.GcmIntentService.registerDeleteReceiver(getActivity(), networkReceiver);
    }

}
