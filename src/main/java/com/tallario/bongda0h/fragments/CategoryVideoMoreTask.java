/*
 * Fetches the next page of a category's videos and merges it into the fragment's existing list.
 * Started by EndlessScrollListener, it sends owner.timeCursor as first_time, appends the parsed
 * entries to owner.items and keeps lowering the cursor. On the UI thread it then rebuilds the row
 * list and group map from all items and hands them to the adapter installed by
 * CategoryVideoLoadTask. owner.loading stays true from onPreExecute to onPostExecute, so the
 * scroll listener starts no overlapping fetch.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;

import com.tallario.bongda0h.adapter.ChanelSportAdapter;
import com.tallario.bongda0h.model.ChannelItem;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;
import com.tallario.bongda0h.services.ApiClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CategoryVideoMoreTask extends AsyncTask<Void, Void, Void> {

    final CategoryVideoFragment owner;

    CategoryVideoMoreTask(CategoryVideoFragment owner) {
        this.owner = owner;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Because execute runs onPreExecute on the calling thread before returning, the flag is
        // already set when the scroll listener next fires.
        owner.loading = true;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            JSONObject jData = new JSONObject();
            jData.put("user_id", AppUtils.getUserId(owner.getActivity()));
            jData.put("cat_id", owner.sectionNumber);
            // The oldest time_v seen so far is sent as the bound for this page.
            jData.put("first_time", owner.timeCursor);
            jData.put("last_time", 0);

            String jsonString = ApiClient.postJson(AppUtils.videoApiUrl+"video/category/get", "post_cat_video", jData.toString());
            Logger.debugLong("json", jsonString);
            // Any exception from here on ends the loop and is ignored without a message; items
            // already appended stay in owner.items.
            JSONArray jsonArray = new JSONArray(jsonString);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                ChannelItem item = new ChannelItem();
                item.setId(object.getInt("video_id"));
                item.setTitle(object.getString("title"));
                item.setSubtitle(object.getString("title"));
                item.setTimestamp(object.getLong("time_v"));
                // Same minimum rule as the first page, so the cursor only moves when this page
                // holds an older entry.
                if (owner.timeCursor > object.getLong("time_v") || owner.timeCursor == 0)
                    owner.timeCursor = object.getLong("time_v");
                item.setDateLabel(AppUtils.formatUnixTime(object.getLong("time_v"), "dd/MM/yyyy"));
                item.setGroupId(0);
                ArrayList<String> links = new ArrayList<>();
                // A single link entry is the title, url and video id joined with the @rain143bk@
                // marker.
                links.add(object.getString("title") + "@rain143bk@" + object.getString("url") + "@rain143bk@" + object.getLong("video_id"));
                // Missing yt or yt_code keys are logged and do not drop the item.
                try {
                    item.setYoutube(object.getBoolean("yt"));
                    item.setYoutubeCode(object.getString("yt_code"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                item.setLinks(links);
                owner.items.add(item);
            }
        } catch (Exception ex) {

        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (owner.items.size() > 0) {
            // Rows and groups are rebuilt from the whole accumulated list, not just the new page,
            // so a group split across pages is merged.
            owner.uniqueItems = CategoryVideoFragment.copyList(owner.items);
            owner.uniqueItems = owner.removeDuplicates(owner.uniqueItems);
            owner.groupedItems = owner.groupByChannel(owner.uniqueItems, owner.items);
            // The adapter exists only if the first page was non-empty; without one the new entries
            // stay in owner.items but are not shown.
            if (owner.listView.getAdapter() != null) {
                ((ChanelSportAdapter) owner.listView.getAdapter()).updateData(owner.uniqueItems, owner.groupedItems);
            }
        }
        // Cleared even when the page was empty or failed, so a later scroll can try again once the
        // listener sees a new position.
        owner.loading = false;
        super.onPostExecute(result);
    }
}
