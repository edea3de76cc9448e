/*
 * Shows the quiz list for the current event as an expandable list of ScheduleEntry groups.
 * onCreateView inflates the layout, binds the list and progress bar, and starts a QuizLoadTask.
 * That task fills quizzes, filteredQuizzes and quizGroups and sets a QuizzAdapter on the list. The
 * static loading flag is shared across instances and written by that task.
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
import com.tallario.bongda0h.model.detail.ScheduleEntry;

import java.util.ArrayList;
import java.util.HashMap;

public class QuizListFragment extends Fragment {
    /**
     * QuizLoadTask sets this true before each request and keeps it after a non-empty result. An
     * empty result sets it false.
     */
    public static boolean loading = false;

    ArrayList<ScheduleEntry> quizzes;
    /**
     * This is the same object as quizzes, because wrapList returns its argument, so QuizLoadTask's
     * clear() on it empties quizzes as well.
     */
    ArrayList<ScheduleEntry> filteredQuizzes;
    /**
     * Maps each entry's label to its KeyValue items. A HashMap, so group order is not the order of
     * quizzes.
     */
    HashMap<String, ArrayList<KeyValue>> quizGroups;

    PatchedExpandableListView listView;
    ProgressBar progressBar;

    public static QuizListFragment newInstance() {
        QuizListFragment fragment = new QuizListFragment();
        return fragment;
    }

    private void bindViews(View v) {
        listView = v.findViewById(R.id.fr_event_quizz_lv);
        progressBar = v.findViewById(R.id.fr_event_quizz_progressbar);
    }

    /**
     * Returns the same list object, not a copy.
     */
    public static ArrayList<ScheduleEntry> wrapList(ArrayList<ScheduleEntry> quizzes) {
        return quizzes;
    }

    /**
     * Each entry's label maps to a fresh list copied from its items. A repeated label keeps only
     * the last entry's items: labels "A", "B", "A" give two keys, and "A" holds the third entry's
     * items. Empty input gives an empty map.
     */
    final HashMap<String, ArrayList<KeyValue>> groupByTitle(ArrayList<ScheduleEntry> quizzes) {
        HashMap<String, ArrayList<KeyValue>> headers = new HashMap<>();

        for (int i = 0; i < quizzes.size(); i++) {
            String title = quizzes.get(i).getLabel();
            ArrayList<KeyValue> children = new ArrayList<>();
            for (int j = 0; j < quizzes.get(i).getItems().size(); j++) {
                children.add(quizzes.get(i).getItems().get(j));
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

        // bindViews must come first, because the task's onPreExecute immediately uses progressBar
        // and listView.
        new QuizLoadTask(this).execute();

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
