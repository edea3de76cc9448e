/*
 * Redeems a gift code. The background step posts the code and the user id as JSON to the user API
 * and keeps the server's "message" text. The UI-thread step shows that text in a dialog and
 * refreshes the account data. If no message was obtained, it shows a generic error dialog instead.
 */
package com.tallario.bongda0h;

import android.os.AsyncTask;

import com.tallario.bongda0h.fragments.AccountInfoFragment;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogUtils;
import com.tallario.bongda0h.util.Logger;

import org.json.JSONObject;

class GiftCodeTask extends AsyncTask
{

    final TabMainActivity activity;
    String giftCode;
    String message;

    public GiftCodeTask(TabMainActivity tabmainactivity, String s)
    {
        super();
        activity = tabmainactivity;
        giftCode = s;
    }

    protected Void requestGiftCode(Void avoid[])
    {
        try
        {
            JSONObject jsonobject = new JSONObject();
            jsonobject.put("giftcode", giftCode);
            jsonobject.put("user_sys_id", AppUtils.getUserId(activity.getApplicationContext()));
            String result = ApiClient.postRequest((new StringBuilder()).append(AppUtils.userApiUrl).append("user/giftcode").toString(), "user_giftcode", jsonobject.toString());
            Logger.debugLong("gift_json", result);
            message = (new JSONObject(result)).getString("message");
        }
        catch (Exception exception) { }
        return null;
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return requestGiftCode((Void[])aobj);
    }

    protected void showGiftResult(Void void1)
    {
        if (message == null)
        {
            DialogUtils.showOkDialog(activity, activity.getString(R.string.loi_dat_keo));
        } else
        {
            DialogUtils.showOkDialog(activity, message);
            // The refresh runs whenever a message came back, whatever that message says.
            AccountInfoFragment.refreshUserData();
        }
        super.onPostExecute(void1);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        showGiftResult((Void)obj);
    }
}
