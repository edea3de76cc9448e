/*
 * Loads the top-predict ranking for the current user and binds it to the owning fragment's list.
 * doInBackground posts the user id as JSON to the predict/coins/top endpoint, parses the reply
 * into fragment.allUsers, and derives headers and usersByHeader. onPostExecute hides the progress
 * bar and either creates the adapter and child-click listener or pushes new data into the existing
 * adapter. onPreExecute sets the shared isLoading flag before the fetch starts.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.adapter.AccountTopAdapter;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import org.json.JSONObject;

class AccountTopPredictTask extends AsyncTask<Void, Void, Void> {

	private AccountTopAdapter adapter;
	final AccountTopPredictFragment fragment;

	AccountTopPredictTask(AccountTopPredictFragment fragment) {
		this.fragment = fragment;
	}

	protected Void fetchTopUsers(Void... params) {
		try {
			String urlStr = AppUtils.userApiUrl + "predict/coins/top";
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("user_id",
					AppUtils.getUserId(fragment.getActivity()));
			String jsonSend = jsonObject.toString();
			String jsonRespone = ApiClient.post(urlStr, "user_info",
					jsonSend);

			Logger.debugLong("json_top_user",
					jsonRespone);

			// A null or empty reply leaves the fragment's lists as they were, so showResult
			// decides from the previous data.
			if (jsonRespone != null && !jsonRespone.isEmpty()) {
				fragment.allUsers = ApiClient.parseTopUsers(jsonRespone);

				Logger.debugLong("arrtopSize",
						fragment.allUsers.size() + "");

				// Headers come from a copy because removeDuplicates prunes its argument in place,
				// and allUsers must stay complete for groupByName.
				fragment.headers = AccountTopPredictFragment.copyList(fragment.allUsers);
				fragment.headers = fragment.removeDuplicates(fragment.headers);

				fragment.usersByHeader = fragment.groupByName(fragment.headers,
						fragment.allUsers);
			}

		} catch (Exception e) {
			// Any failure in building the request, posting or parsing is printed and swallowed,
			// and the fragment fields keep their prior values.
			e.printStackTrace();
		}
		return null;
	}

	protected void showResult(Void result) {
		try {

			if (fragment.progressBar != null)
				fragment.progressBar.setVisibility(View.GONE);

			if (fragment.allUsers != null && fragment.allUsers.size() > 0) {
				// stays set once data is shown, so refresh() does not reload it
				AccountTopPredictFragment.isLoading = true;
				// The adapter and click listener are created on the first successful load only;
				// later loads reuse that adapter through setData.
				if(fragment.listView.getAdapter() == null ) {
					adapter = new AccountTopAdapter(fragment.getActivity(),
							fragment.headers, fragment.usersByHeader);
					fragment.listView.setAdapter(adapter);
					fragment.listView.setOnChildClickListener(new AccountTopPredictChildClickListener(this));
				} else {
					AccountTopAdapter topAdapter = (AccountTopAdapter) fragment.listView.getExpandableListAdapter();
					topAdapter.setData(fragment.headers, fragment.usersByHeader);
				}
			} else {
				// With no data the flag is cleared so a later refresh() can try again.
				AccountTopPredictFragment.isLoading = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onPostExecute(result);
	}

	@Override
	protected Void doInBackground(Void... params) {
		return fetchTopUsers(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showResult(result);
	}

	@Override
	protected void onPreExecute() {
		AccountTopPredictFragment.isLoading = true;
		if (fragment.progressBar != null)
			fragment.progressBar.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}
}
