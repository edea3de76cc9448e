/*
 * Fetches the user's lottery codes for the current event and fills LotteryCodeFragment's list and
 * header. onPreExecute shows the progress bar. doInBackground posts the event and user ids, parses
 * the reply into the fragment's codes, sorts them, and derives displayCodes (one entry per team
 * URL) and groupedCodes (all entries per URL). onPostExecute installs a new adapter and wires the
 * header banner, play and guide buttons from the same reply. The fragment fields are written on
 * the worker thread and read in onPostExecute after that work has finished.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.AcEventLottery;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.adapter.LotteryCodeAdapter;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.services.ResponseParser;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import java.util.Collections;

import org.json.JSONObject;

class LoadCodesTask extends AsyncTask<Void, Void, Void> {
    final LotteryCodeFragment fragment;
    private String response;

    LoadCodesTask(LotteryCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // loaded is raised before the fetch starts. onPostExecute clears it again if no codes came
        // back.
        LotteryCodeFragment.loaded = true;
        fragment.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            JSONObject input = new JSONObject();
            input.put("event_id", ((AcEventLottery) fragment.getActivity()).getEventId());
            input.put("user_id", AppUtils.getUserId(fragment.getActivity()));
            Logger.debugLong("value_quizzes_history", input.toString());
            response = ApiClient.post(AppUtils.userApiUrl + "lotteries/codes", "event_info", input.toString());
            Logger.debugLong("json", response);
            fragment.codes = ResponseParser.parseLotteryCodes(response);
            // Sorting comes before the copy, so the entry that removeDuplicates keeps for each URL
            // is the one with the latest end time, and each group in groupedCodes is also in that
            // order.
            Collections.sort(fragment.codes, new EntryComparator(this));
            Logger.debugLong("size", "" + fragment.codes.size());

            // displayCodes is a separate list, so removing duplicates from it leaves codes
            // complete for groupByName.
            fragment.displayCodes = LotteryCodeFragment.copyList(fragment.codes);
            fragment.displayCodes = fragment.removeDuplicates(fragment.displayCodes);
            fragment.groupedCodes = fragment.groupByName(fragment.displayCodes, fragment.codes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        try {
            fragment.progressBar.setVisibility(View.GONE);
            // On an empty result, the empty adapter installed in initViews stays in place and
            // loaded is cleared.
            if (fragment.codes.size() > 0) {
                LotteryCodeAdapter gamesAdapter = new LotteryCodeAdapter(fragment.getActivity(), fragment.displayCodes, fragment.groupedCodes);
                fragment.listView.setAdapter(gamesAdapter);
                LotteryCodeFragment.loaded = true;
            } else {
                LotteryCodeFragment.loaded = false;
            }
        } catch (Exception e) {
        }

        try {
            // The header is filled in its own try, so a list failure does not stop it. A missing
            // key stops only the header steps after it.
            JSONObject details = new JSONObject(response);
            ImageView topImage = ((ImageView) fragment.getView().findViewById(R.id.imgHeaderLotteryCode));
            ImageLoader.getInstance().displayImage(details.getString("banner_url"), topImage, new DisplayImageOptions.Builder().imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).build());

            // buy_coins decides whether the play button opens the buy dialog. price_code is handed
            // to the listener along with it.
            boolean canPlay = details.getBoolean("buy_coins");
            String priceCode = details.getString("price_code");
            fragment.getView().findViewById(R.id.tvHeaderLotteryCodePlay).setOnClickListener(new PlayClickListener(this, canPlay, priceCode));

            String guide = details.getString("guide_url");
            fragment.getView().findViewById(R.id.tvHeaderLotteryCodeGuide).setOnClickListener(new GuideClickListener(this, guide));
            TextView guideTv = ((TextView) fragment.getView().findViewById(R.id.tvHeaderLotteryCodeGuide));
            guideTv.setText("?");
        } catch (Exception e) {
        }
        super.onPostExecute(aVoid);
    }
}
