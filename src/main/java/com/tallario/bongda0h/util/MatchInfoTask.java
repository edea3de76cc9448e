/*
 * Fetches one match's details off the main thread and then shows them in an info dialog.
 * doInBackground downloads the text for the match's timestamp and parses it into matchInfo.
 * onPostExecute, on the UI thread, builds the dialog only when that parse produced a result. The
 * dialog's two listeners read the task's match and context fields, and filling the event list also
 * replaces the shared UserSession.currentMatch. Failures are printed or swallowed, so a fetch that
 * throws shows no dialog.
 */
package com.tallario.bongda0h.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.adapter.PrematchDetailAdapter;
import com.tallario.bongda0h.fragments.MatchOverviewFragment;
import com.tallario.bongda0h.model.ApiResponse;
import com.tallario.bongda0h.model.MatchDetail;
import com.tallario.bongda0h.model.TeamSquad;
import com.tallario.bongda0h.services.ApiClient;

import java.util.ArrayList;
import java.util.List;

final class MatchInfoTask extends AsyncTask<Void, Void, Void> {
    /**
     * MatchInfoDetailListener reads this for the timestamp, and onPostExecute reads it for the
     * title, URL and sync values.
     */
    final ApiResponse match;
    /**
     * Must be an Activity, because onPostExecute casts it to get a layout inflater. Any other
     * Context fails inside the swallowing catch, and nothing is shown.
     */
    final Context context;

    /**
     * Set on the background thread and read in onPostExecute, where AsyncTask makes the write
     * visible. It stays null when the fetch or the parse throws.
     */
    public TeamSquad matchInfo;

