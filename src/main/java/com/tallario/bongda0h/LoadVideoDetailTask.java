/*
 * Fetches details for the video currently open in MPlayerActivity. onPreExecute shows the loading
 * view. The background step posts the video id and user id to the video API and stores the parsed
 * related videos in activity.relatedVideos. The UI step then shows the source label and fills the
 * related grid. The raw reply is kept in the json field so the UI step can read uri_resource from
 * it, and ChannelItemClickListener keeps a reference to this task to reach the activity.
 */
package com.tallario.bongda0h;

import android.os.AsyncTask;

import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class LoadVideoDetailTask extends AsyncTask<Void, Void, Void> {
    final MPlayerActivity activity;
    String json;

    LoadVideoDetailTask(MPlayerActivity mPlayerActivity) {
        super();
        this.activity = mPlayerActivity;
    }

    protected Void loadVideoDetail(Void... params) {
        try {
            // This local json is the request object. The field this.json receives the reply
            // string.
            JSONObject json = new JSONObject();
            // The video id is the third field of the first link
            json.put("video_id", this.activity.urls.get(0).split("@rain143bk@")[2]);
            json.put("user_id", AppUtils.getUserId(activity.getApplicationContext()));
            this.json = ApiClient.post(AppUtils.videoApiUrl + "video/detail", "post_detail_video", json.toString());
            Logger.debugLong("json_videos", this.json);
            // If the post or the parsing fails, relatedVideos keeps its previous value, and the UI
            // step gives that value to the grid.
            this.activity.relatedVideos = ApiClient.parseChannelItems(this.json);
            Logger.debugLong("arrChanels", "" + this.activity.relatedVideos.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void showResult(Void result) {
        super.onPostExecute(result);
        // The loading view is hidden only when a non-empty reply arrived, so after a failure it
        // stays visible.
        if (!(this.json == null || this.json.isEmpty())) {
            this.activity.hideLoading();
        }
        // A null reply throws NullPointerException, and a reply without uri_resource throws
        // JSONException. Either one only skips the source label.
        try {
            this.activity.resourceText.setText("Nguồn: " + new JSONObject(this.json).getString("uri_resource"));
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        // Each run installs a new adapter together with the click listener, so a tapped position
        // indexes the same list that is shown.
        this.activity.relatedGrid.setAdapter(new ChannelGridAdapter(this.activity, this.activity, this.activity.relatedVideos));
        this.activity.relatedGrid.setOnItemClickListener(new ChannelItemClickListener(this));
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.showLoading();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadVideoDetail(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showResult(result);
    }
}
