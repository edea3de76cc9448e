/*
 * Loads a user's profile data for the account screen and binds it to the views. onPreExecute looks
 * up the views into this loader's fields and the activity's fields and shows a loading state. The
 * background step posts two requests and stores the parsed values. onPostExecute fills the views,
 * applies the follow style and attaches the click listeners. The following flag and the follow
 * views kept here are shared with the follow and unfollow listeners and tasks, which read and
 * update them later.
 */
package com.tallario.bongda0h;

import android.os.AsyncTask;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;
import com.tallario.bongda0h.util.UiUtils;

import org.json.JSONObject;

class UserInfoLoader extends AsyncTask<Void, Void, Void> {
    final AccountDialogAc activity;
    private int level, wins, totalMatches, progress;
    private double rate;
    private String title;
    /**
     * Whether the signed-in user follows the viewed user. It is filled from the feed reply,
     * flipped later only by a successful follow or unfollow task, and read by the follow listener
     * to choose which flow to start.
     */
    boolean following = false;
    private TextView shareButton;
    /**
     * Package-private so the follow tasks can restyle the control after a change.
     */
    TextView followButton;
    LinearLayout followLayout;
    private LinearLayout shareLayout;
    private LinearLayout infoLayout;
    private ProgressBar infoProgress;
    View followDivider;

    UserInfoLoader(AccountDialogAc activity) {
        this.activity = activity;
    }

    /**
     * Both requests run before either reply is parsed, and the user info reply is parsed first,
     * all inside one try. A failure there, such as a missing count field, skips the feed fields as
     * well, so level, rate, title, the display name and following keep their defaults.
     */
    protected Void loadUserInfo(Void... params) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The feed request carries both the signed-in user id and the viewed user id; its
            // reply supplies level, rate, title, the display name and the follow state.
            jsonObject.put("user_id", AppUtils.getUserId(activity.getApplicationContext()));
            jsonObject.put("user_feed_id", activity.userId);

            JSONObject jsonObjeckt2 = new JSONObject();
            // The plain user info request carries only the viewed user's id; its reply supplies
            // the follow counts, the win, draw and lose texts and the VIP level.
            jsonObjeckt2.put("user_id", activity.userId);

            String json = com.tallario.bongda0h.services.ApiClient.post(AppUtils.userApiUrl + "social/feeds/user/info", "feed_user_info", jsonObject.toString());
            Logger.debugLong("social/feeds/user/info", json);

            String json2 = com.tallario.bongda0h.services.ApiClient.post(AppUtils.userApiUrl + "/user/info", "user_info", jsonObjeckt2.toString());
            Logger.debugLong("social/user/user/info", json2);

            JSONObject userInfo = new JSONObject(json2);
            // Stored on the activity as text; the follow tasks later parse the follower count
            // shown on screen to change it by one.
            activity.followingText = userInfo.getString("user_following");
            activity.followerText = userInfo.getString("user_follower");

            activity.challengeWinText = userInfo.getString("user_challenge_win");
            activity.challengeDrawText = userInfo.getString("user_challenge_draw");
            activity.challengeLoseText = userInfo.getString("user_challenge_lost");

            activity.eventWinText = userInfo.getString("user_event_win");
            activity.eventDrawText = userInfo.getString("user_event_draw");
            activity.eventLoseText = userInfo.getString("user_event_lost");

            activity.pdWinText = userInfo.getString("user_pd_win");
            activity.pdDrawText = userInfo.getString("user_pd_draw");
            activity.pdLoseText = userInfo.getString("user_pd_lost");

            activity.vipLevel = userInfo.getInt("user_vip");

            JSONObject jsonObjectFeed = new JSONObject(json);

