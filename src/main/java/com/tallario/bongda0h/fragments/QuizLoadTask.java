/*
 * Loads the quiz list for the event shown by the hosting AcEvent. onPreExecute shows the progress
 * bar and, on a reload, clears the previous lists and invalidates the adapter. doInBackground
 * posts event_id and user_id to quizzes/list, parses the reply into ScheduleEntry objects, and
 * builds the filtered list and label groups. onPostExecute hides the progress bar and attaches a
 * new QuizzAdapter when quizzes is non-empty. It sets QuizListFragment.loading from the result.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.AcEvent;
import com.tallario.bongda0h.adapter.QuizzAdapter;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.services.ResponseParser;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import org.json.JSONObject;

class QuizLoadTask extends AsyncTask<Void, Void, Void> {

    final QuizListFragment fragment;

    QuizLoadTask(QuizListFragment fragment) {
        this.fragment = fragment;
    }

    protected Void doInBackground(Void... arg0) {

        try {
            JSONObject jsonQuizzes = new JSONObject();
            // The hosting activity must be an AcEvent. If the cast or the request throws, the
            // catch below leaves quizzes and the derived fields unchanged.
            jsonQuizzes.put("event_id", ((AcEvent)fragment.getActivity()).getEventId());
            jsonQuizzes.put("user_id", AppUtils.getUserId(fragment.getActivity()));

            Logger.debugLong("value_quizzes", jsonQuizzes.toString());
            String json_quizzes = ApiClient.postRequest(AppUtils.userApiUrl
                            + "quizzes/list", "event_info",
                    jsonQuizzes.toString());
            Logger.debugLong("json_quizzes", json_quizzes);

            // This is written on the background thread and read by onPostExecute on the main
            // thread after this method finishes.
            fragment.quizzes = ResponseParser.parseQuizEvents(json_quizzes);


            Logger.debugLong("size", fragment.quizzes.size() + "");

            fragment.filteredQuizzes = QuizListFragment.wrapList(fragment.quizzes);
            // Grouping uses the same list object as filteredQuizzes, so both derived fields
            // reflect this one response.
            fragment.quizGroups = fragment.groupByTitle(fragment.quizzes);


        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    protected void onPostExecute(Void v) {
        try {
            fragment.progressBar.setVisibility(View.GONE);
            // If quizzes is still null, size() throws and the empty catch skips attaching an
            // adapter. The progress bar was already hidden a line earlier.
            if (fragment.quizzes.size() > 0) {
                QuizzAdapter adapter = new QuizzAdapter(fragment.getActivity(), fragment.quizzes);
                fragment.listView.setAdapter(adapter);
                QuizListFragment.loading = true;
            } else {
                QuizListFragment.loading = false;
            }

        } catch (Exception e) {

        }
        super.onPostExecute(v);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        QuizListFragment.loading = true;
        fragment.progressBar.setVisibility(View.VISIBLE);

        // An attached adapter means an earlier load succeeded, so filteredQuizzes and quizGroups
        // are set. On a first run they may be unassigned, and this check skips the clear() calls.
        if (fragment.listView.getAdapter() != null) {
            fragment.filteredQuizzes.clear();
            fragment.quizGroups.clear();

            ((QuizzAdapter) fragment.listView.getExpandableListAdapter()).notifyDataSetInvalidated();
        }
    }
}
