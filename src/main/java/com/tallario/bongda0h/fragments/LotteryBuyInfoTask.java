/*
 * Fetches the code packages offered for the current event and lets the user pick one in a dialog.
 * doInBackground sends a GET by event id and turns each JSON object's code, coins and id into a
 * LotteryCode. onPostExecute builds an AlertDialog from the sign-up layout with its intro sections
 * hidden, shows it, and binds a CodeDialogAdapter. That adapter holds this task and the dialog, so
 * a tap can buy a code and close the dialog.
 */
package com.tallario.bongda0h.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tallario.bongda0h.AcEventLottery;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class LotteryBuyInfoTask extends AsyncTask<Void, Void, Void> {
    final LotteryCodeFragment fragment;
    String response;
    ArrayList<LotteryCode> codes;

    LotteryBuyInfoTask(LotteryCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // codes is created before the try, so onPostExecute can check its size even when the
        // request or parsing failed.
        codes = new ArrayList<>();

        try {
            response = ApiClient.get(AppUtils.userApiUrl + "lotteries/buy/info/" + ((AcEventLottery) fragment.getActivity()).getEventId());
            Logger.debugLong("buy_lottery_coin", response);
            JSONArray js = new JSONArray(response);
            // A parse error partway through keeps the codes already added, so the dialog may list
            // only the first entries.
            for (int i = 0; i < js.length(); i++) {
                JSONObject j = js.getJSONObject(i);
                LotteryCode code = new LotteryCode(fragment);
                code.setCode(j.getInt("code"));
                code.setCoins(j.getInt("coins"));
                code.setId(j.getInt("id"));
                codes.add(code);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // No dialog appears when nothing was parsed or the fragment is no longer attached to an
        // activity.
        if (codes.size()>0 && fragment.getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
            LayoutInflater inflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialog = inflater.inflate(R.layout.dialog_sign_up, null);
            dialog.findViewById(R.id.lvDialogIntroBottom).setVisibility(View.GONE);
            dialog.findViewById(R.id.lvDialogIntroTop).setVisibility(View.GONE);
            ((TextView) dialog.findViewById(R.id.lvDialogTitle)).setText(fragment.getString(R.string.them_ma_du_thuong));
            builder.setView(dialog);
            Dialog dialogA = builder.create();
            dialogA.setCanceledOnTouchOutside(true);
            dialogA.show();

            // The ListView belongs to the inflated view, so the adapter can still be bound after
            // the dialog is shown.
            ListView lv = (ListView) dialog.findViewById(R.id.lvDialogSignUp);
            CodeDialogAdapter adapter = new CodeDialogAdapter(this, fragment.getActivity(), 0, codes, dialogA);
            lv.setAdapter(adapter);
        }
    }
}
