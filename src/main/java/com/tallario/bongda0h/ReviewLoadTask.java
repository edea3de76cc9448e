/*
 * Downloads a review from the given URL and opens its review_detail text in WebActivity when that
 * text is non-empty, otherwise shows a short toast. The progress bar and the experts menu item
 * bracket the request: shown and disabled before it, hidden and enabled again after it.
 */
package com.tallario.bongda0h;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class ReviewLoadTask extends AsyncTask<Void, Void, Void> {
	@Override
	protected Void doInBackground(Void... voids) {
		try {
			reviewJson = ApiClient.get(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Logger.debug("<=====Respone API 16:" + reviewJson);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		progressBar.setVisibility(View.GONE);
		if (reviewJson != null) {
			try {
				final JSONObject json = new JSONObject(reviewJson);
				// The text null is treated like an empty value. A missing key makes getString
				// throw, so the catch runs and neither the page nor a toast appears.
				if (json.getString("review_detail") != null
						&& !json.getString("review_detail")
								.equalsIgnoreCase("null")
						&& !json.getString("review_detail").isEmpty()) {

					activity.label = json.getString("review_detail");

					Intent webActivity = new Intent(activity,
							WebActivity.class);
					webActivity.putExtra("STRING_HTML", activity.label);
					activity.startActivity(webActivity);

				} else {
					Toast.makeText(activity, "Chưa có nhận định nào",
							Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(activity, "Chưa có nhận định nào",
					Toast.LENGTH_SHORT).show();
		}
		// This runs in every outcome, a parse error included, so the item disabled in onPreExecute
		// can be used again.
		activity.optionsMenu.findItem(R.id.cmtary_experts).setEnabled(true);
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		progressBar.setVisibility(View.VISIBLE);
		activity.optionsMenu.findItem(R.id.cmtary_experts).setEnabled(false);
		super.onPreExecute();
	}

	ReviewLoadTask(MatchActivity act, ProgressBar pb, String u) {
		activity = act;
		progressBar = pb;
		url = u;
	}

	final ProgressBar progressBar;
	MatchActivity activity;
	String reviewJson;
	final String url;
}
