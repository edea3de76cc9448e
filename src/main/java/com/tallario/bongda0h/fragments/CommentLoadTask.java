/*
 * Loads match comments on a background thread and merges them into a CmMatchFragment on the UI
 * thread. loadComments sends the match id, the user id and the fragment's sinceId as last_time,
 * writes the server's like and comment counts straight into the fragment, then parses the comment
 * list. onCommentsLoaded appends that list to the fragment's comments, re-sorts it, moves sinceId
 * and beforeId, refreshes the counts and the adapter, and may post a ScrollToLastVisible.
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

class CommentLoadTask extends AsyncTask<Void, Void, Void>{
  final CmMatchFragment fragment;
  /**
   * Stays null if the request or any parse step throws, and onCommentsLoaded treats null like an
   * empty list.
   */
  ArrayList<Comment> comments;

  CommentLoadTask(CmMatchFragment fragment){
    this.fragment = fragment;
  }

  protected Void loadComments(Void...arg0){
    try {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("first_time", 0);
      jsonObject.put("last_time", fragment.sinceId);
      jsonObject.put("mt_id", ((MatchActivity) fragment.getActivity()).getMatchId());
      jsonObject.put("user_id", AppUtils.getUserId(fragment.getActivity()));

      String response = ApiClient.post(AppUtils.userApiUrl + "social/match/comment","post_match_comment", jsonObject.toString());
      Logger.debugLong("match/cm",response);
      JSONObject responseJsonObject = new JSONObject(response);
      // Counts are read before the list is parsed, so a response missing either count field leaves
      // comments null even when it holds comments.
      fragment.followCount = responseJsonObject.getInt("like_count");
      fragment.commentCount = responseJsonObject.getInt("comment_count");

      comments =  ApiClient.parseComments(response);

    } catch (Exception e) {
      e.printStackTrace();
    }

    return null;
  }

  protected void onCommentsLoaded(Void result){
    try {
      if(fragment.commentsListView.getAdapter() != null){
        if(!(comments == null || comments.size() <= 0)){
          fragment.noCommentText.setVisibility(View.GONE);
          fragment.comments.addAll(comments);
          Collections.sort(fragment.comments,new ItemComparator());
          // After sorting, sinceId takes the last item's timestamp and beforeId the first's, so
          // the next load sends the new sinceId.
          fragment.sinceId = fragment.comments.get(fragment.comments.size() - 1).getTimestamp();
          fragment.beforeId = fragment.comments.get(0).getTimestamp();
        }
        fragment.updateCounts();
        fragment.commentAdapter.notifyDataSetChanged();
        // Follow new items only when the user is already near the end of the list
        int invisibleItems = fragment.commentAdapter.getCount() - fragment.commentsListView.getLastVisiblePosition();
        // With 20 rows and last visible position 18 the difference is 2, so it scrolls; at
        // position 10 it is 10 and it does not.
        if(invisibleItems > 0 && invisibleItems < 4){
          fragment.commentsLoaded = true;
          fragment.commentsListView.post(new ScrollToLastVisible(this));
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    super.onPostExecute(result);
  }

  @Override
  protected Void doInBackground(Void... params) {
    return loadComments(params);
  }

  @Override
  protected void onPostExecute(Void params) {
    onCommentsLoaded(params);
  }
}