            level = jsonObjectFeed.getInt("level");
            // rate may arrive as a whole or decimal number, such as 4 or 3.5. If it is not numeric,
            // this throws and title, name and follow state stay unset.
            rate = jsonObjectFeed.getDouble("rate");
            title = jsonObjectFeed.getString("title");
            activity.userName = jsonObjectFeed.getString("user_name_display");
            following = jsonObjectFeed.getBoolean("follow");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadUserInfo(params);
    }

    /**
     * Runs on the UI thread after loadUserInfo. Each group of view updates sits in its own try, so
     * a missing view or value in one group does not stop the groups that follow it.
     */
    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        activity.findViewById(R.id.progress_bar_ac).setVisibility(View.GONE);
        ImageView pictureImageView = (ImageView) activity.findViewById(R.id.profilePicture);
        TextView nameTextView = (TextView) activity.findViewById(R.id.greetingDialog);
        TextView levelTextView = (TextView) activity.findViewById(R.id.tvLvUserDialog);
        TextView rateTextView = (TextView) activity.findViewById(R.id.tvRateUserDialog);
        TextView titleTextView = (TextView) activity.findViewById(R.id.tvTitleUserDialog);
        TextView percentTextView = (TextView) activity.findViewById(R.id.tvPercentUserDialog);
        // Kept on the activity because the follow tasks change this view's text by one after each
        // successful change.
        activity.followerCountView = (TextView) activity.findViewById(R.id.tv_user_follower);
        activity.followingCountView = (TextView) activity.findViewById(R.id.tv_user_following);

        try {
            activity.challengeWinView.setText(activity.challengeWinText);
            activity.challengeDrawView.setText(activity.challengeDrawText);
            activity.challengeLoseView.setText(activity.challengeLoseText);
            activity.eventWinView.setText(activity.eventWinText);
            activity.eventDrawView.setText(activity.eventDrawText);
            activity.eventLoseView.setText(activity.eventLoseText);
            activity.pdWinView.setText(activity.pdWinText);
            activity.pdDrawView.setText(activity.pdDrawText);
            activity.pdLoseView.setText(activity.pdLoseText);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RatingBar ratingBarUser = (RatingBar) activity.findViewById(R.id.ratingBarDialog);
        RatingBar ratingBarUserRed = (RatingBar) activity.findViewById(R.id.ratingBarRedDialog);
        // Both rating bars start hidden; the sign of rate below decides which one becomes visible.
        ratingBarUser.setVisibility(View.GONE);
        ratingBarUserRed.setVisibility(View.GONE);
        ProgressBar progressLV = (ProgressBar) activity.findViewById(R.id.progressBarLvDialog);

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.tool_bar);

        try {
            activity.followerCountView.setText(activity.followerText);
            activity.followingCountView.setText(activity.followingText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // One fixed user id gets a fixed display name and colour, no title, and a bundled logo
            // in place of the downloaded picture.
            if (activity.userId.equalsIgnoreCase("58b50ac40c57e8959a501565")) {
                nameTextView.setText("Goal Zone");
                toolbar.setTitle("Goal Zone");
                nameTextView.setTextColor(activity.getResources().getColor(R.color.red_score));
                titleTextView.setVisibility(View.GONE);
                pictureImageView.setBackgroundResource(R.drawable.logo_actionbar_copy);

            } else {
                nameTextView.setText(activity.userName);
                titleTextView.setText(title);
                toolbar.setTitle(activity.userName);
                String userPic0h = "http://img-api.goalzone.example/users/" + activity.userId + ".jpg";
                ImageLoader.getInstance().displayImage(userPic0h, pictureImageView);
            }
            // Set background cho ImageView tùy theo level của VIP
            activity.iconVipText.setBackground(UiUtils.getVipDrawable(activity.vipLevel, activity.getApplicationContext()));
            try {
                levelTextView.setText("" + level);
                progressLV.setProgress(progress);
                // The text is set before the sign is removed, so a negative rate keeps its minus
                // sign on screen. For example, -3.5 shows as "-3.5" on the red cup while the red
                // bar gets 3.5. A rate of 0 counts as non-negative and uses the yellow cup.
                rateTextView.setText("" + rate);
                if (rate < 0) {
                    rate = -rate;
                    rateTextView.setBackgroundResource(R.drawable.bg_cup_red);
                    ratingBarUserRed.setVisibility(View.VISIBLE);
                } else {
                    rateTextView.setBackgroundResource(R.drawable.bg_cup_yellow);
                    ratingBarUser.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                ratingBarUser.setRating((float) rate);
                ratingBarUserRed.setRating((float) rate);
                percentTextView.setText(wins + "/" + totalMatches);
                infoLayout.setVisibility(View.VISIBLE);
                infoProgress.setVisibility(View.GONE);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // For the fixed id the info section is hidden again and the method returns here, so
            // the follow style and the share, follow and followers listeners are never set up for
            // that user.
            if (activity.userId.equalsIgnoreCase("58b50ac40c57e8959a501565")) {
                infoLayout.setVisibility(View.GONE);
                activity.findViewById(R.id.frame_account_dialog).setVisibility(View.VISIBLE);
                return;
            } else {
                shareLayout.setOnClickListener(new ShareUserListener(this));
            }
        } catch (Exception e) {
            // Any exception in this block ends it early and is swallowed, and control goes on to
            // the follow-state setup, so an exception before the fixed-id check also bypasses that
            // check's early return.
            e.fillInStackTrace();

        }

        // When the user is not followed, the followed-only frame is hidden and the not-follow
        // layout is shown; when followed, the opposite happens and the control gets the followed
        // style. The follow tasks apply these same styles after a change.
        if (!following) {
            followButton.setText(activity.getString(R.string.theo_doi_user));
            followLayout.setBackground(activity.getResources().getDrawable(R.drawable.bs_button_account_event));
            followButton.setTextColor(activity.getResources().getColor(R.color.white));
            activity.findViewById(R.id.frame_account_dialog).setVisibility(View.GONE);
            activity.notFollowLayout.setVisibility(View.VISIBLE);
        } else {
            followButton.setText(activity.getString(R.string.bo_theo_doi_user));
            activity.findViewById(R.id.frame_account_dialog).setVisibility(View.VISIBLE);
            followLayout.setBackground(activity.getResources().getDrawable(R.drawable.bs_button_account_event_follow));
            followButton.setTextColor(activity.getResources().getColor(R.color.ctext));
            activity.notFollowLayout.setVisibility(View.GONE);

        }
        try {
            // On the user's own profile, follow and share are hidden and the frame is shown,
            // overriding the follow style set just above.
            if (activity.userId.equalsIgnoreCase(AppUtils.getUserId(activity.getApplicationContext()))) {
                followLayout.setVisibility(View.GONE);
                shareLayout.setVisibility(View.GONE);
                activity.findViewById(R.id.frame_account_dialog).setVisibility(View.VISIBLE);
                activity.notFollowLayout.setVisibility(View.GONE);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Listeners are attached last, once following holds its loaded value, and each keeps this
        // loader so it can reach the shared state.
        activity.followUserLayout.setOnClickListener(new ViewUserFollowersListener(this));
        followLayout.setOnClickListener(new FollowClickListener(this));

    }

    /**
     * Runs on the UI thread before the requests and binds the views that this loader, the activity
     * and the follow tasks use later; onPostExecute and the listeners depend on these lookups.
     */
    @Override
    protected void onPreExecute() {
        shareButton = (TextView) activity.findViewById(R.id.btDialogInfoUsreShare);
        followButton = (TextView) activity.findViewById(R.id.btDialogInfoUsreFolow);
        followLayout = (LinearLayout) activity.findViewById(R.id.lnDialogInfoUsreFolow);
        shareLayout = (LinearLayout) activity.findViewById(R.id.lnDialogInfoUsreShare);
        followDivider = activity.findViewById(R.id.vDialogInfoUsreFolow);
        infoLayout = (LinearLayout) activity.findViewById(R.id.layoutDialogInfo);
        infoProgress = (ProgressBar) activity.findViewById(R.id.progressBarDialogInfo);
        activity.notFollowLayout = (LinearLayout) activity.findViewById(R.id.layout_not_flow);
        activity.followUserLayout = (LinearLayout) activity.findViewById(R.id.ln_flow_user);

        activity.challengeWinView = (TextView) activity.findViewById(R.id.tvWinUser);
        activity.challengeLoseView = (TextView) activity.findViewById(R.id.tvLoseUser);
        activity.challengeDrawView = (TextView) activity.findViewById(R.id.tvDrawUser);
        activity.pdWinView = (TextView) activity.findViewById(R.id.tvPredictWinUser);
        activity.pdLoseView = (TextView) activity.findViewById(R.id.tvPredictLostUser);
        activity.pdDrawView = (TextView) activity.findViewById(R.id.tvPredictDrawUser);
        activity.eventWinView = (TextView) activity.findViewById(R.id.tvPredictEventWinUser);
        activity.eventDrawView = (TextView) activity.findViewById(R.id.tvPredictEventDrawUser);
        activity.eventLoseView = (TextView) activity.findViewById(R.id.tvPredictEventLostUser);
        activity.historyText = (TextView) activity.findViewById(R.id.tv_history);

        // The info section stays invisible but keeps its space, and the screen spinner stays on
        // until onPostExecute hides the spinner and reveals the section.
        infoLayout.setVisibility(View.INVISIBLE);
        activity.findViewById(R.id.progress_bar_ac).setVisibility(View.VISIBLE);
        super.onPreExecute();

    }
}
