/*
 * Loads the quiz history for the event shown by the hosting AcEvent. onPreExecute shows the
 * progress bar and clears earlier data when an adapter is already attached. doInBackground posts
 * event_id and user_id to quizzes/history, parses the reply, sorts it by id in descending order,
 * and builds the filtered list and the code groups. onPostExecute hides the progress bar and
 * attaches a QuizzHistoryAdapter when there are results. The static QuizHistoryFragment.loading
 * flag records the outcome.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.AcEvent;
import com.tallario.bongda0h.adapter.QuizzHistoryAdapter;
import com.tallario.bongda0h.adapter.QuizzAdapter;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.services.ResponseParser;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import java.util.Collections;

import org.json.JSONObject;

class QuizHistoryLoadTask extends AsyncTask<Void, Void, Void> {

    final QuizHistoryFragment fragment;

    QuizHistoryLoadTask(QuizHistoryFragment fragment) {
        this.fragment = fragment;
    }

    protected Void doInBackground(Void... arg0) {

        try {
            JSONObject jsonQuizzes = new JSONObject();
            // The hosting activity must be an AcEvent. Otherwise the cast throws, the catch below
            // handles it, and history keeps its earlier value.
            jsonQuizzes.put("event_id", ((AcEvent)fragment.getActivity()).getEventId());
            jsonQuizzes.put("user_id", AppUtils.getUserId(fragment.getActivity()));

            Logger.debugLong("value_quizzes_history", jsonQuizzes.toString());
            String json_quizzes = ApiClient.postRequest(AppUtils.userApiUrl
                            + "quizzes/history", "event_info",
                    jsonQuizzes.toString());

            fragment.history = ResponseParser.parseQuestions(json_quizzes);
            // The sort is in place and happens before wrapList, so filteredHistory, which is the
            // same list, comes out sorted too.
            Collections.sort(fragment.history, new QuizHistoryComparator(fragment));

            Logger.debugLong("size", fragment.history.size() + "");

            fragment.filteredHistory = QuizHistoryFragment.wrapList(fragment.history);
            // Grouping runs after sorting, but the map is a HashMap, so the group order does not
            // follow the ids.
            fragment.groupedHistory = fragment.groupByTitle(fragment.history);


        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    protected void onPostExecute(Void v) {
        try {
            fragment.progressBar.setVisibility(View.GONE);
            // The null check covers a first load that failed before history was assigned. Only a
            // non-empty result attaches an adapter and leaves loading true.
            if (fragment.history != null && fragment.history.size() > 0) {
                QuizzHistoryAdapter adapter = new QuizzHistoryAdapter(fragment.getActivity(), fragment.history);
                fragment.listView.setAdapter(adapter);
                QuizHistoryFragment.loading = true;
            } else {
                QuizHistoryFragment.loading = false;
            }

        } catch (Exception e) {

        }
        super.onPostExecute(v);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        QuizHistoryFragment.loading = true;
        fragment.progressBar.setVisibility(View.VISIBLE);

        // Old data is cleared only on a reload with an adapter already set. On the first run
        // filteredHistory and groupedHistory are still unassigned, and this check skips them.
        // Clearing filteredHistory also empties history, because they are the same list.
        if (fragment.listView.getAdapter() != null) {
            fragment.filteredHistory.clear();
            fragment.groupedHistory.clear();

            ((QuizzAdapter) fragment.listView.getExpandableListAdapter()).notifyDataSetInvalidated();
        }


    }
}
