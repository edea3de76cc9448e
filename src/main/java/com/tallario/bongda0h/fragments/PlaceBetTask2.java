/*
 * Sends the prepared bet to the server on a background thread and shows the outcome. onPreExecute
 * disables the submit text. placeBet, run from doInBackground, posts the odds type, odds id and
 * three predict amounts that SubmitBetListener set, and stores success, message and the optional
 * new balance in fields. showBetResult, run from onPostExecute, reads those fields on the UI
 * thread. On success it stops the countdown, locks the submit text and shows a result dialog
 * handled by the share, OK and cancel listeners; on failure it shows the server message or a
 * generic error.
 */
package com.tallario.bongda0h.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.AsyncTask;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AnalyticsHelper;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.DialogUtils;
import com.tallario.bongda0h.util.Logger;

import org.json.JSONObject;

class PlaceBetTask2 extends AsyncTask<Void, Void, Void> {
    /**
     * Set only when the response carries user_coins; hasUserCoins tells whether this value is
     * valid.
     */
    private long userCoins;
    private boolean hasUserCoins = false;
    /**
     * Server text shown on failure; it is null when the request or the parsing failed.
     */
    private String message;
    final BetDetailFragment fragment;
    private boolean success = false;

    PlaceBetTask2(BetDetailFragment betDetailFragment) {
        this.fragment = betDetailFragment;
    }

    /**
     * Blocks repeated taps while the request runs; showBetResult makes the text clickable again.
     */
    protected void onPreExecute() {
        fragment.okText.setClickable(false);
        super.onPreExecute();
    }