    MatchInfoTask(ApiResponse match, Context context) {
        this.match = match;
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // The request URL is the shared dataApiUrl followed by "match/" and the timestamp; a
            // timestamp of 123 gives dataApiUrl + "match/123".
            String s = ApiClient.fetchText(UserSession.dataApiUrl
                    + "match/" + match.getTimestamp());
            Logger.debugLong("Json_MatchOverView", s);

            matchInfo = ApiClient.parseSquad(s);

        } catch (Exception e) {
            // An error leaves matchInfo null, so onPostExecute skips the dialog.
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        // The outer catch swallows everything, including a failed Activity cast, so a failure
        // before show() leaves no dialog.
        try {
            if (matchInfo != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();

                View dialogView = inflater.inflate(R.layout.dialog_info_match, null);

                builder.setView(dialogView);
                Dialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();

                TextView tvName = (TextView) dialogView.findViewById(R.id.tvDialogInfoMatch);
                tvName.setText(match.getTitle() + " - " + match.getUrl());
                View tvQuit = dialogView.findViewById(R.id.tvDialogMatchInfoQuit);
                tvQuit.setOnClickListener(new MatchInfoQuitListener(this, dialog));

                View tvDetail = dialogView.findViewById(R.id.tvDialogMatchInfoDetail);
                tvDetail.setOnClickListener(new MatchInfoDetailListener(this, dialog));

                View viewprematch = dialogView.findViewById(R.id.layout_match_info_history);
                View viewmatchdetail = dialogView.findViewById(R.id.layout_match_info_prematch);
                // labels1 holds tvPrematch5 down to tvPrematch1, so player entry 0 lands on
                // tvPrematch5. labels2 holds tvPrematch7 up to tvPrematch11 in ascending order.
                List<TextView> labels1 = new ArrayList<>();
                List<TextView> labels2 = new ArrayList<>();

                labels1.add((TextView) dialogView.findViewById(R.id.tvPrematch5));
                labels1.add((TextView) dialogView.findViewById(R.id.tvPrematch4));
                labels1.add((TextView) dialogView.findViewById(R.id.tvPrematch3));
                labels1.add((TextView) dialogView.findViewById(R.id.tvPrematch2));
                labels1.add((TextView) dialogView.findViewById(R.id.tvPrematch1));

                labels2.add((TextView) dialogView.findViewById(R.id.tvPrematch7));
                labels2.add((TextView) dialogView.findViewById(R.id.tvPrematch8));
                labels2.add((TextView) dialogView.findViewById(R.id.tvPrematch9));
                labels2.add((TextView) dialogView.findViewById(R.id.tvPrematch10));
                labels2.add((TextView) dialogView.findViewById(R.id.tvPrematch11));


                // The layout_match_info_history block is hidden only when both lists are null. If
                // just one is null, every label in its row is hidden by the catch below.
                if (matchInfo.getPlayers() == null && matchInfo.getSubstitutes() == null) {
                    viewprematch.setVisibility(View.GONE);
                } else {

                    for (int i = 0; i < labels1.size(); i++) {
                        try {
                            // Missing slots in a list shorter than five throw, which hides those
                            // labels. For ["W","L"], tvPrematch5 gets the win shape, tvPrematch4
                            // gets the lose shape, and tvPrematch3 to tvPrematch1 are hidden.
                            String s = matchInfo.getPlayers().get(i);
                            // Matching ignores case. A value other than W, D or L keeps the
                            // default background but still shows its text.
                            if (s.equalsIgnoreCase("W")) {
                                labels1.get(i).setBackgroundResource(R.drawable.shape_circle_image_win);
                            }
                            if (s.equalsIgnoreCase("D")) {
                                labels1.get(i).setBackgroundResource(R.drawable.shape_circle_image_draw);
                            }
                            if (s.equalsIgnoreCase("L")) {
                                labels1.get(i).setBackgroundResource(R.drawable.shape_circle_image_lose);
                            }
                            labels1.get(i).setText(matchInfo.getPlayers().get(i));
                        } catch (Exception e) {
                            labels1.get(i).setVisibility(View.GONE);
                        }
                    }

                    for (int i = 0; i < labels2.size(); i++) {
                        try {
                            String s = matchInfo.getSubstitutes().get(i);
                            if (s.equalsIgnoreCase("W")) {
                                labels2.get(i).setBackgroundResource(R.drawable.shape_circle_image_win);
                            }
                            if (s.equalsIgnoreCase("D")) {
                                labels2.get(i).setBackgroundResource(R.drawable.shape_circle_image_draw);
                            }
                            if (s.equalsIgnoreCase("L")) {
                                labels2.get(i).setBackgroundResource(R.drawable.shape_circle_image_lose);
                            }
                            labels2.get(i).setText(matchInfo.getSubstitutes().get(i));
                        } catch (Exception e) {
                            labels2.get(i).setVisibility(View.GONE);
                        }
                    }

                }

                // Errors in the event section are swallowed, so the already-shown dialog stays
                // open with the parts filled so far.
                try {
                    // With at least one event, the shared currentMatch is replaced by a new
                    // MatchDetail built from this match, and the events fill the list view.
                    // Otherwise the layout_match_info_prematch block is hidden.
                    if (matchInfo.getEvents() != null && matchInfo.getEvents().size() > 0) {
                        UserSession.currentMatch = new MatchDetail();
                        UserSession.currentMatch.setUrl("" + match.getLastSyncAt());
                        UserSession.currentMatch.setDate("" + match.getNextSyncAt());
                        UserSession.currentMatch.setHomeLineup(match.getTitle());
                        UserSession.currentMatch.setAwayLineup(match.getUrl());
                        ListView l = (ListView) dialogView.findViewById(R.id.listviewMatchDetailPreMatch);
                        // An adapter is attached only when the list has none, and
                        // fitListViewHeight is applied only in that case.
                        if (l.getAdapter() == null) {
                            PrematchDetailAdapter adapter = new PrematchDetailAdapter(context, R.layout.item_lv_prematch_matchdetail, matchInfo.getEvents());
                            l.setAdapter(adapter);
                            MatchOverviewFragment.fitListViewHeight(l);
                        }
                    } else {
                        viewmatchdetail.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }

            }
        } catch (Exception e) {

        }
    }
}
