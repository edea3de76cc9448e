/*
 * Reports a share action to the server in the background, updates the cached coin balance from the
 * reply and then shows the server's message in a dialog.
 */
package com.tallario.bongda0h.services;

import android.content.Context;
import android.os.AsyncTask;

import com.tallario.bongda0h.util.DialogUtils;
import com.tallario.bongda0h.util.Logger;
import com.tallario.bongda0h.util.UserSession;

import org.json.JSONObject;

public class ShareTask extends AsyncTask<Void, Void, Void> {


    /**
     * Stays null when the request or parsing fails, so onPostExecute shows no dialog.
     */
    private String message;
    private int shareType;
    private Context context;

    public ShareTask(int shareType, Context context) {
        super();
        this.shareType = shareType;
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            JSONObject object1 = new JSONObject();
            object1.put("user_id", UserSession.getUserId(context));
            object1.put("share_type", shareType);
            String url = UserSession.userApiUrl + "user/share";
            String api_urlapi_urlTitle = "user_share";
            String result = ApiClient.post(url, api_urlapi_urlTitle, object1.toString());
            Logger.debugLong("json_share", result);
            JSONObject jObj = new JSONObject(result);
            // The message is stored before user_coins is read, so a reply that lacks user_coins
            // still produces a dialog.
            message = jObj.getString("message");
            // The cached balance changes only when the reply reports more than zero coins; zero
            // leaves the old balance in place.
            if(new JSONObject(result).getLong("user_coins")>0){
                UserSession.currentUserInfo.setCoins(new JSONObject(result).getLong("user_coins"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        try {
            if (UserSession.isValidText(message)) {
                DialogUtils.showOkDialog(context, message);
            }
        } catch (Exception e) {
        }
        super.onPostExecute(result);
    }
}
