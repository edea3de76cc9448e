/*
 * Loads the prize list for the current event in the background and binds it to the shared prize
 * list view. doInBackground posts the user id and AcEvent.eventId to the event/bonus endpoint and
 * returns the raw response. onPostExecute parses that response as a JSON array, appends each
 * usable entry to EventTopFragment.bonusList, and sets a RewardListAdapter on
 * EventTopFragment.prizeListView. Both static fields must be assigned before the task runs, which
 * EventTopFragment.initPrizeView does just before executing it.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;

import com.tallario.bongda0h.AcEvent;
import com.tallario.bongda0h.model.Reward;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

class BonusLoadTask extends AsyncTask {
    /**
     * Its activity supplies the context for the user id, and it is passed on to the adapter.
     */
    final EventTopFragment fragment;

    BonusLoadTask(EventTopFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Runs on the worker thread. Any failure, including a fragment no longer attached to an
     * activity, is printed and leaves the result as the empty string it started as.
     */
    protected String fetchBonuses(Void... params) {
        String url = "";
        try {
            JSONObject jsonparam = new JSONObject();
            jsonparam.put("user_id", AppUtils.getUserId(fragment.getActivity().getApplicationContext()));
            jsonparam.put("event_id", AcEvent.eventId);
            url = ApiClient.postData(AppUtils.userApiUrl + "event/bonus", "bouns", jsonparam.toString());
            Logger.debugLong("event/bonus/ssss", url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Runs on the UI thread. An empty or non-array result throws inside the try, so no adapter is
     * set and the prize list stays empty.
     */
    protected void parseBonuses(String result) {
        super.onPostExecute(result);
        try {
            JSONArray prizeArray = new JSONArray(result);
            for (int i = 0; i < prizeArray.length(); i++) {
                JSONObject jsonObject = new JSONObject(prizeArray.get(i).toString());
                String bonus = jsonObject.getString("bonus");
                int order = jsonObject.getInt("order");
                // Entries whose bonus is empty or the literal text "null" are skipped. An entry
                // missing "bonus" or "order" throws, which ends parsing and leaves no adapter set.
                if (!(bonus.equalsIgnoreCase("null") || bonus.isEmpty() || bonus == null)) {
                    Reward reward = new Reward(bonus, order);
                    EventTopFragment.bonusList.add(reward);
                }
            }
            // The adapter is built once after the loop, over the same list object that was just
            // filled.
            EventTopFragment.prizeListView.setAdapter(new RewardListAdapter(fragment, EventTopFragment.bonusList));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchBonuses((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        parseBonuses((String) result);
    }
}
