/*
 * Background task that sends the user's poll choice for the current match. It builds a JSON body
 * with the match id from the host MatchActivity, the device id, the user id and the fragment's
 * vote field. It then posts that body to match/vote/set under CommonUtils.dataApiUrl and logs the
 * response. The fragment must set vote before execute, as onClick does.
 */
package com.tallario.bongda0h.fragments;

import android.content.Context;
import android.os.AsyncTask;

import com.tallario.bongda0h.MatchActivity;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.CommonUtils;
import com.tallario.bongda0h.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitVoteTask extends AsyncTask<Void, Void, Void> {
  final MatchOverviewFragment fragment;

  SubmitVoteTask(MatchOverviewFragment fragment) {
    this.fragment = fragment;
  }

  protected Void submitVote(Void... args) {
      try {
          JSONObject json = new JSONObject();
          json.put("match_id", ((MatchActivity) fragment.getActivity()).getMatchId());
          json.put("device_id", CommonUtils.getDeviceId((Context) fragment.getActivity()));
          json.put("user_id", CommonUtils.getUserId(fragment.getActivity()));
          json.put("vote", fragment.vote);
          String response = ApiClient.post(CommonUtils.dataApiUrl + "match/vote/set", "", json.toString());
          LogUtils.debugLong("json_vote_set", response);
      } catch (JSONException e) {
          e.printStackTrace();
      }
      return null;
  }

  @Override
  protected Void doInBackground(Void... args) {
      // Runs on the AsyncTask worker thread and returns no result.
      return submitVote(args);
  }
}
