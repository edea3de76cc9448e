/*
 * Sends a password change request off the main thread and shows the server's answer in a dialog.
 * doInBackground builds a JSON body from the listener's old and new password fields, both hashed
 * by UserSession.md5Hex, plus the stored user id and phone, and keeps the raw response in s.
 * onPostExecute runs on the UI thread and shows the response's message field, or the
 * R.string.loi_dat_keo text when there is no usable answer.
 */
package com.tallario.bongda0h.util;

import android.os.AsyncTask;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.services.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

class PasswordUpdateTask extends AsyncTask<Void, Void, Void>
{
  String s;
  final RegisterClickListener listener;

  PasswordUpdateTask(RegisterClickListener listener)
  {
    this.listener = listener;
  }

  @Override
  protected Void doInBackground(Void[] voids)
  {
    try
    {
      JSONObject json = new JSONObject();
      json.put("user_pass_old", UserSession.md5Hex(this.listener.firstInput.getText().toString()));
      json.put("user_pass_new", UserSession.md5Hex(this.listener.passwordInput.getText().toString()));
      json.put("user_id", UserSession.getUserId(DialogHelper.context));
      json.put("user_phone", UserSession.currentUserInfo.getUserPhone());
      this.s = ApiClient.request(UserSession.userApiUrl + "users/info/update/password", "users_update_password", json.toString());
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }

  @Override
  protected void onPostExecute(Void result)
  {
    super.onPostExecute(result);
    // A request that threw leaves s null, so those failures also end here with the generic error.
    if ((this.s == null) || (this.s.equalsIgnoreCase("null")) || (this.s.isEmpty()))
    {
      DialogUtils.showOkDialog(DialogHelper.context, DialogHelper.context.getString(R.string.loi_dat_keo));
    }
    else
    {
      try
      {
        String str = new JSONObject(this.s).getString("message");
        DialogUtils.showOkDialog(DialogHelper.context, str);
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        DialogUtils.showOkDialog(DialogHelper.context, DialogHelper.context.getString(R.string.loi_dat_keo));
      }
    }
  }
}
