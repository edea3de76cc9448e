/*
 * Fetches the match's comments and its like and comment counts in the background, then fills the
 * fragment's comment screen. The request sends the fragment's beforeId and sinceId. After merging
 * and sorting, showComments resets those two ids from the first and last items, so each run asks
 * relative to what is already held. On success it builds a new adapter, attaches
 * CommentScrollListener and scrolls to the last row. A null result shows the reload button
 * instead. onPreExecute shows the progress bar and hides the reload button.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.MatchActivity;
import com.tallario.bongda0h.adapter.CommentAdapter2;
import com.tallario.bongda0h.model.Comment;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.ItemComparator;
import com.tallario.bongda0h.util.Logger;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

class LoadCommentsTask extends AsyncTask<Void,Void,Void> {

    final CmMatchFragment fragment;

    LoadCommentsTask(CmMatchFragment fragment){
        this.fragment = fragment;
    }

    /**
     * Stays null when the request or parsing fails; showComments uses that null to choose the
     * reload button.
     */
    ArrayList<Comment> comments;
    protected Void loadComments(Void... params){
        try{
            JSONObject cmatch_json = new JSONObject();
            cmatch_json.put("first_time",fragment.beforeId);
            cmatch_json.put("last_time",fragment.sinceId);
            cmatch_json.put("mt_id",((MatchActivity)fragment.getActivity()).getMatchId());
            cmatch_json.put("user_id",AppUtils.getUserId(fragment.getActivity()));
            Logger.debug("===>API 20 Request: " + AppUtils.userApiUrl+"social/match/comment" + "post_match_comment" +cmatch_json.toString());
            String cm_match_result = ApiClient.postRequest(AppUtils.userApiUrl+"social/match/comment","post_match_comment",cmatch_json.toString());
            if(cm_match_result != null)
                Logger.debug("===>API 20 Respones: " + cm_match_result);
            else
                Logger.debug("===>API 20 Respones: null<-");

            Logger.debugLong("match/cm",cm_match_result);
            JSONObject cm_return = new JSONObject(cm_match_result);
            // The counts are written to the fragment from the background thread and appear on
            // screen only when showComments calls updateCounts.
            fragment.followCount = cm_return.getInt("like_count");
            fragment.commentCount = cm_return.getInt("comment_count");
            // A failure in either getInt above skips this line, so comments stays null even if the
            // body held comments.
            comments = ApiClient.parseComments(cm_match_result);
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    protected void showComments(Void result){
        try{

            fragment.commentProgress.setVisibility(View.GONE);
            if(comments!=null){
                fragment.contentLayout.setVisibility(View.VISIBLE);
                fragment.emptyLayout.setVisibility(View.VISIBLE);
                // An empty list still counts as success: the input controls and counts are
                // refreshed, and only the no-comment text is shown.
                if(comments.size()>0){
                    fragment.noCommentText.setVisibility(View.GONE);

                    // New comments are appended to those the fragment already holds and the whole
                    // list is re-sorted, so items fetched earlier are kept.
                    fragment.comments.addAll(comments);
                    Collections.sort(fragment.comments, new ItemComparator());

                    // Example: after sorting, timestamps [100, 200, 300] give sinceId 300 and
                    // beforeId 100 for the next request.
                    fragment.sinceId = fragment.comments.get(fragment.comments.size()-1).getTimestamp();
                    fragment.beforeId = fragment.comments.get(0).getTimestamp();

                    // Each successful run replaces any previous adapter with a new one built over
                    // the fragment's own list.
                    fragment.commentAdapter = new CommentAdapter2(fragment.getActivity(),R.layout.item_lv_feed_cm,fragment.comments,System.currentTimeMillis());
                    fragment.commentsListView.setAdapter(fragment.commentAdapter);
                    fragment.commentsListView.setOnScrollListener(new CommentScrollListener(LoadCommentsTask.this));
                    // Posted so the selection runs after the list view has taken the new adapter.
                    fragment.commentsListView.post(new ScrollToLastRunnable2(LoadCommentsTask.this));
                    fragment.commentsListView.setVisibility(View.VISIBLE);
                    fragment.reloadButton.setVisibility(View.GONE);
                    fragment.hideLoadMore();

                    // With 50 or more comments returned, the load-more text and icon are shown;
                    // with fewer they stay as hideLoadMore left them.
                    if(comments.size()>=50){
                        fragment.loadMoreText.setVisibility(View.VISIBLE);
                        fragment.loadMoreIcon.setVisibility(View.VISIBLE);
                    }
                }else{
                    fragment.noCommentText.setVisibility(View.VISIBLE);
                }

                // Users with an id get the input and send button; everyone else gets the login
                // button instead.
                if(AppUtils.hasUserId(fragment.getActivity())){
                    fragment.commentInput.setVisibility(View.VISIBLE);
                    fragment.sendButton.setVisibility(View.VISIBLE);
                    fragment.loginButton.setVisibility(View.GONE);
                }else{
                    fragment.commentInput.setVisibility(View.GONE);
                    fragment.sendButton.setVisibility(View.GONE);
                    fragment.loginButton.setVisibility(View.VISIBLE);
                }

                fragment.updateCounts();
            }
            else{

                fragment.reloadButton.setVisibility(View.VISIBLE);
            }

        }
        catch(Exception ex){
            ex.printStackTrace();
        }
        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadComments(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        showComments(aVoid);
    }

    @Override
    protected void onPreExecute() {
        fragment.commentProgress.setVisibility(View.VISIBLE);
        fragment.reloadButton.setVisibility(View.GONE);
        super.onPreExecute();
    }
}
