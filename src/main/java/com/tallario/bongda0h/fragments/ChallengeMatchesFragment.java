/*
 * Shows one day's challenge matches in an expandable list grouped by fetched-at value, with back
 * and next buttons that move from the base day up to two days ahead. MatchesLoadTask does the
 * network work and fills matches, sortedMatches and groups through this class's copyList,
 * removeDuplicates and groupMatches. The day buttons and swipe-to-refresh each start a new task.
 * The static loading flag is shared by all instances and gates loadMatches and onResume.
 */
package com.tallario.bongda0h.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.customviews.PatchedExpandableListView;
import com.tallario.bongda0h.model.ApiResponse;
import com.tallario.bongda0h.util.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class ChallengeMatchesFragment extends Fragment {
    /**
     * MatchesLoadTask sets this before each load and resets it to false only when a load returns
     * no matches, so after a non-empty load loadMatches and onResume start nothing.
     */
    public static boolean loading = false;

    public static ChallengeMatchesFragment newInstance() {
        ChallengeMatchesFragment fragment = new ChallengeMatchesFragment();
        return fragment;
    }

    ProgressBar progressBar;
    /**
     * Days from the base date; the day buttons keep it between 0 and 2 by disabling themselves at
     * each end.
     */
    int dayOffset;
    private static String SECTION_ARG_KEY = "ARG_SECTION_NUMBER";

    /**
     * Keyed by the string form of a fetched-at value; each entry holds every match with that
     * value.
     */
    HashMap<String, ArrayList<ApiResponse>> groups;
    PatchedExpandableListView listView;
    /**
     * matches is the parsed list after sorting by MatchTimeComparator; sortedMatches is a copy
     * with one entry per fetched-at value and supplies the group headers.
     */
    ArrayList<ApiResponse> matches, sortedMatches;
    private Button backButton, nextButton;
    private TextView dateLabel, titleLabel;
    SwipeRefreshLayout refreshLayout;

    /**
     * Shallow copy, so the new list holds the same ApiResponse objects. A null input throws inside
     * the try, and the method then returns an empty list.
     */
    public static ArrayList<ApiResponse> copyList(
            ArrayList<ApiResponse> allMatches) {
        ArrayList<ApiResponse> toReturn = new ArrayList<ApiResponse>();
        try {
            for (int i = 0; i < allMatches.size(); i++) {
                toReturn.add(allMatches.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toReturn;
    }

    /**
     * For each header in sorted it scans all of allMatches for an equal getFetchedAt, so the cost
     * is headers times matches. Example: sorted values [5, 8] and allMatches values [5, 8, 5] give
     * {"5": two matches, "8": one match}. An exception stops the loop and returns the groups built
     * so far.
     */
    final HashMap<String, ArrayList<ApiResponse>> groupMatches(
            ArrayList<ApiResponse> sorted, ArrayList<ApiResponse> allMatches) {
        HashMap<String, ArrayList<ApiResponse>> toReturn = new HashMap<String, ArrayList<ApiResponse>>();
        try {
            for (int i = 0; i < sorted.size(); i++) {
                long name = sorted.get(i).getFetchedAt();
                ArrayList<ApiResponse> group = new ArrayList<ApiResponse>();
                for (int j = 0; j < allMatches.size(); j++) {
                    if (allMatches.get(j).getFetchedAt() == (name)) {
                        group.add(allMatches.get(j));
                    }
                }
                toReturn.put("" + name, group);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toReturn;
    }

    /**
     * All views are looked up before updateDateLabels runs, because it needs both labels and both
     * buttons. If the refresh layout is missing, the exception is printed, refreshLayout can stay
     * null, and binding continues.
     */
    private void bindViews(View view) {
        listView = (PatchedExpandableListView) view
                .findViewById(R.id.lvFragmentNewsNews);
        progressBar = (ProgressBar) view
                .findViewById(R.id.progressBarFragmentNewsNews);
        backButton = (Button) view.findViewById(R.id.btFragmentGameBetBack);
        nextButton = (Button) view.findViewById(R.id.btFragmentGameBetNext);
        dateLabel = (TextView) view.findViewById(R.id.tvFragmentGameBetDay);
        titleLabel = (TextView) view.findViewById(R.id.tvFragmentGameBetName);
        try {
            refreshLayout = ((SwipeRefreshLayout) view
                    .findViewById(R.id.refreshLayoutChallengeMatches));
            refreshLayout.setOnRefreshListener(new MatchesRefreshListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        updateDateLabels();
        backButton.setOnClickListener(new PreviousDayClickListener(this));
        nextButton.setOnClickListener(new NextDayClickListener(this));
    }

    /**
     * Removes in place every later entry whose getFetchedAt equals an earlier one, keeping first
     * occurrences, and returns the same list. Example: values [5, 8, 5, 5] become [5, 8]. At i=0
     * the entry at j=2 is removed, size drops to 3, and j is decremented so the entry that moved
     * into slot 2 is checked too.
     */
    final ArrayList<ApiResponse> removeDuplicates(
            ArrayList<ApiResponse> sortedMatches2) {
        int size = sortedMatches2.size();
        for (int i = 0; i < size; i++) {
            for (int j = i + 1; j < size; j++) {
                try {
                    if (sortedMatches2.get(i).getFetchedAt() == sortedMatches2
                            .get(j).getFetchedAt()) {
                        sortedMatches2.remove(j);
                        size--;
                        j--;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return sortedMatches2;
                }
            }
        }
        return sortedMatches2;
    }

    /**
     * Starts from now, or from AppUtils.overrideTimeMillis when it is positive. That value is
     * multiplied by 1000 before setTimeInMillis, and the result is divided by 1000, so
     * formatUnixTime and getWeekdayName receive seconds.
     */
    protected void updateDateLabels() {
        Calendar calendar = Calendar.getInstance();
        if (AppUtils.overrideTimeMillis > 0) {
            calendar.setTimeInMillis(AppUtils.overrideTimeMillis * 1000);
        }
        // Example: dayOffset 1 moves the date one day forward and leaves both buttons enabled;
        // dayOffset 2 disables next.
        calendar.add(Calendar.DATE, dayOffset);
        long time = calendar.getTimeInMillis() / 1000;
        dateLabel.setText(AppUtils.formatUnixTime(time, "dd-MM-yyyy"));
        titleLabel.setText(AppUtils.getWeekdayName(getActivity(), time)
                .toUpperCase());

        if (dayOffset == 0) {
            backButton.setEnabled(false);
            backButton
                    .setBackgroundResource(R.drawable.icon_back_lottery_pressed_1);
        } else {
            backButton.setEnabled(true);
            backButton.setBackgroundResource(R.drawable.selector_back_lottery);
        }

        if (dayOffset == 2) {
            nextButton.setEnabled(false);
            nextButton
                    .setBackgroundResource(R.drawable.icon_next_lottery_pressed_1);
        } else {
            nextButton.setEnabled(true);
            nextButton.setBackgroundResource(R.drawable.selector_next_lottery);
        }
    }

    /**
     * Does nothing while a load is marked running or before the view exists, since the task
     * touches views in onPreExecute.
     */
    public void loadMatches() {
        if (!loading && (getView() != null)) {
            MatchesLoadTask task = new MatchesLoadTask(this);
            task.execute();
        }
    }

    public ChallengeMatchesFragment() {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_challenge_matches, null);
        bindViews(rootView);
        // Every view creation starts a load, without checking loading.
        new MatchesLoadTask(this).execute();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on resume unless the loading flag is set.
        if (!loading) {
            new MatchesLoadTask(this).execute();
        }
    }
}
