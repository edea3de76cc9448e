/*
 * Loads inbox messages newer than the activity's lastTime, merges them into the activity's mail
 * list in AsComparator order, shows the list scrolled to its end and starts periodic polling. If
 * the list is still empty after the load, the empty view is shown and no polling starts. The
 * mails, lastTime, adapter, listView and timer fields are shared with MailRefreshTask and
 * SendMessageTask, which update the same list and cursor.
 */
package com.tallario.bongda0h;

import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.adapter.MailDetailAdapter;
import com.tallario.bongda0h.model.CommentItem;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.AsComparator;
import com.tallario.bongda0h.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;

import org.json.JSONObject;

class MailDetailLoadTask extends AsyncTask<Void, Void, Void> {
	@Override
	protected Void doInBackground(Void... arg0) {
		try {
			JSONObject jsonValue = new JSONObject();
			jsonValue.put("firt_time", 0);
			jsonValue.put("last_time", activity.lastTime);
			jsonValue.put("user_sys_id",
					AppUtils.getUserId(activity.getApplicationContext()));
			String jsonReturn = ApiClient.post(AppUtils.userApiUrl
					+ "user/inbox/get", "user_msg", jsonValue.toString());
			Logger.debugLong("detail_mail_return", jsonReturn);
			loadedMails = ApiClient.parseMessages(jsonReturn);
			activity.mails.addAll(loadedMails);
			Collections.sort(activity.mails, new AsComparator());
			// The last element after sorting supplies the next lastTime; with an empty list
			// get(-1) throws and the catch leaves lastTime unchanged.
			activity.lastTime = activity.mails.get(activity.mails.size() - 1)
					.getTime();
			Logger.debugLong("mail_size", "" + activity.mails.size());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.progressBar.setVisibility(View.GONE);
		// The size counts every mail held, not only this load, so a reload of a list that already
		// had mails also shows it and restarts polling.
		if (activity.mails.size() > 0) {
			activity.adapter = new MailDetailAdapter(activity,
					R.layout.item_lv_mail_detail, activity.mails);
			activity.listView.setAdapter(activity.adapter);
			// Posting the scroll lets it run after the list has laid out with the new adapter, so
			// the final row exists when it is selected.
			activity.listView.post(new MailDetailScrollRunnable(
					MailDetailLoadTask.this));
			activity.listView.setVisibility(View.VISIBLE);
			// Polling starts only when at least one mail is shown. The first tick comes after 5000
			// ms and later ticks every 5000 ms. A reload replaces the timer of the previous load.
			if (activity.timer != null) {
				activity.timer.cancel();
			}
			activity.timer = new Timer();
			activity.refreshTask = new MailDetailTimerTask(
					MailDetailLoadTask.this);
			activity.timer.schedule(activity.refreshTask, 5000, 5000);
		} else {
			activity.emptyView.setVisibility(View.VISIBLE);
		}
		super.onPostExecute(result);
	}

	ArrayList<CommentItem> loadedMails;

	MailDetailLoadTask(MailDtActivity act) {
		activity = act;
	}

	@Override
	protected void onPreExecute() {
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.emptyView.setVisibility(View.GONE);
		super.onPreExecute();
	}

	MailDtActivity activity;
}
