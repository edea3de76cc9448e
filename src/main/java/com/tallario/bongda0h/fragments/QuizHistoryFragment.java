/*
 * Shows the user's quiz history for the current event in an expandable list. onCreateView inflates
 * the layout, binds the list and progress bar, and starts a QuizHistoryLoadTask. That task fills
 * history, filteredHistory and groupedHistory and sets a QuizzHistoryAdapter on the list. The
 * static loading flag is shared by all instances and written by that task.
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
import com.tallario.bongda0h.model.detail.KeyValue;
import com.tallario.bongda0h.model.detail.MatchResult;

import java.util.ArrayList;
import java.util.HashMap;

public class QuizHistoryFragment extends Fragment {
    /**
     * The load task sets this true before each request and after a non-empty result, and false
     * when no history comes back.
     */
    public static boolean loading = false;

    ArrayList<MatchResult> history;
    /**
     * This is the same list object as history, because wrapList returns its argument, so clearing
     * one also empties the other.
     */
    ArrayList<MatchResult> filteredHistory;
    /**
     * Keyed by each result's code. A HashMap, so it does not keep the id order of history.
     */
    HashMap<String, ArrayList<KeyValue>> groupedHistory;

    PatchedExpandableListView listView;
    ProgressBar progressBar;


    public static QuizHistoryFragment newInstance() {
        QuizHistoryFragment fragment = new QuizHistoryFragment();
        return fragment;
    }

    private void bindViews(View v) {
        this.listView = v.findViewById(R.id.fr_event_quizz_lv);
        this.progressBar = v.findViewById(R.id.fr_event_quizz_progressbar);
    }

    /**
     * Returns the same list object, not a copy.
     */
    public static ArrayList<MatchResult> wrapList(ArrayList<MatchResult> quizzes) {
        return quizzes;
    }


    /**
     * Each result's code maps to a fresh list of its KeyValue matches. Duplicate codes overwrite:
     * two results both coded "A" leave only the second one's matches. Empty input gives an empty
     * map.
     */
    final HashMap<String, ArrayList<KeyValue>> groupByTitle(ArrayList<MatchResult> matches) {
        HashMap<String, ArrayList<KeyValue>> headers = new HashMap<>();

        for (int i = 0; i < matches.size(); i++) {
            String title = matches.get(i).getCode();
            ArrayList<KeyValue> children = new ArrayList<>();
            for (int j = 0; j < matches.get(i).getMatches().size(); j++) {
                children.add(matches.get(i).getMatches().get(j));
            }

            headers.put(title, children);
        }

        return headers;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fr_event_quizz, null);

        bindViews(v);

        // bindViews must run first, because the task's onPreExecute uses progressBar and listView.
        new QuizHistoryLoadTask(this).execute();


        return v;

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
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
}
