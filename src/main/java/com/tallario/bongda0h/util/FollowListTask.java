/*
 * Loads the signed-in user's following and follower lists from the server into DialogHelper's
 * static lists and binds them to DialogHelper's two list views. onPreExecute replaces both lists
 * with empty ones and shows the loading bar, doInBackground fills them, and onPostExecute hides
 * the bar and attaches new adapters. All state lives in DialogHelper's static fields, so the
 * loading bar and both list views must be set before execute.
 */
package com.tallario.bongda0h.util;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.adapter.FollowedUserAdapter;
import com.tallario.bongda0h.model.CoinBalance;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class FollowListTask extends AsyncTask<Void, Void, Void> {

    /**
     * Set only when the request or parsing throws; it triggers the error toast.
     */
    private boolean loadFailed;

    @Override
    protected Void doInBackground(Void... params) {
        return loadFollowList(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        DialogHelper.loadingBar.setVisibility(View.GONE);
        if (loadFailed) {
            Toast.makeText(DialogHelper.context, DialogHelper.context.getString(R.string.loi_dat_keo), Toast.LENGTH_SHORT).show();
        }
        // Adapters are attached even after a failure, showing whatever entries were added before
        // the exception, or none.
        DialogHelper.followingListView.setAdapter(new FollowedUserAdapter(
                DialogHelper.context, 1, DialogHelper.followingUsers));
        DialogHelper.followedListView.setAdapter(new FollowedUserAdapter(
                DialogHelper.context, 1, DialogHelper.followedUsers));
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // New lists on each run keep entries from an earlier load out; doInBackground appends to
        // these.
        DialogHelper.followingUsers = new ArrayList();
        DialogHelper.followedUsers = new ArrayList();
        DialogHelper.loadingBar.setVisibility(View.VISIBLE);
    }

    protected Void loadFollowList(Void params[]) {
        try {
            String post = null;
            JSONArray following = null;
            JSONArray followers = null;
            JSONObject jsonobject = new JSONObject();
            // Only the signed-in user's id is sent, so this task always loads that user's lists.
            jsonobject.put("user_id", UserSession.getUserId(DialogHelper.context));
            post = com.tallario.bongda0h.services.ApiClient.post(UserSession.userApiUrl + "social/feeds/follow/list", "feed_follow_list", jsonobject.toString());
            JSONObject responseObject = new JSONObject(post);
            // Both arrays are read before any entry is added, so a missing 'following' or
            // 'follower' key leaves both lists empty and marks the load failed.
            following = responseObject.getJSONArray("following");
            followers = responseObject.getJSONArray("follower");

            int i = 0;
            // Each entry becomes a CoinBalance with display name, title, rate, level and user id;
            // a missing field throws, stops parsing and keeps the entries already added.
            while (i < following.length()) {
                JSONObject followingItem = following.getJSONObject(i);
                CoinBalance followingUser = new CoinBalance();
                followingUser.setDisplayName(followingItem.getString("user_name_display"));
                followingUser.setTitle(followingItem.getString("user_title"));
                followingUser.setRate(followingItem.getDouble("user_rate"));
                followingUser.setLevel(followingItem.getLong("user_level"));
                followingUser.setUserId(followingItem.getString("user_id"));
                DialogHelper.followingUsers.add(followingUser);
                i++;
            }
            // Followers are parsed the same way into followedUsers, and only after every following
            // entry succeeded.
            int j = 0;
            while (j < followers.length()) {
                JSONObject followerItem = followers.getJSONObject(j);
                CoinBalance follower = new CoinBalance();
                follower.setDisplayName(followerItem.getString("user_name_display"));
                follower.setTitle(followerItem.getString("user_title"));
                follower.setRate(followerItem.getDouble("user_rate"));
                follower.setLevel(followerItem.getLong("user_level"));
                follower.setUserId(followerItem.getString("user_id"));
                DialogHelper.followedUsers.add(follower);
                j++;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            loadFailed = true;
        }
        return null;
    }

    FollowListTask() {
    }
}
