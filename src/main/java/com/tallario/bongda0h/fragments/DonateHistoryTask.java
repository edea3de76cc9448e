/*
 * Fetches the current user's donate entries in the background and fills a caller-supplied list
 * view. onPreExecute shows the progress bar. doInBackground posts the user id and parses the reply
 * into IdName items. onPostExecute, on the UI thread, hides the progress bar and shows either the
 * list or the empty-state view. The fragment supplies the activity, the context and, through
 * AppUtils, the user id.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.tallario.bongda0h.adapter.DonateAdapter;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.storage.IdName;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

class DonateHistoryTask extends AsyncTask<Void, Void, Void> {
    final AccountInfoFragment accountFragment;
    String response;
    ListView listView;
    /**
     * Written only on the background thread and read only after it finishes, in onPostExecute.
     */
    ArrayList<IdName> donateItems;
    ProgressBar progressBar;
    TextView emptyView;

    public DonateHistoryTask(AccountInfoFragment accountWebPageFragment, ListView listView, ProgressBar progressBar, TextView emptyView) {
        this.accountFragment = accountWebPageFragment;
        this.listView = listView;
        this.progressBar = progressBar;
        this.emptyView = emptyView;
        this.donateItems = new ArrayList<>();
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        try {
            JSONObject content = new JSONObject();
            content.put("user_id",
                    AppUtils.getUserId(accountFragment.getActivity()));
            response = ApiClient.post(AppUtils.userApiUrl + "user/vip/donate", "pointDonate",
                    content.toString());
            Logger.debugLong("json_donate", "json_donate" + response);
            // The reply must be a JSON array of objects with an int "vip" and a string "content".
            // A JSONException stops the loop, but the items added before it stay, so a partly bad
            // reply still shows the entries that come before the bad one.
            JSONArray jsonPredictArray = new JSONArray(response);
            for (int i = 0; i < jsonPredictArray.length(); i++) {
                JSONObject jsonObject = jsonPredictArray.getJSONObject(i);
                IdName item = new IdName(jsonObject.getInt("vip"), jsonObject.getString("content"));
                donateItems.add(item);
            }
            System.out.println("ss");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        try {
            progressBar.setVisibility(View.GONE);
            if (donateItems.size() > 0) {
                emptyView.setVisibility(View.GONE);

                // The adapter also takes the VIP level from the shared AppUtils.currentUserInfo;
                // if that is null, the exception is caught below and the list is left without an
                // adapter.
                DonateAdapter adapter = new DonateAdapter(accountFragment.getContext(), donateItems, AppUtils.currentUserInfo.getVipLevel());
                listView.setAdapter(adapter);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressBar.setVisibility(View.VISIBLE);
    }
}
