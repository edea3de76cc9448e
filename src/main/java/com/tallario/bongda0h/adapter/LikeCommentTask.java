/*
 * Posts one like in the background to the social/talk/like path of the user API. The request
 * carries the current user id and the comment's getDescription value as msg_id. On the UI thread
 * it reads the success flag of the JSON reply. If the like is not confirmed, it lowers updatedAt
 * by one and rewrites both count views, undoing LikeClickListener's early raise.
 */
package com.tallario.bongda0h.adapter;

import android.os.AsyncTask;

import com.tallario.bongda0h.model.Category;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class LikeCommentTask extends AsyncTask<Void, Void, Void> {
	Category cm;
	/**
	 * Written in doInBackground and read in onPostExecute, which AsyncTask runs after it.
	 */
	String response;
	LayoutHolder holder;
	final CommentAdapter adapter;

	private boolean success = false;

	public LikeCommentTask(CommentAdapter adapter, Category cm,
                           LayoutHolder h) {
      this.adapter = adapter;
      this.cm = cm;
      holder = h;
    }

	/**
	 * If building the request throws, response stays null, and handleResult then rolls back the
	 * count.
	 */
	protected Void runRequest(Void... params) {
		try {
			JSONObject reqJsonObj = new JSONObject();
			String uid = AppUtils.getUserId(adapter.getContext());
			reqJsonObj.put("user_id", uid);
			reqJsonObj.put("msg_id", cm.getDescription());

			String url = AppUtils.userApiUrl + "social/talk/like";
			response = ApiClient.postJson(url,
					"user_talk_like", reqJsonObj.toString());
			Logger.debugLong("json\t", response);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * A null or non-JSON response throws inside the try and is caught, and the raised count
	 * is taken back as well. E.g. a rejected like turns 5 back into 4.
	 */
	protected void handleResult(Void result) {
		super.onPostExecute(result);
		try {
			JSONObject jsonObject = new JSONObject(response);
			// getBoolean also throws when the key is missing or not a boolean value, which leads
			// to the same rollback in the catch.
			success = jsonObject.getBoolean("success");
			if (!success) {
				// Roll back the optimistic like count
				cm.setUpdatedAt(cm.getUpdatedAt() - 1L);
				holder.likeText.setText(cm.getUpdatedAt() + "");
				holder.likeCount2.setText(cm.getUpdatedAt() + "");
			}
		} catch (Exception ex) {
			cm.setUpdatedAt(cm.getUpdatedAt() - 1L);
			holder.likeText.setText(cm.getUpdatedAt() + "");
			holder.likeCount2.setText(cm.getUpdatedAt() + "");
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		return runRequest(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		handleResult(result);
	}

}
