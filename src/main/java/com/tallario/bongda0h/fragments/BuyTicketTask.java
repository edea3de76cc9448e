/*
 * Sends one three-number ticket purchase off the UI thread and applies the outcome on it.
 * doInBackground builds a JSON body from the user id, the loaded round's luckyId, the three
 * two-digit ball numbers, the current epoch second and the buy type, adds an MD5 token and posts
 * it. handleBuyResult reads the success flag and message from the reply. On success it shows the
 * result dialog, lowers the matching static balance, asks LotteryActivity to redraw it and clears
 * every ball selection.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.util.Log;

import com.tallario.bongda0h.LotteryActivity;
import com.tallario.bongda0h.model.Point;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogUtils;
import com.tallario.bongda0h.util.UiUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class BuyTicketTask extends AsyncTask {
    final PrizeLotteryFragment host;
    private int buyType;
    ArrayList<Point> ballList;

    /**
     * Needs ballList to hold at least three Points and host.lotteryInfo to be loaded; returns an
     * empty string if building the JSON fails.
     */
    protected String doInBackground(Void[] params) {
        String result = "";
        long currentTimeInSeconds = System.currentTimeMillis() / 1000;
        try {
            JSONObject obj = new JSONObject();
            obj.put("user_id", AppUtils.getUserId(this.host.getContext()));
            obj.put("lucky_id", String.valueOf(this.host.lotteryInfo.luckyId));
            obj.put("ticket_1", UiUtils.twoDigits(this.ballList.get(0).getX()));
            obj.put("ticket_2", UiUtils.twoDigits(this.ballList.get(1).getX()).toString());
            obj.put("ticket_3", UiUtils.twoDigits(this.ballList.get(2).getX()));
            obj.put("time", String.valueOf(currentTimeInSeconds));
            obj.put("type", String.valueOf(this.buyType));
            // The token hashes the user id, the same seconds value sent as time, the second ball's
            // two-digit number and luckyId, joined as text, so time and token both come from one
            // currentTimeInSeconds reading.
            obj.put("token", AppUtils.md5Hex(AppUtils.getUserId(this.host.getContext()) + currentTimeInSeconds + UiUtils.twoDigits(this.ballList.get(1).getX()) + this.host.lotteryInfo.luckyId));
            result = ApiClient.postRequest("https://sports-app.example/api/game/v2/mega/buy/ticket", "buyPrize", obj.toString());
            Log.d(this.host.logTag, result);
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void handleBuyResult(String result) {
        super.onPostExecute(result);
        try {
            // An empty or non-JSON reply throws here and is only logged by the catch, so the user
            // sees no dialog.
            JSONObject jsonresponse = new JSONObject(result);
            final String message = jsonresponse.getString("message");
            if(jsonresponse.getBoolean("success")) {
                this.host.showResultDialog(this.ballList, message);

                if(this.buyType == 1) {
                    AccountInfoFragment.lastCheckTime -= 20;
                    ((LotteryActivity)this.host.getActivity()).updateBallBalance();
                }
                else {
                    AccountInfoFragment.lastUpdateTime -= 10000;
                    ((LotteryActivity)this.host.getActivity()).updateCoinsBalance();
                }

                // Resetting Y to 0 on every ball clears the grid, so the still-open buy dialog
                // starts a fresh pick.
                int index = 0;
                while(index < this.host.ballNumbers.size()) {
                    this.host.ballNumbers.get(index).setY(0);
                    ++index;
                }

                this.host.ballAdapter.notifyDataSetChanged();
            }
            else {
                DialogUtils.showOkDialog(this.host.getContext(), message);
            }

        }
        catch(Exception e) {
            e.printStackTrace();
        }
       
    }

    public BuyTicketTask(PrizeLotteryFragment host, ArrayList ballList, int buyType) {

        super();
        this.host = host;
        this.ballList = ballList;
        this.buyType = buyType;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return this.doInBackground(((Void[])params));
    }

    @Override
    protected void onPostExecute(Object result) {
        this.handleBuyResult(((String)result));
    }
}
