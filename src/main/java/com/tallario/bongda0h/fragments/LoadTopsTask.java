/*
 * Fetches the ranking for the current event and fills LotteryTopFragment. It shows progress, posts
 * the event and user ids, and parses the reply into tops. It then derives displayTops (one entry
 * per home name) and groupedTops (all entries per home name), installs a LotteryCodeAdapter2, and
 * fills the header's reward text and event link from the same reply. The rankings are not sorted
 * here, so the reply's order decides which duplicate is kept and the order inside each group.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.tallario.bongda0h.AcEventLottery;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.adapter.LotteryCodeAdapter2;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.services.ResponseParser;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import org.json.JSONObject;

class LoadTopsTask extends AsyncTask<Void, Void, Void> {
    final LotteryTopFragment fragment;
    String response;

    LoadTopsTask(LotteryTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // loaded is raised at the start and cleared after the reply only when no rankings came
        // back.
        LotteryTopFragment.loaded = true;
        fragment.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            JSONObject input = new JSONObject();
            input.put("event_id", ((AcEventLottery) fragment.getActivity()).getEventId());
            input.put("user_id", AppUtils.getUserId(fragment.getActivity()));
            response = ApiClient.post(AppUtils.userApiUrl + "lotteries/tops", "event_info", input.toString());
            Logger.debugLong("jsongamelote", response);
            fragment.tops = ResponseParser.parseRankings(response);
            Logger.debugLong("size", "" + fragment.tops.size());

            // Copying keeps tops complete, so groupByName can still gather every entry under each
            // kept home name.
            fragment.displayTops = LotteryTopFragment.copyList(fragment.tops);
            fragment.displayTops = fragment.removeDuplicates(fragment.displayTops);
            fragment.groupedTops = fragment.groupByName(fragment.displayTops, fragment.tops);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        try {
            fragment.progressBar.setVisibility(View.GONE);
            if (fragment.tops.size() > 0) {
                LotteryCodeAdapter2 gamesAdapter = new LotteryCodeAdapter2(fragment.getActivity(), fragment.displayTops, fragment.groupedTops);
                fragment.listView.setAdapter(gamesAdapter);
                LotteryTopFragment.loaded = true;
            } else {
                LotteryTopFragment.loaded = false;
            }
        } catch (Exception e) {
        }

        // The header is set in its own try, so it still runs if the list update failed. A missing
        // event_reward key also skips setting the link.
        try {
            JSONObject details = new JSONObject(response);
            TextView timeTv = ((TextView) fragment.getView().findViewById(R.id.tvHeaderLotteryTopTime));
            timeTv.setText(details.getString("event_reward"));

            String link = details.getString("event_url");
            fragment.getView().findViewById(R.id.tvHeaderLotteryTopLink).setOnClickListener(new EventLinkClickListener(this, link));
        } catch (Exception e) {
        }

        super.onPostExecute(aVoid);
    }
}
