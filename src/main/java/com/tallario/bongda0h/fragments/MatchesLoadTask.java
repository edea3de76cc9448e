/*
 * Loads the challenge matches for the fragment's current dayOffset and rebuilds its grouped list.
 * onPreExecute marks loading and empties any list already shown. doInBackground fetches and parses
 * the day, sorts it, dedupes a copy into group headers and groups all matches under them.
 * onPostExecute hides the progress indicators and attaches a new ChallengeAdapter when anything
 * came back.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.adapter.ChallengeAdapter;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.services.ResponseParser;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import java.util.Collections;

class MatchesLoadTask extends AsyncTask<Void, Void, Void> {
    final ChallengeMatchesFragment fragment;

    MatchesLoadTask(ChallengeMatchesFragment challengeMatchesFragment) {
        fragment = challengeMatchesFragment;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        ChallengeMatchesFragment.loading = true;
        fragment.progressBar.setVisibility(View.VISIBLE);

        // An adapter is only attached by an earlier load, which also assigned groups and
        // sortedMatches. They are cleared and a fresh adapter is set, so the old day's rows
        // disappear while the request runs.
        if (fragment.listView.getAdapter() != null) {
            fragment.groups.clear();
            fragment.sortedMatches.clear();
            fragment.listView.setAdapter(new ChallengeAdapter(
                    fragment.getActivity(), fragment.sortedMatches,
                    fragment.groups));
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // Example: dayOffset 1 with getTimezoneOffsetHours returning 7 requests userApiUrl +
            // challenge/matches/1/0/7.
            String url = AppUtils.userApiUrl + "challenge/matches/"
                    + fragment.dayOffset + "/0/"
                    + AppUtils.getTimezoneOffsetHours();
            String result = ApiClient.get(url);
            Logger.debugLong("challenges/matches/", result);
            fragment.matches = ResponseParser.parseChallenges(result,
                    fragment.getContext());

            try {
                // A failed sort is printed, and the remaining steps use the unsorted list.
                Collections.sort(fragment.matches, new MatchTimeComparator(
                        this));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // removeDuplicates edits in place, so it works on a copy; matches keeps every entry
            // for groupMatches.
            fragment.sortedMatches = ChallengeMatchesFragment.copyList(fragment.matches);
            fragment.sortedMatches = fragment
                    .removeDuplicates(fragment.sortedMatches);
            fragment.groups = fragment.groupMatches(fragment.sortedMatches,
                    fragment.matches);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        try {
            if (fragment.progressBar != null) {
                fragment.progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (fragment.refreshLayout != null) {
                fragment.refreshLayout.setRefreshing(false);
            }
        } catch (Exception e) {
            // ignored
        }
        try {
            // loading stays true after a non-empty result and is cleared only on an empty one. If
            // matches is null, the size check throws and the catch leaves the flag as it was.
            if (fragment.matches.size() > 0) {
                ChallengeMatchesFragment.loading = true;
                fragment.listView
                        .setAdapter(new ChallengeAdapter(
                                fragment.getActivity(), fragment.sortedMatches,
                                fragment.groups));
            } else {
                ChallengeMatchesFragment.loading = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPostExecute(result);
    }
}
