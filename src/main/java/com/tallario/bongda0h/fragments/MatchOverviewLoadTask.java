/*
 * Loads a match's overview and its action list in one background pass, then fills the overview
 * fragment's sections. fetchOverview makes two GET requests keyed by the MatchActivity's match id,
 * each in its own try so one failure does not block the other. It stores the results in
 * fragment.matchAd, fragment.matchData and AppUtils.cachedEvents. showOverview rebuilds
 * fragment.overViewLayouts, adding only sections whose data is present. It attaches the event list
 * as EventsLoadTask does, but does not hand the events to the activity.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.tallario.bongda0h.MatchActivity;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.adapter.MatchEventAdapter;
import com.tallario.bongda0h.adapter.PrematchDetailAdapter;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

/**
 * Task for loading match overview and events from server
 */
class MatchOverviewLoadTask extends AsyncTask<Void, Void, Void> {
    final MatchOverviewFragment fragment;

    MatchOverviewLoadTask(MatchOverviewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * When a request or parse fails, the matching fragment field keeps the value it held before.
     */
    protected Void fetchOverview(Void... arg0) {
        try {
            // get match over view
            final String url2 = AppUtils.dataApiUrl + "match/"
                    + ((MatchActivity) fragment.getActivity()).getMatchId();
            final String data_all2 = ApiClient.get(url2);
            Logger.debugLong("Json_MatchOverView", data_all2);
            fragment.matchAd = ApiClient.parseOverview(data_all2);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // get match event
            final String url = AppUtils.dataApiUrl + "match/actions/"
                    + ((MatchActivity) fragment.getActivity()).getMatchId();
            final String data_all = ApiClient.get(url);
            Logger.debugLong("Json_Event", data_all);
            fragment.matchData = ApiClient.parseEvents(data_all);
            // Logging the summary dereferences matchData, so if parseEvents returned null this
            // throws and skips the cache update below.
            Logger.debugLong("arrEvent", "" + fragment.matchData.getSummary());
            AppUtils.cachedEvents = fragment.matchData;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    protected void showOverview(Void result) {
        try {
            // Progress bar
            fragment.progressInfoLayout.setVisibility(LinearLayout.GONE);
            fragment.overViewInforLayout.setVisibility(LinearLayout.VISIBLE);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        try {
            // The section list is rebuilt from empty on each run, so repeated loads do not add a
            // layout twice.
            fragment.overViewLayouts.clear();
        } catch (Exception e1) {
        }
        try {
            // Prematch
            if (fragment.matchAd != null) {
                // The text "null" and an empty string both count as no value. A null stadium would
                // throw here and skip every later section in this block.
                if ((!fragment.matchAd.getStadium().equalsIgnoreCase("null")) && (!fragment.matchAd.getStadium().isEmpty())) {
                    fragment.overViewLayouts.add(fragment.stadiumLayout);
                    fragment.stadiumText.setText(fragment.matchAd.getStadium());
                    fragment.stadiumLayout.setVisibility(LinearLayout.VISIBLE);
                }
                if ((!fragment.matchAd.getReferee().equalsIgnoreCase("null")) && (!fragment.matchAd.getReferee().isEmpty())) {
                    fragment.overViewLayouts.add(fragment.refereeLayout);
                    fragment.refereeText.setText(fragment.matchAd.getReferee());
                    fragment.refereeLayout.setVisibility(LinearLayout.VISIBLE);
                }
                // The coach row appears when either coach has a value, and both texts are still
                // set, so the other side may show "null" or blank.
                if (((!fragment.matchAd.getCoach1().equalsIgnoreCase("null")) && (!fragment.matchAd.getCoach1().isEmpty()))
                        || ((!fragment.matchAd.getCoach2().equalsIgnoreCase("null")) && (!fragment.matchAd.getCoach2().isEmpty()))) {
                    fragment.overViewLayouts.add(fragment.coachLayout);
                    fragment.coach1Text.setText(fragment.matchAd.getCoach1());
                    fragment.coach2Text.setText(fragment.matchAd.getCoach2());
                    fragment.coachLayout.setVisibility(LinearLayout.VISIBLE);
                }
                // Entered when either form list exists; if one list is null, every get(i) for that
                // side throws and all of its views are hidden.
                if ((fragment.matchAd.getHomeForm() != null) || (fragment.matchAd.getAwayForm() != null)) {
                    fragment.overViewLayouts.add(fragment.historyLayout);
                    // The loop walks the fixed set of result views, not the form list. With five
                    // views and three results, get fails for indexes 3 and 4, so those views are
                    // hidden.
                    for (int i = 0; i < fragment.prematchTexts1.size(); i++)
                        try {
                            String charHis_ = fragment.matchAd.getHomeForm().get(i);
                            // W, D and L pick the win, draw and lose circles, ignoring case. Any
                            // other letter keeps the view's current background but still shows the
                            // text.
                            if (charHis_.equalsIgnoreCase("W")) {
                                fragment.prematchTexts1.get(i)
                                        .setBackgroundResource(
                                                R.drawable.shape_circle_image_win);
                            }
                            if (charHis_.equalsIgnoreCase("D")) {
                                fragment.prematchTexts1.get(i)
                                        .setBackgroundResource(
                                                R.drawable.shape_circle_image_draw);
                            }
                            if (charHis_.equalsIgnoreCase("L")) {
                                fragment.prematchTexts1.get(i)
                                        .setBackgroundResource(
                                                R.drawable.shape_circle_image_lose);
                            }
                            fragment.prematchTexts1.get(i)
                                    .setText(
                                            fragment.matchAd.getHomeForm()
                                                    .get(i));
                            fragment.prematchTexts1.get(i).setVisibility(View.VISIBLE);
                        } catch (Exception e2) {
                            fragment.prematchTexts1.get(i).setVisibility(View.GONE);
                        }
                    for (int i = 0; i < fragment.prematchTexts2.size(); i++)
                        try {
                            String charHis_ = fragment.matchAd.getAwayForm().get(i);
                            if (charHis_.equalsIgnoreCase("W")) {
                                fragment.prematchTexts2.get(i)
                                        .setBackgroundResource(
                                                R.drawable.shape_circle_image_win);
                            }
                            if (charHis_.equalsIgnoreCase("D")) {
                                fragment.prematchTexts2.get(i)
                                        .setBackgroundResource(
                                                R.drawable.shape_circle_image_draw);
                            }
                            if (charHis_.equalsIgnoreCase("L")) {
                                fragment.prematchTexts2.get(i)
                                        .setBackgroundResource(
                                                R.drawable.shape_circle_image_lose);
                            }
                            fragment.prematchTexts2.get(i)
                                    .setText(
                                            fragment.matchAd.getAwayForm()
                                                    .get(i));
                            fragment.prematchTexts2.get(i).setVisibility(View.VISIBLE);
                        } catch (Exception e2) {
                            fragment.prematchTexts2.get(i).setVisibility(View.GONE);
                        }
                    fragment.historyLayout
                            .setVisibility(LinearLayout.VISIBLE);
                }
                if ((fragment.matchAd.getPrematch() != null) && (fragment.matchAd.getPrematch().size() > 0)) {
                    fragment.overViewLayouts.add(fragment.prematchLayout);
                    fragment.prematchLayout.setVisibility(LinearLayout.VISIBLE);
                    // The adapter is set only once, so later runs keep the first prematch list
                    // even when new data differs.
                    if (fragment.preMatchList.getAdapter() == null) {
                        fragment.preMatchList.setAdapter(new PrematchDetailAdapter(fragment.getActivity(),
                                R.layout.item_lv_prematch_matchdetail,
                                fragment.matchAd.getPrematch()));
                        // The height is fitted right after the adapter is attached so the whole
                        // list shows.
                        MatchOverviewFragment.fitListViewHeight(fragment.preMatchList);
                    }
                }
            }
        } catch (Exception e1) {
        }
        try {
            fragment.progressEventsLayout
                    .setVisibility(LinearLayout.GONE);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        try {
            // The inner try shows the empty-state text when matchData is null. The access just
            // below then throws, and the outer catch skips the list setup.
            try {
                if (fragment.matchData.getEvents().size() > 0)
                    fragment.progressEventsText.setVisibility(View.GONE);
                else
                    fragment.progressEventsText.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                fragment.progressEventsText.setVisibility(View.VISIBLE);
            }
            // Here the overview layout is made visible only when events exist; the match status is
            // not checked as in EventsLoadTask.
            if (fragment.matchData.getEvents().size() > 0) {
                Logger.debugLong("matchDetailLive_status",
                        AppUtils.cachedEvents.getSummary());
                MatchEventAdapter adapter = new MatchEventAdapter(
                        fragment.getActivity(),
                        R.layout.item_lv_event_matchdetai, fragment.matchData.getEvents());
                // topList
                fragment.topList
                        .setAdapter(new ArrayAdapter<String>(fragment.getActivity(),
                                android.R.layout.simple_list_item_1, new String[]{
                                "", ""}));
                fragment.overViewList.setAdapter(adapter);
                MatchOverviewFragment.fitListViewHeight(fragment.overViewList);
                fragment.overViewLayout.setVisibility(LinearLayout.VISIBLE);
            }
        } catch (Exception e1) {
        }
        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void... p1) {
        return fetchOverview(p1);
    }

    @Override
    protected void onPostExecute(Void result) {
        showOverview(result);
    }
}
