/*
 * Posts the text in the fragment's comment input for the current match and merges the comments the
 * server sends back. onPreExecute disables the send button, postComment builds the request with
 * user id, display name, comment text, match id and sinceId, then parses the returned comments and
 * stores the like and comment counts in the fragment. onCommentPosted re-enables the button and,
 * when comments came back, clears the input, merges and sorts them into the fragment's list,
 * updates sinceId and beforeId, and posts a ScrollToBottom.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.MatchActivity;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.adapter.CommentAdapter2;
import com.tallario.bongda0h.model.Comment;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.ItemComparator;
import com.tallario.bongda0h.util.Logger;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

class CommentPostTask extends AsyncTask<Void, Void, Void>{
  final CmMatchFragment fragment;
  /**
   * Null until postComment parses a response, and left null if the request or parsing throws.
   */
  ArrayList<Comment> comments;

  CommentPostTask(CmMatchFragment fragment){
    this.fragment = fragment;
  }

  protected Void postComment(Void...arg0){
    try {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("user_id", AppUtils.getUserId(fragment.getActivity()));
      jsonObject.put("user_name_display", AppUtils.currentUserInfo.getDisplayName());
      jsonObject.put("comment", fragment.commentInput.getText().toString());
      jsonObject.put("mt_id", ((MatchActivity) fragment.getActivity()).getMatchId());
      jsonObject.put("last_time", fragment.sinceId);
      jsonObject.put("is_bongda_v2",true);
      Logger.debugLong("json_user_msg_post", jsonObject.toString());
      String response = ApiClient
          .post(AppUtils.userApiUrl
                  + "social/match/comment/add"
              , "post_match_comment_add", jsonObject.toString());
      Logger.debugLong("msg_post_return",
          response);
      // The list is parsed before the counts, so comments can be set even when a count field is
      // missing and getInt throws.
      comments = ApiClient.parseComments(response);
      JSONObject responseJsonObject = new JSONObject(response);
      fragment.followCount = responseJsonObject.getInt("like_count");
      fragment.commentCount = responseJsonObject.getInt("comment_count");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  protected void onCommentPosted(Void result){
    try {
      // Runs first so the button disabled in onPreExecute is clickable again whether or not the
      // post returned comments.
      fragment.sendButton.setClickable(true);
      if(!(comments == null || comments.size() <= 0)){
        fragment.noCommentText.setVisibility(View.GONE);
        // The input is cleared only when the server returned comments, so on failure the typed
        // text stays for another try.
        fragment.commentInput.setText("");
        fragment.comments.addAll(comments);
        Collections.sort(fragment.comments,new ItemComparator());
        fragment.sinceId = fragment.comments.get(fragment.comments.size() - 1).getTimestamp();
        fragment.beforeId = fragment.comments.get(0).getTimestamp();
        // The first successful post may arrive before any adapter exists, so the adapter is
        // created here and the header shown only when 50 or more comments came back.
        if(fragment.commentAdapter != null){
          fragment.commentAdapter.notifyDataSetChanged();
        }else{
          fragment.commentAdapter = new CommentAdapter2(fragment.getActivity(), R.layout.item_lv_feed_cm, fragment.comments, System.currentTimeMillis());
          fragment.commentsListView.setAdapter(fragment.commentAdapter);
          if(comments.size() >= 50){
            fragment.headerView.setVisibility(View.VISIBLE);
          }else{
            fragment.headerView.setVisibility(View.GONE);
          }
        }
        // Posting the scroll lets it run after the list has taken in the new data.
        fragment.commentsListView.post(new ScrollToBottom(this));
        fragment.commentsListView.setVisibility(View.VISIBLE);
        fragment.updateCounts();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    super.onPostExecute(result);
  }

  @Override
  protected void onPreExecute(){
    // Blocks a second post while this one is still running.
    this.fragment.sendButton.setClickable(false);
    super.onPreExecute();
  }

  @Override
  protected Void doInBackground(Void... params) {
    return postComment(params);
  }

  @Override
  protected void onPostExecute(Void result) {
    onCommentPosted(result);
  }
}
