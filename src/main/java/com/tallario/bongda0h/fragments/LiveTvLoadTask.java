/*
 * Fetches live TV data for LiveTvFragment on a worker thread and binds it on the UI thread. The
 * background step writes the fragment's matches, uniqueMatches and groupedMatches fields in that
 * order. The post step reads them to build the expandable adapter.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.adapter.LiveChannelExpandableAdapter;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

class LiveTvLoadTask extends AsyncTask {
    final LiveTvFragment liveTvFragment;

    LiveTvLoadTask(LiveTvFragment fragment) {
        super();
        this.liveTvFragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        LiveTvFragment.isLoaded = true;
    }

    /**
     * Copying before deduplicating matters, because removeDuplicates edits its argument and
     * groupByChannel needs the full matches list to collect every item per channel. Any failure is
     * printed and leaves the fields unset or partly set.
     */
    protected Void fetchLiveTv(Void... params) {
        try {
            String liveTvData = ApiClient.getData(AppUtils.dataApiUrl + "match/livetv");
            liveTvFragment.matches = ApiClient.parseLiveTvMatches(liveTvData, liveTvFragment.getActivity());
            Logger.debugLong("arrTopeventSize", "" + liveTvFragment.matches.size());
            liveTvFragment.uniqueMatches = LiveTvFragment.copyList(liveTvFragment.matches);
            liveTvFragment.uniqueMatches = liveTvFragment.removeDuplicates(liveTvFragment.uniqueMatches);
            liveTvFragment.groupedMatches = liveTvFragment.groupByChannel(liveTvFragment.uniqueMatches, liveTvFragment.matches);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * A null matches list throws inside the try and is swallowed. The progress bar is still
     * hidden, no adapter is set, and isLoaded stays true from onPreExecute.
     */
    protected void updateLiveTvView(Void param) {
        try {
            liveTvFragment.progressBar.setVisibility(View.GONE);
            if (liveTvFragment.matches.size() > 0) {
                LiveTvFragment.isLoaded = true;
                liveTvFragment.expandableListView.setAdapter(new LiveChannelExpandableAdapter(liveTvFragment.getActivity(), liveTvFragment.uniqueMatches, liveTvFragment.groupedMatches));
            } else {
                LiveTvFragment.isLoaded = false;
            }
        } catch (Exception e) {
        }

        super.onPostExecute(param);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchLiveTv((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object param) {
        updateLiveTvView((Void) param);
    }
}
