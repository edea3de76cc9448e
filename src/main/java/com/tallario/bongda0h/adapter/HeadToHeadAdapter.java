/*
 * Binds a list of MatchSchedule challenges to list rows and opens the dialogs that act on one
 * challenge. getView reuses rows through a view holder, then picks texts, colours and visibility
 * from the item's status, stage, awayScore and the current user id, and loads team logos and user
 * avatars through the shared ImageLoader. Each bind attaches fresh click listeners holding this
 * adapter and the item; AcceptButtonListener calls back into showAcceptDialog or showCancelDialog.
 * showHistoryDialog builds a nested instance of this adapter for a list of past challenges. The
 * static statusLabels map is shared by every instance, nested ones included.
 */
package com.tallario.bongda0h.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.MatchSchedule;
import com.tallario.bongda0h.util.ActionCallback;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class HeadToHeadAdapter extends ArrayAdapter {
    /**
     * The same list is passed to the ArrayAdapter superclass; getCount and getItem read it
     * directly, so its size sets how many rows exist.
     */
    private ArrayList<MatchSchedule> challenges;
    /**
     * Only the value 1 is tested, in getView, where it hides the history button; the four-argument
     * constructor leaves it at 0.
     */
    private int mode;
    ActionCallback callback;
    /**
     * Used only for user avatars: no_player_img stands in while loading, for an empty uri and on
     * failure; RGB_565 uses half the memory of ARGB_8888, and images are cached in memory but not
     * on disk.
     */
    DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.no_player_img).showImageForEmptyUri(R.drawable.no_player_img).bitmapConfig(
            Bitmap.Config.RGB_565)
            .showImageOnFail(R.drawable.no_player_img).cacheOnDisk(false).cacheInMemory(true).considerExifParams(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).build();
    ImageLoader imageLoader = ImageLoader.getInstance();
    String title;

    /**
     * Static, so one map serves all adapters; getView reads it only when non-null and looks up the
     * label by status code.
     */
    public static HashMap<Integer, String> statusLabels;

    public HeadToHeadAdapter(Context context, int textViewResourceId,
                             ArrayList<MatchSchedule> objects, ActionCallback callback) {
        super(context, textViewResourceId, objects);
        this.challenges = objects;
        this.callback = callback;
    }

    public HeadToHeadAdapter(Context context, int textViewResourceId,
                             ArrayList<MatchSchedule> objects, ActionCallback callback, int mode) {
        super(context, textViewResourceId, objects);
        this.challenges = objects;
        this.callback = callback;
        this.mode = mode;
    }

    public MatchSchedule getChallenge(int index) {
        return challenges.get(index);
    }

    @Override
    public int getCount() {
        return challenges.size();
    }

    @Override
    public Object getItem(int position) {
        return getChallenge(position);
    }

    /**
     * Rows come from a single layout whatever the item; every visual difference is applied here
     * after the view is found or reused.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MatchViewHolder2 holder;
        // A fresh row gets its child views looked up once and stored as the tag; a recycled row
        // takes the holder back from its tag, skipping the findViewById calls.
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null root means the layout root's own layout params are not applied
            // by the inflater.
            convertView = vi.inflate(R.layout.item_lv_head_to_head_odd, null);
            holder = new MatchViewHolder2();
            holder.imgTeam1 = (ImageView) convertView.findViewById(R.id.imgItemHistoryTeam1);
            holder.imgTeam2 = (ImageView) convertView.findViewById(R.id.imgItemHistoryTeam2);
            holder.tvTimeMatch = (TextView) convertView.findViewById(R.id.tvItemHistoryTimeMatch);
            holder.tvScore = (TextView) convertView.findViewById(R.id.tvItemHistoryScore);
            holder.tvTeam1 = (TextView) convertView.findViewById(R.id.tvItemHistoryTeam1);
            holder.tvTeam2 = (TextView) convertView.findViewById(R.id.tvItemHistoryTeam2);
            holder.tvOdd1 = (TextView) convertView.findViewById(R.id.tvOddItemHistory1);
            holder.tvOdd2 = (TextView) convertView.findViewById(R.id.tvOddItemHistory2);
            holder.tvOdd3 = (TextView) convertView.findViewById(R.id.tvOddItemHistory3);
            holder.tvResult = (TextView) convertView.findViewById(R.id.tvItemHistoryResult);
            holder.tvCoinBet = (TextView) convertView.findViewById(R.id.tvItemHistoryCoinBet);
            holder.tvName1 = (TextView) convertView.findViewById(R.id.tvItemLvHeadToHeadName1);
            holder.imgAvatar1 = (ImageView) convertView
                    .findViewById(R.id.imgItemLvHeadToHeadAvatar1);
            holder.layoutAccept = (LinearLayout) convertView.findViewById(R.id.layoutItemHthAccept);
            holder.imgHome = (ImageView) convertView.findViewById(R.id.imgItemHthHome);
            holder.imgGuest = (ImageView) convertView.findViewById(R.id.imgItemHthGuest);
            holder.tvNameHome = (TextView) convertView.findViewById(R.id.tvItemHthNameHome);
            holder.tvNameGuest = (TextView) convertView.findViewById(R.id.tvItemHthNameGuest);
            holder.tvTextAccept1 = (TextView) convertView.findViewById(R.id.tvItemHthTextAccpet1);
            holder.tvTextAccept2 = (TextView) convertView.findViewById(R.id.tvItemHthTextAccpet2);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvItemLvHeadToHeadTime);
            holder.tvDes = (TextView) convertView.findViewById(R.id.tvItemLvHeadToHeadDes);
            holder.tvHistory = (TextView) convertView.findViewById(R.id.tvItemHthHistory);
            holder.tvInfo = (TextView) convertView.findViewById(R.id.tvItemHthInfo);
            holder.tvTimeExpire = (TextView) convertView.findViewById(R.id.tvItemHthTimeExprive);
            holder.tvMessStatus = (TextView) convertView
                    .findViewById(R.id.tvItemLvHeadToHeadMessStatus);
            convertView.setTag(holder);
        } else
            holder = (MatchViewHolder2) convertView.getTag();

        // Any exception while binding is caught at the end, so the row is still returned, possibly
        // only partly filled.
        try {
            final MatchSchedule item = getChallenge(position);
            holder.tvName1.setText(item.getCoach());
            // The team logos are loaded without imageOptions, so the loader's default options
            // apply instead of the no_player_img placeholder; getKickoffTime and getCreatedTime
            // supply the logo ids.
            ImageLoader.getInstance().displayImage(
                    "http://img-api.scores.example/teams/32/" + item.getKickoffTime()
                            + ".png", holder.imgTeam1);
            ImageLoader.getInstance().displayImage("http://img-api.scores.example/teams/32/" + item.getCreatedTime() + ".png",
                    holder.imgTeam2);
            ImageLoader.getInstance().displayImage(
                    "http://img-api.scores.example/users/" + item.getStadium()
                            + ".jpg", holder.imgAvatar1, imageOptions);
            Logger.debugLong("img_home", "http://img-api.scores.example/users/" + item.getStadium());
            // New listeners are made on every bind so that a recycled row acts on the item it now
            // shows, not on the one it showed before.
            holder.imgAvatar1.setOnClickListener(new AvatarClickListener(this, item));

            holder.imgHome.setOnClickListener(new HomeActionListener(this, item));
            holder.imgGuest.setOnClickListener(new GuestActionListener(this, item));
            holder.tvTeam1.setText(item.getName());
            holder.tvTeam2.setText(item.getCode());
            // The same getHomeScore value is formatted twice, as a day/month and as hours:minutes,
            // joined around R.string.luc.
            holder.tvTime.setText(AppUtils.formatUnixTime(item.getHomeScore(), "dd/MM") + " "
                    + getContext().getString(R.string.luc) + " " + AppUtils.formatUnixTime(item.getHomeScore(), "HH:mm"));
            // The stake: getExpireTime when positive, otherwise getReminderTime. Example: expire 0
            // and reminder 500 give 500, which is shown in tvDes and subtracted in the status 4
            // branch.
            long re = 0;
            if (item.getExpireTime() > 0)
                re = item.getExpireTime();
            else
                re = item.getReminderTime();
            String text = "";
            // awayScore 2 selects the chu_nha/khach label pair and 3 selects tai/xiu; a positive
            // expire time picks the first choice for text, otherwise the second. Any other
            // awayScore leaves text empty and tvOdd1/tvOdd3 untouched.
            if (item.getAwayScore() == 2) {
                getContext().getString(R.string.chau_a);
                if (item.getExpireTime() > 0)
                    text = getContext().getString(R.string.chu_nha_1);
                else
                    text = getContext().getString(R.string.khach);
                holder.tvOdd1.setText(getContext().getString(R.string.chu_nha));
                holder.tvOdd3.setText(getContext().getString(R.string.khach));
            } else if (item.getAwayScore() == 3) {
                getContext().getString(R.string.tai_xiu);
                if (item.getExpireTime() > 0)
                    text = getContext().getString(R.string.tai);
                else
                    text = getContext().getString(R.string.xiu);
                holder.tvOdd1.setText(getContext().getString(R.string.tai));
                holder.tvOdd3.setText(getContext().getString(R.string.xiu));
            }

            holder.tvOdd2.setText(item.getCity());

            // A valid country string is shown as the score with "FT"; otherwise the updated time
            // fills both fields as a time and a date.
            if (AppUtils.isValidText(item.getCountry())) {
                holder.tvScore.setText(item.getCountry());
                holder.tvTimeMatch.setText("FT");
            } else {
                holder.tvScore.setText(AppUtils.formatUnixTime(item.getUpdatedTime(),
                        "HH:mm"));
                holder.tvTimeMatch.setText(AppUtils.formatUnixTime(item.getUpdatedTime(),
                        "dd/MM/yyy"));
            }

            // hidden by default
            hideViews(holder.imgHome, holder.tvNameHome, holder.tvTextAccept1);
            hideViews(holder.imgGuest, holder.tvNameGuest, holder.tvTextAccept2);

            // Same owner test as AcceptButtonListener, so the label and background match the
            // dialog a tap opens: a non-owner sees nhan_thach_dau_1, the owner sees huy_thach_dau.
            if (!AppUtils.getUserId(getContext()).equalsIgnoreCase(
                    item.getStadium())) {

                holder.tvResult.setText(getContext().getString(R.string.nhan_thach_dau_1));
                holder.tvResult.setBackgroundResource(R.drawable.shape_challenge_accept);
            } else {
                holder.tvResult.setText(getContext().getString(R.string.huy_thach_dau));
                holder.tvResult.setBackgroundResource(R.drawable.shape_challenge_cancel);
            }

            // history button depends on status, mode and login state
            if (item.getStatus() == 6 || item.getStatus() == 7
                    || mode == 1) {
                holder.tvHistory.setVisibility(View.GONE);
            } else {
                // Reached only for a status other than 6 and 7 with mode not 1. The button shows
                // for a logged-in user when the referee is anything but the text "null" or the
                // stadium id differs from the user id; for example, the user's own challenge with
                // referee "null" stays hidden.
                if (!item.getReferee().equalsIgnoreCase("null")
                        || !item.getStadium().equalsIgnoreCase(
                        AppUtils.getUserId(getContext()))) {
                    if (!AppUtils.hasUserId(getContext())) {
                        holder.tvHistory.setVisibility(View.GONE);
                    } else {
                        holder.tvHistory.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.tvHistory.setVisibility(View.GONE);
                }
            }


            // tvResult and tvHistory react to the taps; tvInfo gets a MatchOpenListener for the
            // same item.
            holder.tvResult.setOnClickListener(new AcceptButtonListener(this, item));
            holder.tvHistory.setOnClickListener(new SubmitChallengeListener(this, item));
            holder.tvInfo.setOnClickListener(new MatchOpenListener(this, item));

            // Stage 1 puts the coin amount left and the accept block right, stage 2 the reverse;
            // any other stage leaves gravity unchanged.
            if (item.getStage() == 1) {
                holder.tvCoinBet.setGravity(Gravity.LEFT);
                holder.layoutAccept.setGravity(Gravity.RIGHT);
            } else if (item.getStage() == 2) {
                holder.tvCoinBet.setGravity(Gravity.RIGHT);
                holder.layoutAccept.setGravity(Gravity.LEFT);
            }
            // With a valid referee both sides are filled: stage 1 shows the referee (named by
            // getWeather) as guest and the stadium user (named by getCoach) at home, stage 2 swaps
            // them. Home/GuestActionListener open accounts by the same stage rule.
            if (AppUtils.isValidText(item.getReferee())) {

                if (item.getStage() == 1) {
                    ImageLoader.getInstance().displayImage(
                            "http://img-api.scores.example/users/"
                                    + item.getReferee()
                                    + ".jpg", holder.imgGuest, imageOptions);
                    holder.tvNameGuest.setText(item.getWeather());
                    holder.tvTextAccept2.setText(getContext().getString(R.string.nhan_thach_dau));

                    ImageLoader.getInstance().displayImage(
                            "http://img-api.scores.example/users/"
                                    + item.getStadium()
                                    + ".jpg", holder.imgHome, imageOptions);
                    holder.tvNameHome.setText(item.getCoach());
                    holder.tvTextAccept1.setText(getContext().getString(R.string.nhan_thach_dau));

                    showViews(holder.imgGuest, holder.tvNameGuest, holder.tvTextAccept2);
                    showViews(holder.imgHome, holder.tvNameHome, holder.tvTextAccept1);

                } else if (item.getStage() == 2) {

                    ImageLoader.getInstance().displayImage(
                            "http://img-api.scores.example/users/"
                                    + item.getReferee()
                                    + ".jpg", holder.imgHome, imageOptions);
                    holder.tvNameHome.setText(item.getWeather());
                    holder.tvTextAccept1.setText(getContext().getString(R.string.nhan_thach_dau));

                    ImageLoader.getInstance().displayImage(
                            "http://img-api.scores.example/users/"
                                    + item.getStadium()
                                    + ".jpg", holder.imgGuest, imageOptions);
                    holder.tvNameGuest.setText(item.getCoach());
                    holder.tvTextAccept2.setText(getContext().getString(R.string.nhan_thach_dau));

                    showViews(holder.imgHome, holder.tvNameHome, holder.tvTextAccept1);
                    showViews(holder.imgGuest, holder.tvNameGuest, holder.tvTextAccept2);
                }
            }

            // When both times are zero or negative the coin text is not set here; statuses 3, 4
            // and 5 overwrite it below anyway.
            if (item.getExpireTime() > 0)
                holder.tvCoinBet.setText(item.getExpireTime() + " " + getContext().getString(R.string.coin));
            else if (item.getReminderTime() > 0)
                holder.tvCoinBet.setText(item.getReminderTime() + " " + getContext().getString(R.string.coin));

            // Hidden for every row and shown again only by the status 1 branch.
            holder.layoutAccept.setVisibility(View.GONE);

            // Html.fromHtml turns the font tags into coloured spans. Example: re 500 with text tai
            // gives thach_dau_1, then "500 coin" in orange, cho_cua, then tai in green.
            String des = getContext().getString(R.string.thach_dau_1) + " "
                    + "<font color='#ff6600'>"
                    + re + " "
                    + getContext().getString(R.string.coin)
                    + "</font> "
                    + getContext().getString(R.string.cho_cua)
                    + " <font color='#27AE61'> "
                    + text + "</font>";
            holder.tvDes.setText(Html.fromHtml(des));

            // Resets the coin colour before the status branches, which replace it for statuses 3,
            // 4, 6 and 7.
            holder.tvCoinBet.setTextColor(getContext().getResources().getColor(
                    R.color.new_color_active));

            // Status 1 shows the accept block and hides both player sides even if the referee step
            // above showed them.
            if (item.getStatus() == 1) {

                holder.layoutAccept.setVisibility(View.VISIBLE);

                hideViews(holder.imgHome, holder.tvNameHome, holder.tvTextAccept1);
                hideViews(holder.imgGuest, holder.tvNameGuest, holder.tvTextAccept2);

                colorPending(holder);

            } else if (item.getStatus() == 2) {
                holder.tvMessStatus.setTextColor(getContext().getResources().getColor(
                        R.color.new_color_active));
                colorPending(holder);

            } else if (item.getStatus() == 3) {
                // Status 3: stage 1 colours home as winner, any other stage colours home as loser;
                // the winner's side and tvCoinBet show "+ cacheTime", e.g. cacheTime 900 gives "+
                // 900 coin".
                holder.tvMessStatus.setTextColor(getContext().getResources().getColor(
                        R.color.circle_win));
                holder.tvCoinBet.setTextColor(getContext().getResources().getColor(
                        R.color.circle_win));
                if (item.getStage() == 1) {
                    colorHomeWin(holder);

                    holder.tvTextAccept1.setText("+ " + item.getCacheTime() + " ");
                    holder.tvTextAccept2.setText(R.string.str_lost);

                } else {
                    colorHomeLose(holder);

                    holder.tvTextAccept1.setText(R.string.str_lost);
                    holder.tvTextAccept2.setText("+ " + item.getCacheTime() + " ");

                }
                holder.tvCoinBet.setText("+ " + item.getCacheTime() + " " + getContext().getString(R.string.coin));
            } else if (item.getStatus() == 4) {
                // Status 4 mirrors status 3 using getRetryTime. The coin text is the retry time
                // minus the stake re: retryTime 1000 with re 400 shows "- 600 coin".
                holder.tvMessStatus.setTextColor(getContext().getResources().getColor(
                        R.color.red_score));
                holder.tvCoinBet.setTextColor(getContext().getResources().getColor(
                        R.color.red_score));
                if (item.getStage() == 1) {
                    colorHomeLose(holder);

                    holder.tvTextAccept1.setText(R.string.str_lost);
                    holder.tvTextAccept2.setText("+ " + item.getRetryTime() + " ");
                } else {
                    colorHomeWin(holder);
                    holder.tvTextAccept1.setText("+ " + item.getRetryTime() + " ");
                    holder.tvTextAccept2.setText(R.string.str_lost);

                }

                holder.tvCoinBet
                        .setText("- " + (item.getRetryTime() - re) + " " + getContext().getString(R.string.coin));
            } else if (item.getStatus() == 5) {
                // Status 5 greys both names and texts and shows cacheTime without a sign.
                holder.tvMessStatus.setTextColor(getContext().getResources().getColor(
                        R.color.social_feed_gray_text_time));
                holder.tvNameHome.setTextColor(getContext().getResources().getColor(
                        R.color.social_feed_gray_text_time));
                holder.tvTextAccept1.setTextColor(getContext().getResources().getColor(
                        R.color.social_feed_gray_text_time));
                holder.tvNameGuest.setTextColor(getContext().getResources().getColor(
                        R.color.social_feed_gray_text_time));
                holder.tvTextAccept2.setTextColor(getContext().getResources().getColor(
                        R.color.social_feed_gray_text_time));

                holder.tvCoinBet
                        .setText(item.getCacheTime() + " " + getContext().getString(R.string.coin));
            } else if (item.getStatus() == 6) {
                // Statuses 6 and 7 only grey the status and coin texts; the history button is
                // already hidden for them.
                holder.tvMessStatus.setTextColor(getContext().getResources().getColor(
                        R.color.gray_app));
                holder.tvCoinBet.setTextColor(getContext().getResources().getColor(
                        R.color.gray_app));
            } else if (item.getStatus() == 7) {
                holder.tvMessStatus.setTextColor(getContext().getResources().getColor(
                        R.color.gray_app));
                holder.tvCoinBet.setTextColor(getContext().getResources().getColor(
                        R.color.gray_app));
            }

            // The expiry line is visible only for status 1, but its text is set for every row from
            // getLastSeenTime.
            if (item.getStatus() == 1) {
                holder.tvTimeExpire.setVisibility(View.VISIBLE);
            } else {
                holder.tvTimeExpire.setVisibility(View.GONE);
            }

            holder.tvTimeExpire.setText(getContext().getString(R.string.thach_dau_huy_luc) + " "
                    + AppUtils.formatUnixTime(item.getLastSeenTime(), "HH:mm  dd/MM"));


            // A status with no entry in the map yields null from get.
            if (statusLabels != null)
                holder.tvMessStatus.setText(statusLabels.get(item.getStatus()));


        } catch (Exception e) {
            // The exception is only printed; the caller still receives convertView.
            e.printStackTrace();
        }

        return convertView;

    }

    /**
     * GONE, unlike INVISIBLE, also frees the layout space, so a row with hidden sides collapses.
     */
    private void showViews(View v1, View v2, View v3) {
        v1.setVisibility(View.VISIBLE);
        v2.setVisibility(View.VISIBLE);
        v3.setVisibility(View.VISIBLE);
    }

    private void hideViews(View v1, View v2, View v3) {
        v1.setVisibility(View.GONE);
        v2.setVisibility(View.GONE);
        v3.setVisibility(View.GONE);
    }

    /**
     * Home name and text in circle_win, guest in red_score; colorHomeLose is the exact reverse.
     */
    private void colorHomeWin(MatchViewHolder2 holder) {
        holder.tvNameHome.setTextColor(getContext().getResources().getColor(
                R.color.circle_win));
        holder.tvTextAccept1.setTextColor(getContext().getResources().getColor(
                R.color.circle_win));
        holder.tvNameGuest.setTextColor(getContext().getResources().getColor(
                R.color.red_score));
        holder.tvTextAccept2.setTextColor(getContext().getResources().getColor(
                R.color.red_score));
    }

    private void colorHomeLose(MatchViewHolder2 holder) {
        holder.tvNameHome.setTextColor(getContext().getResources().getColor(
                R.color.red_score));
        holder.tvTextAccept1.setTextColor(getContext().getResources().getColor(
                R.color.red_score));
        holder.tvNameGuest.setTextColor(getContext().getResources().getColor(
                R.color.circle_win));
        holder.tvTextAccept2.setTextColor(getContext().getResources().getColor(
                R.color.circle_win));
    }

    /**
     * Both sides in dark_gray_app, the status text in new_color_active; used by statuses 1 and 2.
     */
    private void colorPending(MatchViewHolder2 holder) {
        holder.tvMessStatus.setTextColor(getContext().getResources().getColor(
                R.color.new_color_active));
        holder.tvNameHome.setTextColor(getContext().getResources().getColor(
                R.color.dark_gray_app));
        holder.tvTextAccept1.setTextColor(getContext().getResources().getColor(
                R.color.dark_gray_app));
        holder.tvNameGuest.setTextColor(getContext().getResources().getColor(
                R.color.dark_gray_app));
        holder.tvTextAccept2.setTextColor(getContext().getResources().getColor(
                R.color.dark_gray_app));
    }

    /**
     * Builds the accept dialog from dialog_accept_hth with the match, odds and the stake the
     * accepting user would risk; the confirm button gets an AcceptChallengeListener holding this
     * adapter, the item and the dialog.
     */
    void showAcceptDialog(final MatchSchedule item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_accept_hth, null);
        builder.setView(layout);
        final Dialog d = builder.create();
        d.setCanceledOnTouchOutside(true);
        // Views are looked up in the inflated layout object after show, so filling them now still
        // updates the visible dialog.
        d.show();

        TextView tvOdd2 = (TextView) layout
                .findViewById(R.id.tvOddItemHistory2);
        TextView tvOdd1 = (TextView) layout
                .findViewById(R.id.tvOddItemHistory1);
        TextView tvOdd3 = (TextView) layout
                .findViewById(R.id.tvOddItemHistory3);
        TextView tvTeam1 = (TextView) layout
                .findViewById(R.id.tvItemHistoryTeam1);
        TextView tvTeam2 = (TextView) layout
                .findViewById(R.id.tvItemHistoryTeam2);

        TextView tvScore = (TextView) layout.findViewById(R.id.tvItemHistoryScore);
        TextView tvTime = (TextView) layout.findViewById(R.id.tvItemHistoryTimeMatch);
        ImageView imv1 = (ImageView) layout
                .findViewById(R.id.imgItemHistoryTeam1);
        ImageView imv2 = (ImageView) layout
                .findViewById(R.id.imgItemHistoryTeam2);

        tvOdd2.setText(item.getCity());
        tvTeam1.setText(item.getName());
        tvTeam2.setText(item.getCode());
        tvScore.setText(AppUtils.formatUnixTime(item.getUpdatedTime(), "HH:mm"));
        tvTime.setText(AppUtils.formatUnixTime(item.getUpdatedTime(), "dd/MM/yyyy"));

        ImageLoader.getInstance().displayImage(
                "http://img-api.scores.example/teams/32/" + item.getKickoffTime()
                        + ".png", imv1);

        ImageLoader.getInstance().displayImage(
                "http://img-api.scores.example/teams/32/" + item.getCreatedTime()
                        + ".png", imv2);

        // Same stake rule as getView: the expire time when positive, else the reminder time.
        long re = 0;
        if (item.getExpireTime() > 0)
            re = item.getExpireTime();
        else
            re = item.getReminderTime();

        // the accepting side bets on the opposite choice
        String text = "";
        // Example: awayScore 3 with expire time 200 shows tai in the row but xiu here.
        if (item.getAwayScore() == 2) {
            if (item.getExpireTime() > 0)
                text = getContext().getString(R.string.khach);
            else
                text = getContext().getString(R.string.chu_nha_1);

            tvOdd1.setText(getContext().getString(R.string.chu_nha));
            tvOdd3.setText(getContext().getString(R.string.khach));
        } else if (item.getAwayScore() == 3) {
            if (item.getExpireTime() > 0)
                text = getContext().getString(R.string.xiu);
            else
                text = getContext().getString(R.string.tai);

            tvOdd1.setText(getContext().getString(R.string.tai));
            tvOdd3.setText(getContext().getString(R.string.xiu));
        }

        TextView tvDes = (TextView) layout.findViewById(R.id.tvDialogAcceptHthDes);
        // Unlike the row description, both the stake and the choice are coloured orange here.
        String des = getContext().getString(R.string.ban_se_danh) + " " + "<font color='#ff6600'>"
                + re + " " + getContext().getString(R.string.coin)
                + "</font> "
                + getContext().getString(R.string.cho_cua)
                + " <font" + " color='#ff6600'> " + text
                + "</font>";
        tvDes.setText(Html.fromHtml(des));

        TextView tvConfirm = (TextView) layout.findViewById(R.id.tvDialogAcceptHth);
        tvConfirm.setOnClickListener(new AcceptChallengeListener(this, item, d));

    }

    /**
     * Shows dialog_cacel_hth; only its confirm button is wired, to a CancelChallengeListener given
     * this adapter, the item and the dialog.
     */
    void showCancelDialog(MatchSchedule item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_cacel_hth, null);
        builder.setView(layout);
        final Dialog d = builder.create();
        d.setCanceledOnTouchOutside(true);
        d.show();

        TextView tvConfirm = (TextView) layout.findViewById(R.id.tvDialogCaceltHth);
        tvConfirm.setOnClickListener(new CancelChallengeListener(this, item, d));
    }

    /**
     * The challenges and mode parameters shadow the fields of the same names; everything below
     * uses the parameters. The dialog header shows the challenge's two users and the list shows
     * the given challenges.
     */
    final void showHistoryDialog(final MatchSchedule currentChallenge, String title,
                                 ArrayList<MatchSchedule> challenges, int mode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_history_hth, null);
        builder.setView(layout);
        final Dialog d = builder.create();
        d.setCanceledOnTouchOutside(true);
        d.show();

        TextView tvTeam1 = (TextView) layout
                .findViewById(R.id.tvDialogHthHistoryTeam1);
        TextView tvTeam2 = (TextView) layout
                .findViewById(R.id.tvDialogHthHistoryTeam2);

        ImageView imgTeam1 = (ImageView) layout
                .findViewById(R.id.imgDialogHthHistoryTeam1);
        ImageView imgTeam2 = (ImageView) layout
                .findViewById(R.id.imgDialogHthHistoryTeam2);

        ListView lv = (ListView) layout.findViewById(R.id.lvDialogHthHistory);

        tvTeam1.setText(currentChallenge.getCoach());

        // For status 1 the right side shows the current user's display name and avatar; any
        // exception there is printed and that side is left unset.
        if (currentChallenge.getStatus() == 1) {
            try {
                tvTeam2.setText(AppUtils.currentUserInfo.getDisplayName());
                ImageLoader.getInstance().displayImage(
                        "http://img-api.scores.example/users/"
                                + AppUtils.getUserId(getContext())
                                + ".jpg", imgTeam2, imageOptions);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            tvTeam2.setText(currentChallenge.getWeather());
            ImageLoader.getInstance().displayImage(
                    "http://img-api.scores.example/users/"
                            + currentChallenge.getReferee()
                            + ".jpg", imgTeam2, imageOptions);
        }

        ImageLoader.getInstance().displayImage(
                "http://img-api.scores.example/users/"
                        + currentChallenge.getStadium()
                        + ".jpg", imgTeam1, imageOptions);
        // The nested adapter gets resource id 0 and a null callback; the id is unused because
        // getView inflates its own layout, and mode 1 hides history buttons in its rows. A null or
        // empty list shows tvDialogHthHistoryNo instead.
        if (challenges != null && challenges.size() > 0) {
            lv.setAdapter(new HeadToHeadAdapter(getContext(), 0, challenges, null, mode));
            layout.findViewById(R.id.tvDialogHthHistoryNo).setVisibility(View.GONE);

        } else {
            layout.findViewById(R.id.tvDialogHthHistoryNo).setVisibility(View.VISIBLE);
        }

    }

}
