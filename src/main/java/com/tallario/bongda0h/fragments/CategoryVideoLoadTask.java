/*
 * Fetches the first page of a category's videos on a background thread and shows them in the
 * owning fragment's list. doInBackground posts the user id, category and zeroed time bounds, turns
 * each JSON entry into a ChannelItem appended to owner.items and lowers owner.timeCursor.
 * onPostExecute, on the UI thread, builds the deduplicated rows and group map, installs the
 * adapter and attaches EndlessScrollListener, which later starts CategoryVideoMoreTask.
 * owner.loading is true from onPreExecute until onPostExecute.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.adapter.ChanelSportAdapter;
import com.tallario.bongda0h.model.ChannelItem;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;
import com.tallario.bongda0h.services.ApiClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CategoryVideoLoadTask extends AsyncTask<Void, Void, Void> {

    final CategoryVideoFragment owner;
    /**
     * Set when any exception stops the fetch or parse; entries parsed before it stay in
     * owner.items.
     */
    private boolean failed;

    CategoryVideoLoadTask(CategoryVideoFragment owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            JSONObject jData = new JSONObject();
            jData.put("user_id", AppUtils.getUserId(owner.getActivity()));
            jData.put("cat_id", owner.sectionNumber);
            // Zero for both bounds requests the first page; later pages send timeCursor as
            // first_time instead.
            jData.put("first_time", 0);
            jData.put("last_time", 0);

            String jsonString = ApiClient.postJson(AppUtils.videoApiUrl+"video/category/get", "post_cat_video", jData.toString());
            Logger.debugLong("json", jsonString);
            JSONArray jsonArray = new JSONArray(jsonString);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                ChannelItem item = new ChannelItem();
                item.setId(object.getInt("video_id"));
                item.setTitle(object.getString("title"));
                item.setSubtitle(object.getString("title"));
                item.setThumb(object.getString("thumb"));
                item.setSysTime(object.getLong("time_sys"));
                item.setTimestamp(object.getLong("time_v"));
                // Keeps the smallest time_v, with 0 meaning unset: for time_v 500, 300, 400 the
                // cursor goes 0, 500, 300, 300.
                if (owner.timeCursor > object.getLong("time_v") || owner.timeCursor == 0)
                    owner.timeCursor = object.getLong("time_v");
                item.setDateLabel(AppUtils.formatUnixTime(object.getLong("time_v"), "dd/MM/yyyy"));
                item.setGroupId(0);
                ArrayList<String> links = new ArrayList<>();
                links.add(object.getString("title") + "@rain143bk@" + object.getString("url") + "@rain143bk@" + object.getLong("video_id"));
                // The yt and yt_code keys are optional: a missing one is logged and the item is
                // still added, keeping whatever was set before the failed read.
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
            ex.printStackTrace();
            failed = true;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        owner.progressBar.setVisibility(View.GONE);
        // The error toast shows only when nothing was parsed and the fragment is still attached; a
        // partial page is shown without it.
        if (failed && owner.items.isEmpty() && owner.getActivity() != null)
            Toast.makeText(owner.getActivity(), R.string.loi_dat_keo, Toast.LENGTH_SHORT).show();
        // Cleared before the scroll listener is attached, so the first scroll callback can fetch
        // the next page.
        owner.loading = false;
        // An empty first page leaves the list without adapter or scroll listener, so no further
        // pages are requested.
        if (owner.items.size() > 0) {
            // The copy keeps owner.items whole while removeDuplicates trims the row list in place.
            owner.uniqueItems = CategoryVideoFragment.copyList(owner.items);
            owner.uniqueItems = owner.removeDuplicates(owner.uniqueItems);
            owner.groupedItems = owner.groupByChannel(owner.uniqueItems, owner.items);
            owner.listView.setAdapter(new ChanelSportAdapter(owner.getActivity(), owner.uniqueItems, owner.groupedItems, true));
            owner.listView.setOnScrollListener(new EndlessScrollListener(this));
        }
        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        // Set on the UI thread before the background fetch begins.
        owner.loading = true;
        super.onPreExecute();
    }
}
