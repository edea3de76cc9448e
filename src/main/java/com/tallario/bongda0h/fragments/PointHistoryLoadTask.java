/*
 * Loads the user's weekly point history in the background and shows it in the account fragment's
 * bottom list. It posts the user id as JSON, parses the reply as a JSON array into SyncRecord rows
 * in the fragment's friendList, and then either fills a new AccumulateHistoryAdapter or shows the
 * empty-state text. The progress bar is shown before the request and hidden after it.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.adapter.AccumulateHistoryAdapter;
import com.tallario.bongda0h.storage.SyncRecord;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PointHistoryLoadTask extends AsyncTask<Void, Void, Void> {
    final AccountInfoFragment fragment;
    private String responseJson = "";
    private AccumulateHistoryAdapter adapter;

    public PointHistoryLoadTask(AccountInfoFragment fm) {
        fragment = fm;
    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();
        fragment.bottomProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {

            JSONObject json = new JSONObject();

            json.put("user_id", AppUtils.getUserId(fragment.getActivity()));

            responseJson = ApiClient.postForm(AppUtils.userApiUrl + "user/point/history", "pointHis", json.toString());
            Logger.debugLong("json_point_his", responseJson);

            // A fresh list is assigned before parsing. If parsing fails partway, the rows added
            // before the failure are still shown.
            fragment.friendList = new ArrayList<>();
            JSONArray jArr = new JSONArray(responseJson);

            for (int i = 0; i < jArr.length(); i++) {

                JSONObject jo = jArr.getJSONObject(i);


                int week = jo.getInt("week");
                int year = jo.getInt("year");
                long point = jo.getLong("point");

                // Week, year and point go into the version, count and timestamp fields of
                // SyncRecord. Anything that reads friendList has to read them back from those same
                // fields.
                SyncRecord record = new SyncRecord();
                record.setVersion(week);
                record.setCount(year);
                record.setTimestamp(point);

                fragment.friendList.add(record);

            }


        } catch (Exception ex) {
            // Errors are only printed, so onPostExecute still runs on whatever friendList holds.
            ex.printStackTrace();
        }
        return null;
    }


    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        try {

            fragment.bottomProgressBar.setVisibility(View.GONE);

            // An empty list hides the adapter path and shows bottomText instead. Any exception
            // here is swallowed after the progress bar is already hidden.
            if (fragment.friendList.size() > 0) {

                fragment.bottomText.setVisibility(View.GONE);
                adapter = new AccumulateHistoryAdapter(fragment.getContext(), fragment.friendList);
                fragment.bottomList.setAdapter(adapter);
            } else {

                fragment.bottomText.setVisibility(View.VISIBLE);
            }

        } catch (Exception ex) {


            ex.printStackTrace();
        }


    }
}
