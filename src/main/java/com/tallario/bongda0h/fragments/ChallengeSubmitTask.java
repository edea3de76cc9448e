/*
 * Submits a head-to-head challenge for the fragment's match to the user API and, on success, shows
 * a summary dialog of the bet. The background step writes success, message and userBall, and the
 * UI step reads them afterwards. okButton is unclickable while the request runs and becomes
 * clickable again when the result arrives, unless the challenge succeeded. The summary dialog uses
 * three helpers: ShareResultClickListener, DismissDialogClickListener2, and DialogCancelListener4,
 * which finishes the activity when the dialog is cancelled.
 */
package com.tallario.bongda0h.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.AsyncTask;
import android.text.Html;
import android.view.LayoutInflater;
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

class ChallengeSubmitTask extends AsyncTask<Void, Void, Void> {
    final HthBetDetailFragment fragment;
    /**
     * Written on the background thread and read in onChallengeResult. It stays false whenever
     * building the request, posting it or parsing the reply throws.
     */
    private boolean success = false;
    private String message;
    private long userBall;

    ChallengeSubmitTask(HthBetDetailFragment fragment) {
        this.fragment = fragment;
    }

    protected Void submitChallenge(Void... params) {
        // Reset before each attempt so a failure never reports an earlier run's outcome.
        success = false;
        message = null;
        try {
            JSONObject obj = new JSONObject();
            obj.put("user_id", AppUtils.getUserId(fragment.getActivity()));
            obj.put("match_id", fragment.match.getId());
            // The fragment's timeoutType and timeoutAmount go out as odds_type and odds_id, and
            // bet1Amount and bet3Amount as the two predictions.
            obj.put("odds_type", fragment.timeoutType);
            obj.put("odds_id", fragment.timeoutAmount);
            obj.put("predict_t1", fragment.bet1Amount);
            obj.put("predict_t2", fragment.bet3Amount);
            long time = fragment.selectedTimeout;
            obj.put("expire_time", time);
            // The token is the hex MD5 of the user ID, the expiry time and the match ID joined in
            // that order; the same expiry time is sent as expire_time.
            String token = AppUtils.md5Hex(AppUtils.getUserId(fragment.getActivity()) + time + fragment.match.getId());
            obj.put("token", token);
            Logger.debugLong("challenge_info", obj.toString());
            String json = ApiClient.post(AppUtils.userApiUrl + "challenge/user/add", "challenge_info", obj.toString());
            Logger.debugLong("challenges/user/add", json);
            JSONObject ser = new JSONObject(json);
            // success is read before message, so a reply with success but no message still counts
            // as a success; the exception from getString is only printed.
            success = ser.getBoolean("success");
            try {
                // user_ball is optional. When it is absent, userBall keeps its earlier value (0 on
                // a fresh task) and parsing goes on to the message.
                userBall = ser.getLong("user_ball");
            } catch (Exception ignored) {
            }
            message = ser.getString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void onPreExecute() {
        // Blocks a second tap while the request is in flight; onChallengeResult makes the button
        // clickable again.
        fragment.okButton.setClickable(false);
        super.onPreExecute();
    }

    protected void onChallengeResult(Void result) {
        super.onPostExecute(result);
        fragment.okButton.setClickable(true);
        try {
            if (success) {
                // Sets HeadToHeadFragment2's static reload flags and clears the loading flags of
                // ChallengeMatchesFragment and HeadToHeadFragment. The countdown is then stopped
                // and the button is left unclickable after a success.
                HeadToHeadFragment2.pendingReloadType1 = true;
                HeadToHeadFragment2.pendingReloadType3 = true;
                ChallengeMatchesFragment.loading = false;
                HeadToHeadFragment.loading = false;
                if (fragment.countdownTask != null) {
                    fragment.countdownTask.cancel();
                    fragment.countdownTask = null;
                }
                fragment.okButton.setText("OK");
                fragment.okButton.setClickable(false);
                String chose = "";
                // For betType 2 the pick is the tai string when teamChoice is 1, otherwise xiu.
                // Other bet types name team 1 or team 2 followed by thang, and any other
                // teamChoice uses ty_so_hoa_1.
                if (fragment.betType == 2) {
                    chose += fragment.teamChoice == 1 ? fragment.getString(R.string.tai) : fragment
                            .getString(R.string.xiu);
                } else {
                    if (fragment.teamChoice == 1) {
                        chose += fragment.match.getTeam1Name() + " " + fragment.getString(R.string.thang);
                    } else if (fragment.teamChoice == 2) {
                        chose += fragment.match.getTeam2Name() + " " + fragment.getString(R.string.thang);
                    } else {
                        chose += fragment.getString(R.string.ty_so_hoa_1);
                    }
                }
                String odd1 = fragment.bet1Text.getText().toString();
                String odd2 = fragment.bet2Text.getText().toString();
                String odd3 = fragment.bet3Text.getText().toString();
                // Parsed before setUserBall, so a non-numeric coin input throws into the outer
                // catch: the balance is not updated and no dialog appears.
                long betAmount = Long.parseLong(fragment.coinInput.getText().toString());
                AppUtils.currentUserInfo.setUserBall(userBall);

                // show dialog summarize
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(fragment.getActivity());
                LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.dialog_bet_result, null);
                String avatarUrl = "http://img.example/users/" + AppUtils.getUserId(fragment.getActivity())
                        + ".jpg";
                ImageView imgDialogBetResultAvata = (ImageView) dialogView
                        .findViewById(R.id.imgDialogBetResultAvata);
                ImageLoader.getInstance().displayImage(avatarUrl, imgDialogBetResultAvata);
                ((TextView) dialogView.findViewById(R.id.tvDialogBetResultUserName)).setText(AppUtils.currentUserInfo.getUserName());
                ((TextView) dialogView.findViewById(R.id.tvDialogBetResultTitle)).setText(fragment.titleText);

                String label = " " + fragment.getString(R.string.coin);

                // The amount shown is rounded up to an even number: 15 coins is shown as 16, while
                // 16 stays 16.
                if (betAmount % 2 != 0) {
                    betAmount++;
                }
                ((TextView) dialogView.findViewById(R.id.tvDialogBetResultMessage)).setText(Html.fromHtml(fragment
                        .getString(R.string.da_thach_dau)
                        + "<font color=#ff6600><b> "
                        + betAmount
                        + label
                        + "</b></font> "
                        + fragment.getString(R.string.cho_cua) + " <font color=#ff6600><b>" + chose + "</b></font>"));
                ((TextView) dialogView.findViewById(R.id.tvDialogBetResultOdd1)).setText(odd1 + "");
                ((TextView) dialogView.findViewById(R.id.tvDialogBetResultOdd2)).setText( odd2);
                ((TextView) dialogView.findViewById(R.id.tvDialogBetResultOdd3)).setText( odd3 + "");
                ((TextView) dialogView.findViewById(R.id.tvDialogBetResultLeague)).setText(fragment.match
                        .getLeagueName());
                // A failing time format only leaves the time field as inflated; the rest of the
                // dialog is still built.
                try {
                    ((TextView) dialogView.findViewById(R.id.tvDialogBetResultTime)).setText(AppUtils.formatUnixTime(
                            fragment.match.getTime(), "HH:mm   dd/MM/yyyy"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((TextView) dialogView.findViewById(R.id.tvDialogBetResultTeam1)).setText(fragment.match.getTeam1Name());
                ((TextView) dialogView.findViewById(R.id.tvDialogBetResultTeam2)).setText(fragment.match.getTeam2Name());
                String team1Logo, team2Logo;
                team1Logo = "http://img.example/teams/64/" + fragment.match.getTeam1Logo() + ".png";
                team2Logo = "http://img.example/teams/64/" + fragment.match.getTeam2Logo() + ".png";

                ImageLoader.getInstance().displayImage(team1Logo, (ImageView) dialogView.findViewById(R.id.imgDialogBetResultTeam1),
                        fragment.bettingCoinLabel);
                ImageLoader.getInstance().displayImage(team2Logo, (ImageView) dialogView.findViewById(R.id.imgDialogBetResultTeam2),
                        fragment.bettingCoinLabel);

                alertDialog.setView(dialogView);

                // Created before the button listeners so that they dismiss this exact instance.
                final Dialog dialog = alertDialog.create();

                TextView tvDialogBetResultShare = (TextView) dialogView.findViewById(R.id.tvDialogBetResultShare);
                tvDialogBetResultShare.setOnClickListener(new ShareResultClickListener(this, dialog, dialogView));

                TextView tvDialogBetResultOk = (TextView) dialogView.findViewById(R.id.tvDialogBetResultOk);
                tvDialogBetResultOk.setOnClickListener(new DismissDialogClickListener2(this, dialog));
                dialog.show();

                // Cancelling, by the back key or a touch outside, finishes the whole activity. The
                // OK and share views only dismiss, which does not fire this listener.
                dialog.setOnCancelListener(new DialogCancelListener4(this));

                String categogy = fragment.getString(R.string.category_game_challenge);
                String action = fragment.getString(R.string.action_game_challenge_play);
                String label1 = "";
                Long value = (long) 0;
                // Records one game-challenge play event with an empty label and value 0.
                AnalyticsHelper.trackEvent(fragment.getActivity(), categogy, action, label1, value);
            } else {
                // On failure the server's message is shown in an OK dialog when it is non-empty;
                // otherwise a generic loi_dat_keo toast appears.
                if (message != null && !message.isEmpty()) {
                    DialogUtils.showOkDialog(fragment.getActivity(), message);
                } else {
                    Toast.makeText(fragment.getActivity(), R.string.loi_dat_keo, Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return submitChallenge(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onChallengeResult(result);
    }
}
