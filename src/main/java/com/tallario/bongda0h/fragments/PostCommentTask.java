/*
 * Posts the text of the comment input. onPreExecute captures the text and disables the send
 * button. The background step sends it to social/talk/post together with latestTime and a display
 * name, then parses the reply as a comment list. onPostExecute merges any returned comments,
 * advances latestTime, clears the input and jumps to the last item. A null result shows a toast
 * instead.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.widget.Toast;

import com.tallario.bongda0h.model.Category;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.CategoryComparator;
import com.tallario.bongda0h.util.Logger;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

class PostCommentTask extends AsyncTask<Void, Void, Void> {
    final CommentsFragment owner;

    PostCommentTask(CommentsFragment owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return postComment(params);
    }

    /**
     * results is null after a failed request or parse. commentText is set on the UI thread before
     * the background step reads it.
     */
    ArrayList<Category> results;
    String commentText;

    protected Void postComment(Void... params) {
        try {
            JSONObject requestJO = new JSONObject();
            requestJO.put("last_time", owner.latestTime);
            requestJO.put("user_id", AppUtils.getUserId(owner.getActivity()));
            // A display name that is empty or the literal string "null" is replaced by
            // AppUtils.getUserSysName.
            if (!AppUtils.currentUserInfo.getDisplayName().equals("null") &&
                    !AppUtils.currentUserInfo.getDisplayName().isEmpty()) {
                requestJO.put("user_name_display", AppUtils.currentUserInfo.getDisplayName());
            } else {
                requestJO.put("user_name_display",
                        AppUtils.getUserSysName(owner.getContext()));
            }
            requestJO.put("msg_ct", commentText);
            Logger.debugLong("json_user_msg_post", requestJO.toString());
            String responseString = ApiClient.request(AppUtils.userApiUrl + "social/talk/post",
                    "user_talk_post", requestJO.toString());
            Logger.debugLong("msg_post_return", responseString);

            results = ApiClient.parseCategories(responseString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        showPostResult(result);
    }

    protected void showPostResult(Void result) {
        // Re-enabled in both branches, so a failed post does not lock the button.
        owner.sendButton.setClickable(true);
        if (results != null) {
            // Changes the list the adapter holds here on the UI thread, just before
            // notifyDataSetChanged.
            owner.comments.addAll(results);
            Collections.sort(owner.comments, new CategoryComparator());
            // latestTime only moves when the reply held comments, so an empty reply keeps the
            // previous bound.
            if (results.size() > 0) {
                owner.latestTime = owner.comments.get(owner.comments.size() - 1).getCreatedAt();
            }
            try {
                owner.commentAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (results.size() > 0) {
                // The input is cleared only when comments came back, so the text is kept after an
                // empty reply.
                owner.commentInput.setText("");
            }
            owner.commentList.post(new ScrollToLastRunnable(this));
        } else {
            // Reached only when results is null, meaning the request or the parsing threw.
            Toast.makeText(owner.getActivity(), "Đã có lỗi xảy ra", Toast.LENGTH_SHORT).show();
        }
        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        // Blocks further taps until onPostExecute runs, so a second post cannot start while one is
        // in flight.
        owner.sendButton.setClickable(false);
        // Read here on the UI thread. Carriage returns are removed and surrounding whitespace
        // trimmed before the text goes into msg_ct.
        commentText = owner.commentInput.getText().toString().replace("\r", "").trim();
        super.onPreExecute();
    }
}