    protected Void placeBet(Void... args) {
        success = false;
        message = null;
        try {
            JSONObject params = new JSONObject();
            params.put("user_id", AppUtils.getUserId(fragment.getActivity()));
            params.put("match_id", fragment.match.getMatchId());
            params.put("odds_type", fragment.oddsType);
            params.put("odds_id", fragment.oddsId);
            params.put("predict_t1", fragment.predictTeam1);
            params.put("predict_t2", fragment.predictTeam2);
            params.put("predict_draw", fragment.predictDraw);
            long time = System.currentTimeMillis();
            params.put("time", time);
            // The token is the MD5 hex of the user id, the timestamp and the match id joined in
            // that order, the same values sent in the body.
            params.put("token", AppUtils.md5Hex(AppUtils.getUserId(fragment.getActivity()) + time + fragment.match.getMatchId()));
            Logger.debugLong("predict_match", params.toString());
            String data = ApiClient.post(AppUtils.userApiUrl + "predict/odds/coins",
                    "predict_odds", params.toString());
            Logger.debugLong("data/bet", data);
            JSONObject jo = new JSONObject(data);
            // success is read before message, so a response without message still counts as
            // successful even though the exception skips the message assignment.
            success = jo.getBoolean("success");
            // user_coins is optional; if it is missing or not a number, hasUserCoins stays false
            // and the local balance is left alone.
            try {
                userCoins = jo.getLong("user_coins");
                hasUserCoins = true;
            } catch (Exception ignore) {
            }
            message = jo.getString("message");
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Runs on the UI thread after placeBet has filled the result fields.
     */
    protected void showBetResult(Void result) {
        super.onPostExecute(result);
        // Re-enabled first so a failed attempt can be retried; on success the branch below
        // disables it again.
        fragment.okText.setClickable(true);
        try {
            if (success) {
                // Clears AccountHistoryFragment2's loaded flag once a bet has been placed.
                AccountHistoryFragment2.isLoaded = false;
                // Cancelling the countdown task keeps the activity from closing at zero while the
                // dialog is open.
                if (fragment.countdownTask != null) {
                    fragment.countdownTask.cancel();
                    fragment.countdownTask = null;
                }
                String myBet;
                fragment.okText.setText("OK");
                fragment.okText.setClickable(false);
                fragment.okText.setBackgroundResource(R.color.white);
                fragment.okText.setTextColor(fragment.getResources().getColor(R.color.new_main_bar));
                // Label for the chosen side: in over/under, choice 1 uses the over string and any
                // other choice the under string; in other markets it is team 1, team 2 or the draw
                // text.
                if (fragment.betType == 2) {
                    String myBet2;
                    if (fragment.teamChoice == 1) {
                        myBet2 = fragment.getString(R.string.tai);
                    } else {
                        myBet2 = fragment.getString(R.string.xiu);
                    }
                    myBet = myBet2;
                } else if (fragment.teamChoice == 1) {
                    myBet = fragment.match.getTeam1Name();
                } else if (fragment.teamChoice == 2) {
                    myBet = fragment.match.getTeam2Name();
                } else {
                    myBet = fragment.getString(R.string.ty_so_hoa_1);
                }
                String odd1 = fragment.bet1Text.getText().toString();
                String odd2 = fragment.bet2Text.getText().toString();
                String odd3 = fragment.bet3Text.getText().toString();
                // SubmitBetListener checked this amount against the 50-coin minimum before
                // starting the task.
                long coin = Long.parseLong(fragment.betAmountEdit.getText().toString());
                // The local balance is replaced only when the server returned one.
                if (hasUserCoins) {
                    AppUtils.currentUserInfo.setCoins(userCoins);
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                View customView = fragment.getActivity().getLayoutInflater().inflate(R.layout.dialog_bet_result, null);
                ImageLoader.getInstance().displayImage("http://img-api.scores.example/users/" + AppUtils.getUserId(fragment.getActivity()) + ".jpg",
                        (ImageView) customView.findViewById(R.id.imgDialogBetResultAvata));
                ((TextView) customView.findViewById(R.id.tvDialogBetResultUserName)).setText(AppUtils.currentUserInfo.getUserName());
                ((TextView) customView.findViewById(R.id.tvDialogBetResultTitle)).setText(fragment.betTitle);
                ((TextView) customView.findViewById(R.id.tvDialogBetResultMessage))
                        .setText(Html.fromHtml(fragment.getString(R.string.da_dat) + "<font color=#ff6600><b> " + coin + (" " + fragment.getString(R.string.xu)) + "</b></font> " + fragment.getString(R.string.cho_cua) + " <font color=#ff6600><b>" + myBet + "</b></font>"));
                ((TextView) customView.findViewById(R.id.tvDialogBetResultOdd1)).setText(odd1 + "");
                ((TextView) customView.findViewById(R.id.tvDialogBetResultOdd2)).setText(odd2);
                ((TextView) customView.findViewById(R.id.tvDialogBetResultOdd3)).setText(odd3 + "");
                ((TextView) customView.findViewById(R.id.tvDialogBetResultLeague)).setText(fragment.match.getLeagueName());
                // Formatting the start time has its own catch, so a bad time still lets the dialog
                // show.
                try {
                    ((TextView) customView.findViewById(R.id.tvDialogBetResultTime))
                            .setText(AppUtils.formatUnixTime(fragment.match.getStartTime(), "HH:mm   dd/MM/yyyy"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((TextView) customView.findViewById(R.id.tvDialogBetResultTeam1)).setText(fragment.match.getTeam1Name());
                ((TextView) customView.findViewById(R.id.tvDialogBetResultTeam2)).setText(fragment.match.getTeam2Name());
                String team1imgUrl = "http://img-api.scores.example/teams/64/" + fragment.match.getTeam1Id() + ".png";
                String team2imgUrl = "http://img-api.scores.example/teams/64/" + fragment.match.getTeam2Id() + ".png";
                ImageLoader.getInstance().displayImage(team1imgUrl, (ImageView) customView.findViewById(R.id.imgDialogBetResultTeam1), fragment.imageOptions);
                ImageLoader.getInstance().displayImage(team2imgUrl, (ImageView) customView.findViewById(R.id.imgDialogBetResultTeam2), fragment.imageOptions);
                builder.setView(customView);
                // The dialog is created before the share and OK listeners because both need it in
                // order to dismiss it.
                Dialog dialog = builder.create();
                ((TextView) customView.findViewById(R.id.tvDialogBetResultShare)).setOnClickListener(new ShareClickListener(this, dialog, customView));
                ((TextView) customView.findViewById(R.id.tvDialogBetResultOk)).setOnClickListener(new DismissClickListener(this, dialog));
                dialog.show();
                // Cancelling the dialog, for example with Back, finishes the activity; the OK and
                // share actions do not.
                dialog.setOnCancelListener(new ResultCancelListener(this));
                AnalyticsHelper.trackEvent(fragment.getActivity(), fragment.getString(R.string.category_game_bet),
                        fragment.getString(R.string.action_game_bet_play), "", 0);
                return;
            }
            // Failure path: a non-empty server message is shown in a dialog; otherwise a generic
            // error toast appears.
            if (message == null || message.isEmpty()) {
                Toast.makeText(fragment.getActivity(), R.string.loi_dat_keo, Toast.LENGTH_LONG).show();
            } else {
                DialogUtils.showOkDialog(fragment.getActivity(), message);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Runs on a worker thread; it always returns null, and the outcome reaches showBetResult
     * through the fields.
     */
    @Override
    protected Void doInBackground(Void... params) {
        return placeBet(params);
    }

    /**
     * Hands over to showBetResult on the UI thread.
     */
    @Override
    protected void onPostExecute(Void o) {
        showBetResult(o);
    }
}
