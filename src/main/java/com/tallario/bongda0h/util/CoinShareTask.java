/*
 * Sends a coin transfer to the server off the main thread and reports the outcome on it. The
 * background step posts the amount, both user ids, a time and a token, then stores the reply's
 * message and remaining balance in fields that onPostExecute reads to update the user and show a
 * dialog or an error toast.
 */
package com.tallario.bongda0h.util;

import android.os.AsyncTask;
import android.widget.Toast;

import com.tallario.bongda0h.R;

import org.json.JSONObject;

class CoinShareTask extends AsyncTask<Void, Void, Void> {

    /**
     * -1 marks that no balance was parsed; onPostExecute applies only values of 0 or more.
     */
    private int coins = -1;
    private String message;

    final CoinShareClickListener clickListener;

    @Override
    protected Void doInBackground(Void... params) {
        return shareCoins(params);
    }

    protected Void shareCoins(Void params[]) {
        try {
            long currentTimeMillis = System.currentTimeMillis();
            JSONObject jsonobject = new JSONObject();
            // Each seek bar step adds 1000 coins: progress 0 sends 1000 and progress 4 sends 5000,
            // matching SeekBarProgressListener's label.
            jsonobject.put("coins_share", 1000 * (1 + clickListener.seekBar.getProgress()));
            jsonobject.put("user_id_receive", clickListener.userId);
            jsonobject.put("user_id_sent", UserSession.getUserId(DialogHelper.context));
            // The token is the MD5 hex of sender id, the same timestamp sent as 'time', and
            // recipient id, joined in that order.
            jsonobject.put("token", UserSession.md5Hex((new StringBuilder()).append(UserSession.getUserId(DialogHelper.context)).append(currentTimeMillis).append(clickListener.userId).toString()));
            jsonobject.put("time", currentTimeMillis);

            // Gọi API
            String response = com.tallario.bongda0h.services.ApiClient
                    .post(UserSession.userApiUrl + "user/coins/share",
                            "user_coins_share",
                            jsonobject.toString());

            Logger.debugLong("json_share_coin", response);

            // Parse JSON response
            JSONObject res = new JSONObject(response);

            // Lấy message
            message = res.getString("message");   // Dùng để hiển thị dialog

            // Số xu còn lại của user
            coins = res.getInt("user_coins");
        } catch (Exception exception) {
            // Any failure leaves message null and sends onPostExecute to the error toast; if
            // message parsed but user_coins did not, coins stays -1 and the balance is not
            // changed.
            exception.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // The literal text "null" counts as no message, which is how a JSON null reads back
        // through getString.
        if (message != null && !message.isEmpty() && !message.equalsIgnoreCase("null")) {
            if (coins >= 0 && UserSession.currentUserInfo != null) {
                UserSession.currentUserInfo.setCoins(coins);  // Cập nhật Xu user trên app
            }
            DialogUtils.showOkDialog(DialogHelper.context, message);   // Hiển thị dialog theo message trả về
        } else {
            Toast.makeText(DialogHelper.context, DialogHelper.context.getString(R.string.loi_dat_keo), Toast.LENGTH_LONG).show();
        }
        super.onPostExecute(result);
    }


    CoinShareTask(CoinShareClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
