/*
 * Loads the current user's profile in the background and fills the account fragment with it. The
 * background step first calls BillingManager.consumeGems. It then posts the user id, parses the
 * reply into the static AppUtils.currentUserInfo, and saves user_level to the "MyUser"
 * preferences. On the UI thread, a non-null currentUserInfo fills the statistics, personal
 * details, balances, rating bars and profile image. A null value clears dataLoaded.
 */
package com.tallario.bongda0h.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.TabMainActivity;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.BillingManager;
import com.tallario.bongda0h.util.DialogUtils;
import com.tallario.bongda0h.util.Logger;
import com.tallario.bongda0h.util.UiUtils;

import org.json.JSONObject;

public class UserInfoLoadTask extends AsyncTask<Void, Void, Void> {
    final AccountInfoFragment fragment;
    String json;

    public UserInfoLoadTask(AccountInfoFragment fm) {
        fragment = fm;
    }

    @Override
    protected void onPreExecute() {
        // The flag is set before the request starts, and onPostExecute clears it again when no
        // user info is available.
        fragment.dataLoaded = true;
        if (fragment.accountProgressBar != null) {
            fragment.accountProgressBar.setVisibility(View.VISIBLE);
        }
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        BillingManager.consumeGems(fragment.getActivity());
        try {

            JSONObject json1 = new JSONObject();

            json1.put("user_id", AppUtils.getUserId(fragment.getActivity()));

            Logger.debugLong("user_id", AppUtils.getUserId(fragment.getActivity()));

            json = ApiClient.postForm(AppUtils.userApiUrl + "user/info", "user_id", json1.toString());
            Logger.debugLong("user/info", json);

            // If the request or parsing throws before this assignment, currentUserInfo keeps any
            // earlier value, and that value is what onPostExecute shows.
            AppUtils.currentUserInfo = ApiClient.parseUserInfo(json);

            JSONObject jr1;
            jr1 = new JSONObject(json);


            SharedPreferences pref = fragment.getActivity().getSharedPreferences("MyUser", Context.MODE_PRIVATE);

            SharedPreferences.Editor edit = pref.edit();

            // user_level arrives as a string and is parsed as an int. A non-numeric value throws
            // before commit, so nothing is saved.
            edit.putInt("user_level", Integer.parseInt(jr1.getString("user_level")));


            // commit writes synchronously, which this worker thread can afford.
            edit.commit();
            Logger.debugLong("User_level", "" + Integer.parseInt(jr1.getString("user_level")));


        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }


    @Override
    protected void onPostExecute(Void result) {
        try {
            fragment.accountProgressBar.setVisibility(View.GONE);
            if (AppUtils.currentUserInfo != null) {
                fragment.loggedOut = true;
                fragment.dataLoaded = true;


                fragment.accountLayout.setVisibility(View.VISIBLE);
                fragment.fabView.setVisibility(View.VISIBLE);

                // A failure anywhere in this block skips the remaining text fields but not the
                // balance and rating updates below.
                try {
                    fragment.totalText.setText("" + AppUtils.currentUserInfo.getTotalMatches());
                    fragment.winText.setText("" + AppUtils.currentUserInfo.getWinCount());
                    fragment.drawText.setText("" + AppUtils.currentUserInfo.getDrawCount());
                    fragment.loseText.setText("" + AppUtils.currentUserInfo.getLoseCount());
                    fragment.predictWinText.setText("" + AppUtils.currentUserInfo.getPredictWinCount());
                    fragment.predictDrawText.setText("" + AppUtils.currentUserInfo.getPredictDrawCount());
                    fragment.predictLostText.setText("" + AppUtils.currentUserInfo.getPredictLostCount());
                    fragment.scoreWinText.setText("" + AppUtils.currentUserInfo.getScoreWin());
                    fragment.scoreLoseText.setText("" + AppUtils.currentUserInfo.getScoreLose());
                    fragment.predictEventWinText.setText("" + AppUtils.currentUserInfo.getPredictEventWin());
                    fragment.predictEventDrawText.setText("" + AppUtils.currentUserInfo.getPredictEventDraw());
                    fragment.predictEventLostText.setText("" + AppUtils.currentUserInfo.getPredictEventLost());
                    fragment.followCountText.setText("" + AppUtils.currentUserInfo.getFollowCount());
                    fragment.followedCountText.setText("" + AppUtils.currentUserInfo.getFollowedCount());
                    fragment.ballPointText.setText("" + AppUtils.currentUserInfo.getBallPoint());
                    fragment.vipValueText.setText("" + AppUtils.currentUserInfo.getVipValue());
                    fragment.scoreBonusText.setText("" + AppUtils.currentUserInfo.getScoreBonus());
                    fragment.scoreReturnText.setText("" + AppUtils.currentUserInfo.getScoreReturn());
                    fragment.receivedScoreText.setText("" + AppUtils.currentUserInfo.getReceivedScore());
                    fragment.scoreShareText.setText("" + AppUtils.currentUserInfo.getScoreShare());
                    fragment.scoreBuyText.setText("" + AppUtils.currentUserInfo.getScoreBuy());
                    fragment.waitingText.setText("" + AppUtils.currentUserInfo.getWaiting());

                    UiUtils.setIndicator(AppUtils.currentUserInfo.getVipLevel(), fragment.vipTexts, fragment.getContext());

                    fragment.emailText.setText(AppUtils.currentUserInfo.getEmail());
                    fragment.nickNameText.setText(AppUtils.currentUserInfo.getNickName());
                    fragment.phoneText.setText(AppUtils.currentUserInfo.getPhone());
                    // A birthday of 0 or less shows as empty; otherwise the Unix time is formatted
                    // as day/month/year.
                    fragment.birthDayText.setText(AppUtils.currentUserInfo.getBirthDay() > 0 ? AppUtils.formatUnixTime(AppUtils.currentUserInfo.getBirthDay(), "dd/MM/yyyy") : "");
                    // The text is cleared first, so any sex value other than male or female stays
                    // blank.
                    fragment.sexText.setText("");
                    if (AppUtils.currentUserInfo.getSex().equalsIgnoreCase("male")) {
                        fragment.sexText.setText(R.string.nam);
                    }
                    if (AppUtils.currentUserInfo.getSex().equalsIgnoreCase("female")) {
                        fragment.sexText.setText(R.string.nu);
                    }
                    fragment.idCoinText.setText(AppUtils.currentUserInfo.getIdCoin());
                    fragment.secondIdCoinText.setText(AppUtils.currentUserInfo.getIdCoin());


                    AppUtils.userSysName = AppUtils.currentUserInfo.getNickName();

                    // Tutorial step 4 is shown only while the tab tagged "account0h" (any case) is
                    // current.
                    if (((TabMainActivity) fragment.getActivity()).getTabHost().getCurrentTabTag().equalsIgnoreCase("account0h")) {
                        ((TabMainActivity) fragment.getActivity()).showTutorial(4);
                    }
                } catch (Exception ex) {

                }

                // pageIndexA works as a one-shot flag here. It is reset to 0 before the pending
                // message is shown, so the dialog appears once.
                if (AppUtils.pageIndexA == 1) {
                    AppUtils.pageIndexA = 0;
                    DialogUtils.showOkDialog(fragment.getActivity(), AppUtils.pendingMessage);
                }


                fragment.shareLayout.setVisibility(View.VISIBLE);

                fragment.greetingText.setText(AppUtils.currentUserInfo.getNickName());

                // The gem count is turned into a string and parsed back; a value outside int range
                // throws into the outer catch and skips everything below.
                fragment.pendingCount = Integer.parseInt("" + AppUtils.currentUserInfo.getGems());

                fragment.gemText.setText("" + AppUtils.currentUserInfo.getGems());

                fragment.levelInfoText.setText("" + AppUtils.currentUserInfo.getLevel());
                fragment.rateInfoText.setText("" + AppUtils.currentUserInfo.getRating());


                fragment.coinText.setText(AppUtils.formatCountShort(AppUtils.currentUserInfo.getCoins()));
                // scoreText and ballCountText are static fields of AccountInfoFragment, so they
                // show the latest loaded values for every instance.
                AccountInfoFragment.scoreText.setText(AppUtils.formatCountMetric(AppUtils.currentUserInfo.getCoins()));
                AccountInfoFragment.ballCountText.setText(AppUtils.formatCountMetric(AppUtils.currentUserInfo.getGems()));
                fragment.levelText.setText("" + AppUtils.currentUserInfo.getLevel());
                fragment.rateText.setText("" + AppUtils.currentUserInfo.getRating());


                //handle negative rating
                double rt = AppUtils.currentUserInfo.getRating();

                // Both bars are hidden first and only one is shown again. A negative rating such
                // as -2.5 shows 2.5 stars on the red bar with red styling, while 2.5 shows on the
                // normal bar.
                fragment.ratingBar.setVisibility(View.GONE);
                fragment.redRatingBar.setVisibility(View.GONE);
                if (rt < 0) {
                    rt = -rt;
                    fragment.rateText.setBackgroundResource(R.drawable.bg_cup_red);
                    fragment.rateStarsText.setTextColor(fragment.getResources().getColor(R.color.red_score));
                    fragment.rateLabelText.setTextColor(fragment.getResources().getColor(R.color.red_score));
                    fragment.redRatingBar.setVisibility(View.VISIBLE);

                } else {
                    fragment.rateText.setBackgroundResource(R.drawable.bg_cup_yellow);
                    fragment.ratingBar.setVisibility(View.VISIBLE);

                }
                fragment.ratingBar.setRating((float) rt);


                // Both bars get the same absolute rating, so switching visibility later needs no
                // re-rating.
                fragment.redRatingBar.setRating((float) rt);

                fragment.titleText.setText(AppUtils.currentUserInfo.getTitle());
                fragment.percentText.setVisibility(View.GONE);


                //load img
                final String imgUrl = "http://img-api.sportsapp.example/users/" + AppUtils.getUserId(fragment.getActivity()) + ".jpg";

                ImageLoader.getInstance().displayImage(imgUrl, fragment.profileImage, fragment.displayOptions);


            } else {
                // The dataLoaded flag set in onPreExecute is reversed when no user info is
                // available.
                fragment.dataLoaded = false;
            }


        } catch (Exception e) {


        }

        super.onPostExecute(result);

    }
}
