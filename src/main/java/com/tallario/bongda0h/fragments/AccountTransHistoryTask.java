/*
 * Loads the user's transaction history and shows it in AccountTransFragment's expandable list. In
 * the background it posts the user id to the user/trans/his endpoint, parses the reply into
 * allTransactions and sorts it with DescendingCountComparator. It then builds filteredTransactions
 * from a copy run through removeDuplicates, and transactionsByGroup via groupByKey. On the main
 * thread it hides the progress bar and binds a new ScheduleExpandableAdapter whenever transactions
 * exist.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.adapter.ScheduleExpandableAdapter;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DescendingCountComparator;
import com.tallario.bongda0h.util.Logger;

import java.util.Collections;

import org.json.JSONObject;

class AccountTransHistoryTask extends AsyncTask<Void, Void, Void> {

	final AccountTransFragment fragment;

	AccountTransHistoryTask(AccountTransFragment accountTransFragment) {
		this.fragment = accountTransFragment;
	}

	protected Void fetchHistory(Void... params) {
		try {

			String urlStr = AppUtils.userApiUrl + "user/trans/his";
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("user_id",
					AppUtils.getUserId(fragment.getActivity()));
			String jsonSend = jsonObject.toString();
			Logger.debug("<==== Request API 43: user_info:"
					+ jsonSend);
			String jsonRespone = ApiClient.post(urlStr, "user_info",
					jsonSend);
			Logger.debugLong("====> Respones API 43:", jsonRespone);

			if (!jsonRespone.isEmpty()) {
				fragment.allTransactions = ApiClient
						.parseTransHistory(jsonRespone);

				Logger.debugLong("listAll_history_size",
						fragment.allTransactions.size() + "");

				// Sorting comes before the copy, so the copy taken next starts in the comparator's
				// order.
				Collections.sort(fragment.allTransactions,
						new DescendingCountComparator());

				// removeDuplicates receives this copy rather than allTransactions, which
				// groupByKey still needs whole.
				fragment.filteredTransactions = AccountTransFragment.copyList(fragment.allTransactions);

				fragment.filteredTransactions = fragment
						.removeDuplicates(fragment.filteredTransactions);
				Logger.debugLong("listAll_history_header",
						fragment.filteredTransactions.size() + "");
				fragment.transactionsByGroup = fragment.groupByKey(fragment.filteredTransactions,
						fragment.allTransactions);

				Logger.debugLong("listAll_history_child",
						fragment.transactionsByGroup.size() + "");
			}

		} catch (Exception e) {
			// Errors are printed, and the fragment fields keep whatever they held before.
			e.printStackTrace();
		}
		return null;
	}

	protected void showResult(Void result) {
		// The progress bar is hidden before the data check, so it disappears even when nothing is
		// bound.
		fragment.progressBar.setVisibility(View.GONE);
		try {
			// With no transactions the list keeps whatever adapter it already had.
			if (fragment.allTransactions != null && fragment.allTransactions.size() > 0) {
				ScheduleExpandableAdapter listAllHisAdapter = new ScheduleExpandableAdapter(
					fragment.getActivity(), fragment.filteredTransactions, fragment.transactionsByGroup);
				fragment.transListView.setAdapter(listAllHisAdapter);
				super.onPostExecute(result);
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		return fetchHistory(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
