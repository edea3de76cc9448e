/*
 * AsyncTask that does no background work and nothing extra after it finishes; the two Impl methods
 * only forward to the standard hooks, and onPostExecuteImpl defers to the base class.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;

class EmptyAsyncTask extends AsyncTask<Void, Void, Void> {
    final BetFragment fragment;

    EmptyAsyncTask(BetFragment betfragment) {
        fragment = betfragment;
    }

    protected Void doInBackgroundImpl(Void... params) {
        return null;
    }

    protected void onPostExecuteImpl(Void result) {
        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return doInBackgroundImpl(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onPostExecuteImpl(result);
    }
}
