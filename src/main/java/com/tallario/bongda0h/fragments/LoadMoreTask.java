/*
 * Fetches comments older than the fragment's oldestTime. It shows the header progress row, waits
 * one second on the background thread, requests social/talk/get with first_time set to oldestTime,
 * merges and re-sorts the reply into the shared list, and resets both time bounds. The load-more
 * row is hidden when the reply is empty. Afterwards the list jumps to the row just past the newly
 * added items.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.model.Category;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.CategoryComparator;
import com.tallario.bongda0h.util.Logger;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

class LoadMoreTask extends AsyncTask<Void, Void, Void> {
    final CommentsFragment owner;

    LoadMoreTask(CommentsFragment owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadOlderMessages(params);
    }

    /**
     * Null if the request or the parsing threw.
     */
    ArrayList<Category> results;

    protected Void loadOlderMessages(Void... params) {
        try {
            new Thread();
            // Runs on the background thread, so the progress row stays visible for at least this
            // second before the request starts.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        try {
            JSONObject requestJO = new JSONObject();
            // first_time carries the current oldestTime, and last_time stays 0.
            requestJO.put("first_time", owner.oldestTime);
            requestJO.put("last_time", 0);
            requestJO.put("user_id", AppUtils.getUserId(owner.getActivity()));
            Logger.debugLong("json_user_msg_post", requestJO.toString());
            String responseString = ApiClient.request(AppUtils.userApiUrl + "social/talk/get",
                    "user_talk", requestJO.toString());
            Logger.debugLong("msg_get_return", responseString);
            results = ApiClient.parseCategories(responseString);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        showOlderMessages(result);
    }

    protected void showOlderMessages(Void result) {
        try {
            // With null results, addAll throws and is caught, leaving the list and both time
            // bounds unchanged.
            owner.comments.addAll(results);
            Collections.sort(owner.comments, new CategoryComparator());
            owner.latestTime = owner.comments.get(owner.comments.size() - 1).getCreatedAt();
            owner.oldestTime = owner.comments.get(0).getCreatedAt();
        } catch (Exception e) {
            e.printStackTrace();
        }
        owner.loadMoreProgressLayout.setVisibility(View.GONE);
        owner.loadMoreLayout.setVisibility(View.VISIBLE);
        // Only an empty, non-null reply hides the load-more row. After a failure the row stays
        // available for another try.
        if (results != null && results.size() == 0) {
            owner.loadMoreLayout.setVisibility(View.GONE);
        }
        owner.commentAdapter.notifyDataSetChanged();
        // Posted so the selection runs after the adapter has processed the change.
        owner.commentList.post(new ScrollToBottomRunnable(this));
        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        owner.loadMoreProgressLayout.setVisibility(View.VISIBLE);
        owner.loadMoreLayout.setVisibility(View.GONE);
        super.onPreExecute();
    }
}
