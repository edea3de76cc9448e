/*
 * Fetches inbox messages after the activity's lastTime in the background, then on the UI thread
 * merges them into the shared mail list, re-sorts it with AsComparator and updates both time
 * cursors. It creates the list adapter if none is attached yet, otherwise notifies the existing
 * one, and scrolls to the end only when something new arrived. MailDetailTimerTask starts one of
 * these on every polling tick.
 */
package com.tallario.bongda0h;

import android.os.AsyncTask;

import com.tallario.bongda0h.adapter.MailDetailAdapter;
import com.tallario.bongda0h.model.CommentItem;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.AsComparator;
import com.tallario.bongda0h.util.Logger;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

class MailRefreshTask extends AsyncTask<Void, Void, Void> {
	@Override
	protected Void doInBackground(Void... arg0) {
		try {
			JSONObject jsonValue = new JSONObject();
			jsonValue.put("firt_time", 0);
			jsonValue.put("user_sys_id",
					AppUtils.getUserId(activity.getApplicationContext()));
			jsonValue.put("last_time", activity.lastTime);
			Logger.debugLong("json_user_msg_post", jsonValue.toString());
			String jsonReturn = ApiClient.post(AppUtils.userApiUrl
					+ "user/inbox/get", "user_msg", jsonValue.toString());
			Logger.debugLong("msg_get_return", jsonReturn);
			loadedMails = ApiClient.parseMessages(jsonReturn);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// The list changes here, on the UI thread, right before the adapter is notified, so the
		// adapter sees one update.
		activity.mails.addAll(loadedMails);
		Collections.sort(activity.mails, new AsComparator());
		// The size check keeps get(size - 1) and get(0) off an empty list; after it, firstTime and
		// lastTime hold the first and last sorted times.
		if (activity.mails.size() > 0) {
			activity.lastTime = activity.mails.get(activity.mails.size() - 1)
					.getTime();
			activity.firstTime = activity.mails.get(0).getTime();
		}
		if (activity.listView.getAdapter() == null) {
			activity.adapter = new MailDetailAdapter(activity,
					R.layout.item_lv_mail_detail, activity.mails);
			activity.listView.setAdapter(activity.adapter);
		} else {
			activity.adapter.notifyDataSetChanged();
		}
		if (loadedMails.size() > 0)
			activity.listView.post(new MailRefreshScrollRunnable(
					MailRefreshTask.this));
		super.onPostExecute(result);
	}

	ArrayList<CommentItem> loadedMails;

	MailRefreshTask(MailDtActivity act) {
		activity = act;
	}

	MailDtActivity activity;
}
