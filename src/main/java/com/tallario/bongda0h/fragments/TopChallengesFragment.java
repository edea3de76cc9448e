/*
 * Shows top challenge entries as an expandable list grouped by player name, compared without
 * regard to case. TopChallengesLoadTask fills matches, sortedMatches and groups using copyList,
 * removeDuplicates and groupMatches. The view is created empty, and a load starts only through
 * refresh. The static loading flag is shared by all instances and stops refresh from starting a
 * load while it is set.
 */
package com.tallario.bongda0h.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.customviews.PatchedExpandableListView;
import com.tallario.bongda0h.model.detail.PlayerStats;

import java.util.ArrayList;
import java.util.HashMap;

public class TopChallengesFragment extends Fragment {
    /**
     * TopChallengesLoadTask sets this and clears it only when a load yields nothing, so after a
     * non-empty load refresh does nothing.
     */
    public static boolean loading = false;

    public static TopChallengesFragment newInstance() {
        TopChallengesFragment fragment = new TopChallengesFragment();
        return fragment;
    }

    HashMap<String, ArrayList<PlayerStats>> groups;
    PatchedExpandableListView listView;
    ProgressBar progressBar;
    /**
     * matches is the full parsed list; sortedMatches is a copy with one entry per player name and
     * supplies the group headers.
     */
    ArrayList<PlayerStats> matches,
            sortedMatches;

    /**
     * Shallow copy of the list; unlike the version in ChallengeMatchesFragment, a null input
     * throws here.
     */
    public static ArrayList<PlayerStats> copyList(
            ArrayList<PlayerStats> allMatches) {
        ArrayList<PlayerStats> toReturn = new ArrayList<PlayerStats>();
        for (int i = 0; i < allMatches.size(); i++) {
            toReturn.add(allMatches.get(i));
        }
        return toReturn;
    }

    /**
     * Each key is a name as spelled in sorted, and its group holds every entry of allMatches that
     * matches it ignoring case. Example: allMatches names An, an, Binh with sorted holding An and
     * Binh give An with two entries and Binh with one. An entry in allMatches with a null name
     * throws.
     */
    final HashMap<String, ArrayList<PlayerStats>> groupMatches(
            ArrayList<PlayerStats> sorted, ArrayList<PlayerStats> allMatches) {
        HashMap<String, ArrayList<PlayerStats>> toReturn = new HashMap<String, ArrayList<PlayerStats>>();
        for (int i = 0; i < sorted.size(); i++) {
            String name = sorted.get(i).getPlayerName();
            ArrayList<PlayerStats> group = new ArrayList<PlayerStats>();
            for (int j = 0; j < allMatches.size(); j++) {
                if (allMatches.get(j).getPlayerName()
                        .equalsIgnoreCase(name)) {
                    group.add(allMatches.get(j));
                }
            }
            toReturn.put(name, group);
        }
        return toReturn;
    }

    private void bindViews(View view) {
        listView = (PatchedExpandableListView) view
                .findViewById(R.id.fr_event_quizz_lv);
        progressBar = (ProgressBar) view
                .findViewById(R.id.fr_event_quizz_progressbar);
    }

    /**
     * Removes in place each later entry whose name equals an earlier one ignoring case, keeping
     * the first spelling; decrementing j rechecks the entry shifted into the freed slot. Example:
     * An, Binh, an becomes An, Binh.
     */
    final ArrayList<PlayerStats> removeDuplicates(
            ArrayList<PlayerStats> sortedMatches2) {
        int size = sortedMatches2.size();
        for (int i = 0; i < size; i++) {
            for (int j = i + 1; j < size; j++) {
                if (sortedMatches2.get(i).getPlayerName()
                        .equalsIgnoreCase(sortedMatches2.get(j).getPlayerName())) {
                    sortedMatches2.remove(j);
                    size--;
                    j--;
                }
            }
        }
        return sortedMatches2;
    }

    /**
     * Starts a load only when none is marked running and the view exists, since the task uses
     * progressBar and listView.
     */
    public void refresh() {
        if (!loading && (getView() != null)) {
            TopChallengesLoadTask task = new TopChallengesLoadTask(this);
            task.execute();
        }
    }

    public TopChallengesFragment() {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {
        // No load starts here; the list stays empty until refresh is called.
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.fr_event_quizz, null);
        bindViews(rootView);

        return rootView;
    }

    @Override
    public void onDestroy() {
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

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
