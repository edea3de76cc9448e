/*
 * Sends the text typed in the message input as a private message to the activity's contact user,
 * merges the messages the server returns into the shared mail list, and refreshes the list.
 * onPreExecute captures the text and makes the send button unclickable; onPostExecute makes it
 * clickable again, removes the sent text from the input and scrolls to the end.
 */
package com.tallario.bongda0h;

import android.os.AsyncTask;

import com.tallario.bongda0h.model.CommentItem;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.AsComparator;
import com.tallario.bongda0h.util.Logger;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

class SendMessageTask extends AsyncTask<Void, Void, Void> {
	@Override
	protected Void doInBackground(Void... arg0) {
		try {
			JSONObject jsonValue = new JSONObject();
			jsonValue.put("contact_user_id", activity.contactUserId);
			jsonValue.put("last_time", activity.lastTime);
			jsonValue.put("user_id",
					AppUtils.getUserId(activity.getApplicationContext()));
			jsonValue.put("msg_ct", messageText);
			Logger.debugLong("json_user_msg_post", jsonValue.toString());
			String jsonReturn = ApiClient.post(AppUtils.userApiUrl
					+ "user/msg/private/post", "user_msg_post",
					jsonValue.toString());
			Logger.debugLong("msg_post_return", jsonReturn);
			sentMessages = ApiClient.parseMessages(jsonReturn);
			activity.mails.addAll(sentMessages);
			Collections.sort(activity.mails, new AsComparator());
			// The newest sorted time becomes lastTime, which later sends and inbox requests pass
			// as last_time.
			activity.lastTime = activity.mails.get(activity.mails.size() - 1)
					.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.sendButton.setClickable(true);
		if (activity.adapter != null) activity.adapter.notifyDataSetChanged();
		// The sent text is removed from the input only when the server returned at least one
		// message, so a send that returns nothing keeps the typed text.
		String current = activity.messageInput.getText().toString();
		// Example: sending hi while the box now reads hi there leaves ' there'; if the box no
		// longer starts with hi, its text stays as it is.
		if (sentMessages.size() > 0 && current.startsWith(messageText))
			activity.messageInput.setText(current.substring(messageText.length()));
		activity.listView.post(new SendMessageScrollRunnable(SendMessageTask.this));
		super.onPostExecute(result);
	}

	ArrayList<CommentItem> sentMessages;

	String messageText;

	SendMessageTask(MailDtActivity act) {
		activity = act;
	}

	@Override
	protected void onPreExecute() {
		activity.sendButton.setClickable(false);
		// The text is captured on the UI thread before the request, so typing during the send does
		// not change what is sent.
		messageText = activity.messageInput.getText().toString();
		super.onPreExecute();
	}

	MailDtActivity activity;
}
