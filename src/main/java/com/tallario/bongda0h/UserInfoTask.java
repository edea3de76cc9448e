/*
 * Requests the current user's info from the user API and keeps both the raw reply in response and
 * the parsed form. The request body is a JSON object whose "user_id" comes from
 * AppUtils.getUserId. It is posted to userApiUrl + "user/info" under the name "user_id".
 */
package com.tallario.bongda0h;

import android.os.AsyncTask;

import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import org.json.JSONObject;

/**
 * Fetches the user info in the background and stores the parsed result in the static
 * AppUtils.currentUserInfo. There is no onPostExecute, so nothing is told when it finishes.
 */
public class UserInfoTask extends AsyncTask
{

    final TabMainActivity activity;
    String response;

    public UserInfoTask(TabMainActivity tabmainactivity)
    {
        super();
        activity = tabmainactivity;
    }

    protected Void loadUserInfo(Void avoid[])
    {
        try
        {
            JSONObject jsonobject = new JSONObject();
            jsonobject.put("user_id", AppUtils.getUserId(activity));
            Logger.debug((new StringBuilder()).append("<==== Request API USER INFO: ").append(AppUtils.userApiUrl).append("users/info:                                                                                                                                                                         =").append(jsonobject.toString()).toString());
            response = ApiClient.postRequest((new StringBuilder()).append(AppUtils.userApiUrl).append("user/info").toString(), "user_id", jsonobject.toString());
            Logger.debugLong("====> Respones USE INFO", response);
            // Assigned only when the request and the parse both succeed. On any exception the
            // stack trace is printed and the previous value stays.
            AppUtils.currentUserInfo = ApiClient.parseUserInfo(response);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        return null;
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        // The params array is ignored, so the arguments passed to execute make no difference.
        return loadUserInfo(null);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }
}
