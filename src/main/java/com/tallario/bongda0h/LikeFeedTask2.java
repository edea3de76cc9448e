package com.tallario.bongda0h;

import android.os.AsyncTask;

import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AsyncTask to like a feed; reverts the optimistic like count on failure.
 */
class LikeFeedTask2 extends AsyncTask<Void, Void, Void> {
    private final LikeClickListener2 listener;
    /**
     * Stays false when the request or JSON parsing fails, which makes onPostExecute roll the count
     * back.
     */
    private boolean success = false;

    LikeFeedTask2(LikeClickListener2 listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("user_id", AppUtils.getUserId(listener.activity.getApplicationContext()));
            jsonObject1.put("pfeed_id", CmFeedActivityNew.feed.getParentFeedId());
            jsonObject1.put("feed_id", CmFeedActivityNew.feed.getFeedId());
            jsonObject1.put("like", true);

            String json = ApiClient.request(AppUtils.userApiUrl + "social/feeds/like", "user_feed_like", jsonObject1.toString());
            Logger.debugLong("json", json);
            JSONObject jsonObject = new JSONObject(json);
            // A missing "success" key throws JSONException and leaves success false.
            success = jsonObject.getBoolean("success");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Undoes the +1 and the liked status from LikeClickListener2; e.g. a count shown as 5
        // after the click goes back to 4, and the like can be tried again.
        if (!success) {
            CmFeedActivityNew.feed.setLikeCount(CmFeedActivityNew.feed.getLikeCount() - 1);
            CmFeedActivityNew.feed.setLikeStatus(0);
            listener.activity.updateCounters();
        }
    }
}
