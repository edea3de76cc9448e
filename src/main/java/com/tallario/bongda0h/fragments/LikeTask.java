/*
 * Sends a match like to the server in the background and settles the optimistic count the click
 * listener already applied. onPreExecute makes the like layout unclickable. The background step
 * posts the user id, display name and match id. onPostExecute makes the layout clickable again and
 * undoes the increment, with a zoom animation, unless the response's success field was true.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.tallario.bongda0h.MatchActivity;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import org.json.JSONObject;

class LikeTask extends AsyncTask<Void,Void,Void> {

    final LikeClickListener likeClick;

    LikeTask(LikeClickListener likeClick){
        this.likeClick = likeClick;
    }

    /**
     * Stays false unless the reply parses and reports success, so a network error, bad JSON or a
     * missing field all count as not liked.
     */
    private boolean liked;

    protected Void sendLike(Void... params){
        try{
            JSONObject like_match_json = new JSONObject();
            like_match_json.put("user_id", AppUtils.getUserId(likeClick.fragment.getActivity()));
            like_match_json.put("user_name_display", AppUtils.currentUserInfo.getDisplayName());
            // Casts the host activity, so this task has to run inside a MatchActivity.
            like_match_json.put("mt_id", ((MatchActivity)likeClick.fragment.getActivity()).getMatchId());
            like_match_json.put("like",true);
            String matchLikeResult = ApiClient.postRequest(AppUtils.userApiUrl+"social/match/like","post_match_like",like_match_json.toString());
            Logger.debugLong("json_like_match",matchLikeResult);
            JSONObject likeJsonResult = new JSONObject(matchLikeResult);
            liked = likeJsonResult.getBoolean("success");
        }
        catch(Exception ex){
            ex.printStackTrace();
        }

        return null;
    }

    protected void onLikeResult(Void result){
        // Re-enabled in every outcome, pairing with the disable in onPreExecute.
        likeClick.fragment.likeLayout.setClickable(true);

        // Roll back the optimistic like when the server did not confirm it
        if(!liked){
            likeClick.fragment.followCount --;
            likeClick.fragment.updateCounts();
            Animation animation = AnimationUtils.loadAnimation(likeClick.fragment.getActivity(), R.anim.zoom_out_in);
            likeClick.fragment.contentView.startAnimation(animation);
        }

        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return sendLike(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        onLikeResult(aVoid);
    }

    @Override
    protected void onPreExecute() {
        // Blocks taps on the like layout while this request is in flight, until onLikeResult
        // re-enables it.
        likeClick.fragment.likeLayout.setClickable(false);

        super.onPreExecute();
    }

}
