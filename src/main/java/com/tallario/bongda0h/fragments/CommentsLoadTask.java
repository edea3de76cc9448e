/*
 * Performs the full first load of comments for a CommentsFragment. onPreExecute clears the list
 * and shows the progress bar. The background step requests social/talk/get with both time bounds
 * at 0 and parses the reply into results. onPostExecute then merges and sorts, builds a fresh
 * adapter, scrolls to the last item and replaces the poll timer with one driven by
 * CommentsPollTask. When nothing comes back, only the reload button is shown.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.TabMainActivity;
import com.tallario.bongda0h.adapter.CommentAdapter;
import com.tallario.bongda0h.model.Category;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.CategoryComparator;
import com.tallario.bongda0h.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;

import org.json.JSONObject;

class CommentsLoadTask extends AsyncTask<Void, Void, Void> {
    final CommentsFragment owner;

    CommentsLoadTask(CommentsFragment owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadMessages(params);
    }

    /**
     * Written on the background thread and read in onPostExecute. It stays null if the request or
     * the parsing threw.
     */
    ArrayList<Category> results;

    protected Void loadMessages(Void... params) {
        try {
            JSONObject requestJO = new JSONObject();
            // Both time bounds are 0 here, unlike LoadMoreTask and PostCommentTask, which send the
            // stored bounds.
            requestJO.put("first_time", 0);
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
        showMessages(result);
    }

    protected void showMessages(Void result) {
        try {
            owner.progressBar.setVisibility(View.GONE);
            owner.commentsLayout.setVisibility(View.VISIBLE);
            // The load-more row is shown first, then hidden again when the reply held no comments.
            owner.loadMoreLayout.setVisibility(View.VISIBLE);
            if (results.size() == 0) {
                owner.loadMoreLayout.setVisibility(View.GONE);
            }
            if (results != null && results.size() > 0) {
                CommentsFragment.loaded = true;
                owner.comments.addAll(results);
                // After sorting, oldestTime is read from index 0 and latestTime from the last
                // index. latestTime is also handed to the new adapter.
                Collections.sort(owner.comments, new CategoryComparator());
                owner.latestTime = owner.comments.get(owner.comments.size() - 1).getCreatedAt();
                owner.oldestTime = owner.comments.get(0).getCreatedAt();
                if (AppUtils.hasUserId(owner.getActivity()) && owner.isCommentsTabSelected()) {
                    ((TabMainActivity) owner.getActivity()).showTutorial(7);
                }
                owner.commentAdapter = new CommentAdapter(owner.getActivity(),
                        R.layout.item_lv_cm, owner.comments, owner.latestTime);
                owner.commentList.setAdapter(owner.commentAdapter);
                // The scroll listener and the selection runnable both receive this task and reach
                // the fragment through its owner field.
                owner.commentList.setOnScrollListener(new CommentsScrollListener(this));
                // Posted to the list's queue, so the jump to the last item runs after the current
                // UI work, including setAdapter.
                owner.commentList.post(new SelectLastRunnable(this));
                owner.commentList.setVisibility(View.VISIBLE);
                owner.commentsLayout.setVisibility(View.VISIBLE);
                if (AppUtils.hasUserId(owner.getActivity())) {
                    owner.commentInput.setVisibility(View.VISIBLE);
                    owner.sendButton.setVisibility(View.VISIBLE);
                    owner.loginButton.setVisibility(View.GONE);
                } else {
                    owner.commentInput.setVisibility(View.GONE);
                    owner.sendButton.setVisibility(View.GONE);
                    owner.loginButton.setVisibility(View.VISIBLE);
                }
                owner.reloadButton.setVisibility(View.GONE);
                // Whatever timer exists, including one started by loadComments, is cancelled,
                // which discards its scheduled task. A new timer then starts CommentsPollTask with
                // a first run after 10000 ms and then every 10000 ms.
                if (owner.refreshTimer != null) {
                    owner.refreshTimer.cancel();
                }
                owner.refreshTimer = null;
                if (owner.refreshTimer == null) {
                    owner.refreshTimer = new Timer();
                    owner.refreshTask = new CommentsPollTask(this);
                    owner.refreshTimer.schedule(owner.refreshTask, 10000, 10000);
                }
            } else {
                // Null or empty results leave the list hidden behind the reload button.
                owner.reloadButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        owner.progressBar.setVisibility(View.VISIBLE);
        owner.reloadButton.setVisibility(View.GONE);
        try {
            owner.commentsLayout.setVisibility(View.GONE);
            owner.loadMoreLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clearing before the request, and notifying the old adapter, keeps a reload from
        // duplicating comments that were already shown.
        owner.comments.clear();
        if (owner.commentAdapter != null) {
            owner.commentAdapter.notifyDataSetChanged();
        }
    }

}
