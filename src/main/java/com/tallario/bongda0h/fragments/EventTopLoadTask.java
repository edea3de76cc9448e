/*
 * Fetches the event leaderboard off the UI thread and binds it into EventTopFragment. onPreExecute
 * shows the progress bar. doInBackground posts the user id and event id to event/top, keeps the
 * raw response and parses it into fragment.topAccounts. onPostExecute hides the progress bar, sets
 * the list adapter once, and fills the header with the user's own stats from the response's
 * user_top object. The fragment's activity must be an AcEvent, since the event id is read from it.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.AcEvent;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.adapter.TopEventListAdapter;
import com.tallario.bongda0h.customviews.CircleImageView;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogHelper;
import com.tallario.bongda0h.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class EventTopLoadTask extends AsyncTask {
    /**
     * The background step keeps the raw response here so the UI step can read the user_top object
     * from it again.
     */
    String responseJson;
    final EventTopFragment fragment;

    EventTopLoadTask(EventTopFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Any failure, such as a network error or a bad response, is printed and leaves topAccounts as
     * it was (null on a first load). The UI step's size check then throws, and its catch swallows
     * that after the progress bar is hidden.
     */
    protected Void fetchEventTop(Void... params) {
        try {
            String url = AppUtils.userApiUrl + "event/top";
            JSONObject jsonparam = new JSONObject();
            jsonparam.put("user_id", AppUtils.getUserId(fragment.getActivity()));
            jsonparam.put("event_id", ((AcEvent) fragment.getActivity()).getEventId());
            responseJson = ApiClient.postData(url, "event_info", jsonparam.toString());
            Logger.debugLong("json_top_event", responseJson);
            fragment.topAccounts = ApiClient.parseEventTops(responseJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Every step sits in one try block with an empty catch, so a missing view or a missing JSON
     * field silently stops the remaining header updates.
     */
    protected void updateViews(Void param) {
        try {
            if (fragment.progressBar != null) {
                fragment.progressBar.setVisibility(View.GONE);
            }
            if (fragment.topAccounts.size() > 0) {
                EventTopFragment.isLoaded = true;
                // The adapter is created only once. A later load that finds an adapter already set
                // keeps the earlier list on screen and refreshes only the header.
                if (fragment.accountListView.getAdapter() == null) {
                    boolean isCurrentUserInList = fragment.containsCurrentUser(fragment.topAccounts);
                    // The reward view is shown only when the current user is in the list and the
                    // flag given to newInstance is false.
                    boolean isEventEnded = fragment.getArguments().getBoolean(EventTopFragment.argPlayingKey);
                    View rewardView = fragment.rootView.findViewById(R.id.wr_nhan_thuong);
                    if (rewardView == null) {
                        // The header holding this view is only added for users with an id.
                    } else if (isCurrentUserInList && !isEventEnded) {
                        rewardView.setVisibility(View.VISIBLE);
                    } else {
                        rewardView.setVisibility(View.GONE);
                    }
                    fragment.topAdapter = new TopEventListAdapter(fragment.getActivity(), 1, fragment.topAccounts);
                    fragment.accountListView.setAdapter(fragment.topAdapter);
                }
                if (AppUtils.hasUserId(fragment.getActivity())) {
                    // user_top is parsed again from the raw response. Its point fields are decimal
                    // strings truncated toward zero for display, so "12.7" shows as 12.
                    final JSONObject accountObject = new JSONObject(responseJson).getJSONObject("user_top");
                    ((TextView) fragment.getView().findViewById(R.id.tvHeaderLvAccountTopNameUser)).setText(accountObject.getString("user_name_display"));
                    // The rank shows "-" when order is empty or the text "null". getString on a
                    // missing key throws instead, which ends the update.
                    if (accountObject.getString("order") == null || accountObject.getString("order").equalsIgnoreCase("null") || accountObject.getString("order").isEmpty()) {
                        ((TextView) fragment.getView().findViewById(R.id.tvHeaderLvAccountTopNumberOder)).setText("-");
                    } else {
                        ((TextView) fragment.getView().findViewById(R.id.tvHeaderLvAccountTopNumberOder)).setText(accountObject.getString("order"));
                    }
                    ((TextView) fragment.getView().findViewById(R.id.tvHeaderLvTopEventScoreWin)).setText("" + ((int) Double.parseDouble(accountObject.getString("mt_point_win"))));
                    ((TextView) fragment.getView().findViewById(R.id.tvHeaderLvTopEventScoreLose)).setText("" + ((int) Double.parseDouble(accountObject.getString("mt_point_lost"))));
                    ((TextView) fragment.getView().findViewById(R.id.tvHeaderLvTopEventWin)).setText(accountObject.getString("pd_win"));
                    ((TextView) fragment.getView().findViewById(R.id.tvHeaderLvTopEventLose)).setText(accountObject.getString("pd_lost"));
                    // The avatar is loaded by user id into the circular image view.
                    ImageLoader.getInstance().displayImage("http://img-api.footballapp.example/users/" + accountObject.getString("user_id") + ".jpg", (CircleImageView) fragment.getView().findViewById(R.id.imgHeaderLvAcountTopAvatar));
                    // The click handler keeps the same user_top object, so tapping the avatar
                    // opens that user's account screen.
                    fragment.getView().findViewById(R.id.imgHeaderLvAcountTopAvatar).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            try {
                                new DialogHelper(fragment.getActivity()).openAccountScreen(accountObject.getString("user_id"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            } else {
                EventTopFragment.isLoaded = false;
            }
        } catch (Exception e2) {
        }

        super.onPostExecute(param);
    }

    @Override
    protected void onPreExecute() {
        // The flag goes true before the request is sent; updateViews sets it back to false only
        // for an empty result.
        EventTopFragment.isLoaded = true;
        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(View.VISIBLE);
        }
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchEventTop((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object param) {
        updateViews((Void) param);
    }
}
