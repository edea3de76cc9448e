/*
 * Fetches the winning tickets for one past round and shows them in the user-prize dialog that
 * PrizeLotteryFragment.onItemClick just built. The background step posts the round's lucky_id,
 * parses the reply as a JSON array and turns each element into a PrizeTicket with Gson. The UI
 * step hides the progress bar and either fills the dialog's list or shows its no-results text.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.adapter.PrizeAdapter;
import com.tallario.bongda0h.model.PrizeTicket;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.UiUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class LoadUserPrizeTask extends AsyncTask {
    private ArrayList<PrizeTicket> prizeList;
    final PrizeLotteryFragment host;
    private int luckyId;

    protected Void loadUserPrizes(Void[] params) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("lucky_id", String.valueOf(this.luckyId));
            String result = ApiClient.postRequest("https://sports-app.example/api/game/v2/mega/his/winning", "userPrize", obj.toString());
            JSONArray array = new JSONArray(result);
            Gson gson = new Gson();
            // prizeList is created only once the reply has parsed as an array. An earlier failure
            // leaves it null, and a failure mid-loop keeps the tickets read so far.
            this.prizeList = new ArrayList();
            int index = 0;
            while(index < array.length()) {
                PrizeTicket prize = gson.fromJson(String.valueOf(array.getJSONObject(index)), PrizeTicket.class);
                this.prizeList.add(prize);
                ++index;
            }

            Log.d(this.host.logTag, "" + this.prizeList.size());
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    protected void showUserPrizes(Void result) {
        super.onPostExecute(result);
        // This is hidden before the try, so the spinner stops even when the result cannot be
        // shown.
        this.host.userPrizeProgress.setVisibility(View.GONE);
        try {
            // A null prizeList throws here, and the catch leaves both the list and the no-results
            // text unchanged.
            if(this.prizeList.size() > 0) {
                PrizeAdapter adapter = new PrizeAdapter(this.host.getContext(), this.prizeList);
                this.host.userPrizeListView.setAdapter(adapter);
                UiUtils.setListViewHeight(this.host.userPrizeListView);
                this.host.userPrizeView.findViewById(R.id.tv_no_user_lucky).setVisibility(View.GONE);
            }
            else {
                this.host.userPrizeView.findViewById(R.id.tv_no_user_lucky).setVisibility(View.VISIBLE);
            }

        }
        catch(Exception e) {
            e.printStackTrace();
        }
        
    }

    public LoadUserPrizeTask(PrizeLotteryFragment host, int luckyId) {
        super();
        this.host = host;
        this.luckyId = luckyId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.host.userPrizeProgress.setVisibility(View.VISIBLE);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return this.loadUserPrizes(((Void[])params));
    }

    @Override
    protected void onPostExecute(Object result) {
        this.showUserPrizes(((Void)result));
    }
}
