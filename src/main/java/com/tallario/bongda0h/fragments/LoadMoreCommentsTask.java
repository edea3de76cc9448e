/*
 * Loads older comments for the match and merges them into the list the fragment already shows.
 * onPreExecute swaps the load-more text and icon for a loading label and progress bar, and makes
 * the header unclickable. The background step waits one second, then requests comments using
 * beforeId. onPostExecute hides the load-more controls and shows them again only if 50 or more
 * came back. It then merges, re-sorts, updates both ids and notifies the existing adapter.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.MatchActivity;
import com.tallario.bongda0h.model.Comment;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.ItemComparator;
import com.tallario.bongda0h.util.Logger;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

class LoadMoreCommentsTask extends AsyncTask<Void,Void,Void> {

    final CmMatchFragment fragment;

    LoadMoreCommentsTask(CmMatchFragment fragment){
        this.fragment = fragment;
    }

    ArrayList<Comment> comments;
    protected Void loadMoreComments(Void... params){
        try {
            // sleep is static, so this pauses the task's own background thread for one second.
            Thread t = new Thread();
            t.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        try{

            JSONObject cmatch_json = new JSONObject();
            cmatch_json.put("first_time",fragment.beforeId);
            // Unlike LoadCommentsTask, last_time is fixed at 0 and only beforeId comes from the
            // fragment.
            cmatch_json.put("last_time",0);
            cmatch_json.put("mt_id",((MatchActivity)fragment.getActivity()).getMatchId());
            cmatch_json.put("user_id", AppUtils.getUserId(fragment.getActivity()));
            String cm_match_result = ApiClient.postRequest(AppUtils.userApiUrl+"social/match/comment","post_match_comment",cmatch_json.toString());
            Logger.debugLong("match/cm",cm_match_result);
            JSONObject cm_return = new JSONObject(cm_match_result);
            fragment.followCount = cm_return.getInt("like_count");
            fragment.commentCount = cm_return.getInt("comment_count");
            comments = ApiClient.parseComments(cm_match_result);
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    protected void showMoreComments(Void result){
        fragment.hideLoadMore();

        try{
            // Example: 50 returned comments bring the load-more controls back and make the header
            // clickable. 49 leave them hidden by hideLoadMore, and the header stays unclickable,
            // since only this branch re-enables it.
            if(comments!=null && comments.size()>=50){

                fragment.headerView.setVisibility(View.VISIBLE);
                fragment.headerView.setClickable(true);
                fragment.loadMoreText.setVisibility(View.VISIBLE);
                fragment.loadMoreIcon.setVisibility(View.VISIBLE);
                fragment.loadingText.setVisibility(View.INVISIBLE);
                fragment.loadMoreProgress.setVisibility(View.INVISIBLE);
            }
            fragment.updateCounts();

        }
        catch(Exception ex){

        }
        try{
            if(comments!=null && comments.size()>0){
                fragment.comments.addAll(comments);
                Collections.sort(fragment.comments, new ItemComparator());
                fragment.sinceId = fragment.comments.get(fragment.comments.size()-1).getTimestamp();
                fragment.beforeId = fragment.comments.get(0).getTimestamp();

                // Relies on the adapter LoadCommentsTask created; without it the call throws,
                // which is caught and printed.
                fragment.commentAdapter.notifyDataSetChanged();
                // Posted so the jump happens after the list has redrawn with the merged items.
                fragment.commentsListView.post(new ScrollToPositionRunnable(LoadMoreCommentsTask.this));
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }


        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadMoreComments(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        showMoreComments(aVoid);
    }

    @Override
    protected void onPreExecute() {
        fragment.headerView.setClickable(false);
        fragment.loadMoreText.setVisibility(View.INVISIBLE);
        fragment.loadMoreIcon.setVisibility(View.INVISIBLE);
        fragment.loadingText.setVisibility(View.VISIBLE);
        fragment.loadMoreProgress.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }

}
