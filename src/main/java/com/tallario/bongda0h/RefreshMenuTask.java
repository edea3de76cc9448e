/*
 * Does no background work. Afterwards, on the UI thread, it asks the fragment's activity to
 * rebuild its options menu. Both branches invalidate the menu; the else branch also resets a zero
 * or negative refreshCounter to 0, so -2 becomes 0. Any exception, such as a detached fragment
 * with no activity, is swallowed.
 */
package com.tallario.bongda0h;

import android.os.AsyncTask;

class RefreshMenuTask extends AsyncTask<Void, Void, Void> {
		final AccountFragment owner;

		RefreshMenuTask(AccountFragment accountFragment) {
			owner = accountFragment;
		}

		protected Void runWork(Void... voidParams) {
			Void result = null;
			return result;
		}

		protected void handleResult(Void noResult) {
			try {
	
						if (AccountFragment.refreshCounter > 0) {
							owner.getActivity().supportInvalidateOptionsMenu();
	
						} else {
							AccountFragment.refreshCounter = 0;
							owner.getActivity().supportInvalidateOptionsMenu();
						}
			
			} catch (Exception e) {
	
			}
			super.onPostExecute(noResult);
		}

		@Override
		protected Void doInBackground(Void... params) {
			return runWork(params);
		}

		@Override
		protected void onPostExecute(Void result) {
			handleResult(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

	}
