/*
 * Binds one FeedItem2 into a FeedViewHolder. bindItem is the entry point: it loads the avatar,
 * hides every content layout, sets up the like and comment bar, and then shows the layout for the
 * item type: 6 image post, 3 text post, 1 prediction, 2 match, 4 news, 5 video, and none for other
 * types. Helper methods fill the match and prediction cards. Listeners created here receive this
 * helper and read its context and fragment. Images load through the shared ImageLoader with option
 * sets that are built lazily and kept per helper.
 */
package com.tallario.bongda0h.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.fragments.FeedFragment;
import com.tallario.bongda0h.model.FeedItem2;

public class MatchAdapterHelper {
    private com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageListener;
    private DisplayImageOptions displayOptions;
    /**
     * Built on first use by getImageOptions and used for team logos; RGB_565 uses half the memory
     * of ARGB_8888 but has no alpha.
     */
    private DisplayImageOptions imageOptions;
    /**
     * Same caching as imageOptions, plus the no_player_img drawable while loading, on failure and
     * for an empty URI; used for the avatars of type 1 and type 2 items.
     */
    private DisplayImageOptions placeholderOptions;
    /**
     * ItemClickListener reads this fragment and the context below to start activities.
     */
    FeedFragment fragment;
    Context context;
    Bitmap bitmap;
    int position;
    public static int viewTypeCount;

    /**
     * displayOptions serves the avatars of other item types and the image-post, news and video
     * images; imageListener goes to most image loads.
     */
    public MatchAdapterHelper(DisplayImageOptions displayOptions, com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageListener, Context context, int position, FeedFragment fragment) {
        this.displayOptions = displayOptions;
        this.imageListener = imageListener;
        this.context = context;
        this.position =position;
        this.fragment = fragment;
    }

    private DisplayImageOptions getImageOptions() {
        if (imageOptions == null) {
            imageOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
        }
        return imageOptions;
    }

    private DisplayImageOptions getPlaceholderOptions() {
        if (placeholderOptions == null) {
            placeholderOptions = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.no_player_img)
                    .showImageOnLoading(R.drawable.no_player_img)
                    .showImageForEmptyUri(R.drawable.no_player_img)
                    .bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
        }
        return placeholderOptions;
    }


    /**
     * Writes the counts as decimal strings; any exception is swallowed so that binding goes on.
     */
    final void bindScore(FeedViewHolder paramHomeViewHolder, FeedItem2 paramMatchItem) {
        try {
            paramHomeViewHolder.likeCountText.setText(String.valueOf(paramMatchItem.getLikeCount()));
            paramHomeViewHolder.commentCountText.setText(String.valueOf(paramMatchItem.getCommentCount()));
        } catch (Exception e) {
        }
    }

    /**
     * Hides the like and comment bar and both dividers but still sets timeText with
     * formatDayLabel. It leaves timeText's visibility unchanged, unlike bindMatchDetail, which
     * sets it visible.
     */
    private void bindEmptyItem(FeedViewHolder paramHomeViewHolder, FeedItem2 paramMatchItem) {
        paramHomeViewHolder.commentIcon.setVisibility(View.GONE);
        paramHomeViewHolder.commentCountText.setVisibility(View.GONE);
        paramHomeViewHolder.commentButton.setVisibility(View.GONE);
        paramHomeViewHolder.likeIcon.setVisibility(View.GONE);
        paramHomeViewHolder.likeCountText.setVisibility(View.GONE);
        paramHomeViewHolder.likeButton.setVisibility(View.GONE);
        paramHomeViewHolder.actionBottomDivider.setVisibility(View.GONE);
        paramHomeViewHolder.actionTopDivider.setVisibility(View.GONE);
        paramHomeViewHolder.timeText.setText(AppUtils.formatDayLabel(paramMatchItem.getCreatedAt(), System.currentTimeMillis(), context));
    }

    /**
     * Fills the match card from getMatch(). Any style other than 1 puts eight spaces before the
     * league name. The league row is hidden when the name is empty or equals null as text in any
     * case.
     */
    private void bindTeams(FeedViewHolder paramHomeViewHolder, FeedItem2 paramMatchItem, int style) {
        String leagueName = paramMatchItem.getMatch().getLeagueName();
        if (style == 1) {
            paramHomeViewHolder.matchLeagueText.setText(leagueName);
        } else paramHomeViewHolder.matchLeagueText.setText("        " + leagueName);
        if (!paramMatchItem.getMatch().getLeagueName().isEmpty() && !paramMatchItem.getMatch().getLeagueName().equalsIgnoreCase("null")) {
            paramHomeViewHolder.matchLeagueText.setVisibility(View.VISIBLE);
        } else paramHomeViewHolder.matchLeagueText.setVisibility(View.GONE);
        paramHomeViewHolder.matchTitleText.setText(paramMatchItem.getMatch().getTitle());
        // With icons turned off, fixed football drawables replace both logos; with them on, each
        // logo is fetched by team id.
        if (AppUtils.isIconShown(context)) {
            ImageLoader.getInstance().displayImage("http://img.sportsapp.example/teams/64/" + paramMatchItem.getMatch().getHomeTeamId() + ".png",
                    paramHomeViewHolder.matchHomeLogoImage, getImageOptions(), imageListener);
            ImageLoader.getInstance().displayImage("http://img.sportsapp.example/teams/64/" + paramMatchItem.getMatch().getAwayTeamId() + ".png",
                    paramHomeViewHolder.matchAwayLogoImage, getImageOptions(), imageListener);
        } else {
            paramHomeViewHolder.matchHomeLogoImage.setImageResource(R.drawable.ic_fball_1_big);
            paramHomeViewHolder.matchAwayLogoImage.setImageResource(R.drawable.ic_fball_2_big);
        }
        paramHomeViewHolder.matchHomeTeamText.setText(paramMatchItem.getMatch().getHomeTeamName());
        paramHomeViewHolder.matchAwayTeamText.setText(paramMatchItem.getMatch().getAwayTeamName());
        paramHomeViewHolder.matchTimeText.setText(AppUtils.formatUnixTime(paramMatchItem.getMatch().getStartTime(),
                "HH:mm dd/MM/yyyy"));
    }

    /**
     * Fills the single-prediction card from getPrediction(), using the same league padding and
     * logo rules as bindTeams but never hiding the league row. Bet types 1 to 5 pick a localized
     * label; any other type leaves the label empty.
     */
    final void bindMatch(FeedViewHolder paramHomeViewHolder, FeedItem2 paramMatchItem, int style) {
        String tag = "";
        if (style == 1) {
            paramHomeViewHolder.predictionLeagueText.setText(paramMatchItem.getPrediction().getLeagueName());
        } else
            paramHomeViewHolder.predictionLeagueText.setText("        " + paramMatchItem.getPrediction().getLeagueName());

        paramHomeViewHolder.predictionTitleText.setText(paramMatchItem.getPrediction().getTitle());

        if (AppUtils.isIconShown(context)) {
            ImageLoader.getInstance().displayImage("http://img.sportsapp.example/teams/64/" + paramMatchItem.getPrediction().getHomeTeamId() + ".png",
                    paramHomeViewHolder.homeLogoImage, getImageOptions(), imageListener);
            ImageLoader.getInstance().displayImage("http://img.sportsapp.example/teams/64/" + paramMatchItem.getPrediction().getAwayTeamId() + ".png",
                    paramHomeViewHolder.awayLogoImage, getImageOptions(), imageListener);
        } else {
            paramHomeViewHolder.homeLogoImage.setImageResource(R.drawable.ic_fball_1_big);
            paramHomeViewHolder.awayLogoImage.setImageResource(R.drawable.ic_fball_2_big);
        }
        paramHomeViewHolder.homeTeamText.setText(paramMatchItem.getPrediction().getHomeTeamName());
        paramHomeViewHolder.awayTeamText.setText(paramMatchItem.getPrediction().getAwayTeamName());
        paramHomeViewHolder.predictionTimeText.setText(AppUtils.formatUnixTime(paramMatchItem.getPrediction().getStartTime(),
                "HH:mm dd/MM/yyyy"));
        switch (paramMatchItem.getPrediction().getBetType()) {
            case 1:
                tag = context.getString(R.string.chau_au);
                break;
            case 2:
                tag = context.getString(R.string.tai_xiu);
                break;
            case 3:
                tag = context.getString(R.string.chau_a);
                break;
            case 4:
                tag = context.getString(R.string.ty_so);
                break;
            case 5:
                tag = context.getString(R.string.su_kien);
                break;
        }
        paramHomeViewHolder.betTypeText.setText(tag);
        // Bet type 4 blanks the home and away slots and shows the picked score in the middle slot;
        // other types show all three options and highlight the choice.
        if (paramMatchItem.getPrediction().getBetType() != 4) {
            paramHomeViewHolder.homeOptionText.setText(paramMatchItem.getPrediction().getHomeOption());
            paramHomeViewHolder.awayOptionText.setText(paramMatchItem.getPrediction().getAwayOption());
            paramHomeViewHolder.drawOptionText.setText(paramMatchItem.getPrediction().getDrawOption());
            // the chosen option is shown in black, the others in gray
            switch (paramMatchItem.getPrediction().getChoice()) {
                // Choices 1 and 4 both mark home, 2 and 5 mark away, and 3 marks draw; 0 or any
                // other value leaves all three gray.
                case 1:
                case 4:
                    paramHomeViewHolder.homeOptionText.setTextColor(Color.BLACK);
                    paramHomeViewHolder.awayOptionText.setTextColor(context.getResources().getColor(R.color.social_feed_gray_text_time));
                    paramHomeViewHolder.drawOptionText.setTextColor(context.getResources().getColor(R.color.social_feed_gray_text_time));
                    break;
                case 2:
                case 5:
                    paramHomeViewHolder.homeOptionText.setTextColor(context.getResources().getColor(R.color.social_feed_gray_text_time));
                    paramHomeViewHolder.awayOptionText.setTextColor(Color.BLACK);
                    paramHomeViewHolder.drawOptionText.setTextColor(context.getResources().getColor(R.color.social_feed_gray_text_time));
                    break;
                case 3:
                    paramHomeViewHolder.homeOptionText.setTextColor(context.getResources().getColor(R.color.social_feed_gray_text_time));
                    paramHomeViewHolder.awayOptionText.setTextColor(context.getResources().getColor(R.color.social_feed_gray_text_time));
                    paramHomeViewHolder.drawOptionText.setTextColor(Color.BLACK);
                    break;
                case 0:
                default:
                    paramHomeViewHolder.homeOptionText.setTextColor(context.getResources().getColor(R.color.social_feed_gray_text_time));
                    paramHomeViewHolder.awayOptionText.setTextColor(context.getResources().getColor(R.color.social_feed_gray_text_time));
                    paramHomeViewHolder.drawOptionText.setTextColor(context.getResources().getColor(R.color.social_feed_gray_text_time));
                    break;
            }
        } else {
            paramHomeViewHolder.homeOptionText.setText("");
            paramHomeViewHolder.awayOptionText.setText("");
            paramHomeViewHolder.drawOptionText.setText(paramMatchItem.getPrediction().getScorePick());
        }
        // The result markers are always hidden here, so a recycled holder does not show an earlier
        // item's result.
        paramHomeViewHolder.homeResultView.setVisibility(View.GONE);
        paramHomeViewHolder.drawResultView.setVisibility(View.GONE);
        paramHomeViewHolder.awayResultView.setVisibility(View.GONE);
    }

    /**
     * Shows the action bar and time, fills the counts through bindScore, and wires the like and
     * comment clicks. The time uses formatDateWithLabels, not the formatDayLabel of bindEmptyItem.
     * style is passed only to FeedItemClickListener.
     */
    final void bindMatchDetail(FeedViewHolder paramHomeViewHolder, FeedItem2 paramMatchItem, int style) {
        paramHomeViewHolder.commentIcon.setVisibility(View.VISIBLE);
        paramHomeViewHolder.commentCountText.setVisibility(View.VISIBLE);
        paramHomeViewHolder.commentButton.setVisibility(View.VISIBLE);
        paramHomeViewHolder.likeIcon.setVisibility(View.VISIBLE);
        paramHomeViewHolder.likeCountText.setVisibility(View.VISIBLE);
        paramHomeViewHolder.likeButton.setVisibility(View.VISIBLE);
        paramHomeViewHolder.actionBottomDivider.setVisibility(View.VISIBLE);
        paramHomeViewHolder.actionTopDivider.setVisibility(View.VISIBLE);
        paramHomeViewHolder.timeText.setVisibility(View.VISIBLE);
        bindScore(paramHomeViewHolder, paramMatchItem);
        paramHomeViewHolder.timeText.setText(AppUtils.formatDateWithLabels(paramMatchItem.getCreatedAt(), System.currentTimeMillis(), context));
        paramHomeViewHolder.likeButton.setVisibility(View.VISIBLE);
        paramHomeViewHolder.likeIcon.setVisibility(View.VISIBLE);
        paramHomeViewHolder.likeCountText.setVisibility(View.VISIBLE);
        paramHomeViewHolder.likeButton.setOnClickListener(new LikeClickListener(this, paramMatchItem, paramHomeViewHolder));
        paramHomeViewHolder.commentButton.setOnClickListener(new FeedItemClickListener(this, paramMatchItem, style));
    }

    /**
     * forceSingle makes a type 1 item draw as one card instead of a pager. Every content layout is
     * hidden first because holders are recycled; without this, a row reused for another type would
     * still show its old layout.
     */
    public void bindItem(FeedViewHolder paramHomeViewHolder, FeedItem2 paramMatchItem, boolean forceSingle) {
        // An item whose user id equals this literal shows the app icon instead of a downloaded
        // avatar.
        if (!paramMatchItem.getUserId().equalsIgnoreCase("58b50ac40c57e8959a501565")) {
            // Types 1 and 2 use placeholderOptions, and all other types use displayOptions.
            if (paramMatchItem.getType() == 1 || paramMatchItem.getType() == 2) {
                ImageLoader.getInstance().displayImage("http://img.sportsapp.example/users/" + paramMatchItem.getUserId() + ".jpg", paramHomeViewHolder.avatarImage, getPlaceholderOptions(),
                        imageListener);
            } else
                ImageLoader.getInstance().displayImage("http://img.sportsapp.example/users/" + paramMatchItem.getUserId() + ".jpg", paramHomeViewHolder.avatarImage, displayOptions, imageListener);
        } else {
            paramHomeViewHolder.avatarImage.setImageResource(R.mipmap.ic_app_v2);
        }
        paramHomeViewHolder.avatarImage.setOnClickListener(new ItemClickListener(this, paramMatchItem));
        paramHomeViewHolder.userNameText.setText(paramMatchItem.getUserName());
        paramHomeViewHolder.textPostLayout.setVisibility(View.GONE);
        paramHomeViewHolder.singlePredictionLayout.setVisibility(View.GONE);
        paramHomeViewHolder.newsLayout.setVisibility(View.GONE);
        paramHomeViewHolder.imagePostLayout.setVisibility(View.GONE);
        paramHomeViewHolder.videoLayout.setVisibility(View.GONE);
        paramHomeViewHolder.predictionPagerLayout.setVisibility(View.GONE);
        paramHomeViewHolder.matchLayout.setVisibility(View.GONE);
        // Example: a type 1 item with 3 predictions and forceSingle true gets bindEmptyItem here,
        // then case 1 takes the single branch and bindMatchDetail shows the bar again. With 0
        // predictions, bindMatchDetail runs here, and then case 1 takes the pager branch and hides
        // the bar.
        if (paramMatchItem.getType() == 1 && paramMatchItem.getPrediction().getPredictions().size() > 1)
            bindEmptyItem(paramHomeViewHolder, paramMatchItem);
        else
            bindMatchDetail(paramHomeViewHolder, paramMatchItem, 0);
        switch (paramMatchItem.getType()) {
            case 6:
                paramHomeViewHolder.imagePostLayout.setVisibility(View.VISIBLE);
                paramHomeViewHolder.imagePostTitleText.setText(paramMatchItem.getImagePost().getTitle());
                paramHomeViewHolder.imagePostCaptionText.setText(paramMatchItem.getImagePost().getCaption());
                ImageLoader.getInstance().displayImage(paramMatchItem.getImagePost().getImageUrl(),
                        paramHomeViewHolder.imagePostImage, displayOptions, new ImageLoadListener(this));
                paramHomeViewHolder.imagePostImage.setOnClickListener(new ImageClickListener(this, paramHomeViewHolder, paramMatchItem));
                break;
            case 3:
                paramHomeViewHolder.textPostLayout.setVisibility(View.VISIBLE);
                paramHomeViewHolder.textPostTitleText.setText(paramMatchItem.getTextPost().getTitle());
                try {
                    // Each two-character sequence of backslash and n becomes a real line break. If
                    // this throws, the catch sets the raw content instead.
                    if (paramMatchItem.getTextPost().getContent().contains("\\n"))
                        paramHomeViewHolder.textPostContentText.setText(paramMatchItem.getTextPost().getContent().replace("\\n", "\n"));
                    else
                        paramHomeViewHolder.textPostContentText.setText(paramMatchItem.getTextPost().getContent());
                } catch (Exception e) {
                    paramHomeViewHolder.textPostContentText.setText(paramMatchItem.getTextPost().getContent());
                }
                break;
            case 1:
                // The pager is used for any prediction count other than one unless forceSingle is
                // set. It reopens at getSelectedIndex, and PagerPageChangeListener receives the
                // item.
                if (paramMatchItem.getPrediction().getPredictions().size() != 1 && !forceSingle) {
                    paramHomeViewHolder.predictionPagerLayout.setVisibility(View.VISIBLE);
                    bindEmptyItem(paramHomeViewHolder, paramMatchItem);
                    // The label is the count followed by the du_doan string, e.g. 3 and then that
                    // word.
                    paramHomeViewHolder.predictionCountText.setText(paramMatchItem.getPrediction().getPredictions().size() + " " + context.getString(R.string.du_doan));
                    paramHomeViewHolder.predictionPager.setAdapter(new FeedPagerAdapter(this, paramMatchItem));
                    paramHomeViewHolder.predictionPager.setCurrentItem(paramMatchItem.getPrediction().getSelectedIndex());
                    paramHomeViewHolder.predictionPager.setOnPageChangeListener(new PagerPageChangeListener(this, paramMatchItem));
                } else {
                    paramHomeViewHolder.singlePredictionLayout.setVisibility(View.VISIBLE);
                    bindMatchDetail(paramHomeViewHolder, paramMatchItem, 0);
                    bindMatch(paramHomeViewHolder, paramMatchItem, 0);
                }
                break;
            case 2:
                paramHomeViewHolder.matchLayout.setVisibility(View.VISIBLE);
                paramHomeViewHolder.matchLayout.setOnClickListener(new MatchClickListener(this, paramMatchItem));
                bindTeams(paramHomeViewHolder, paramMatchItem, 0);
                break;
            case 4:
                paramHomeViewHolder.newsLayout.setVisibility(View.VISIBLE);
                paramHomeViewHolder.newsTitleText.setText(paramMatchItem.getNews().getTitle());
                paramHomeViewHolder.newsSummaryText.setText(paramMatchItem.getNews().getSummary());
                paramHomeViewHolder.newsSourceText.setText(paramMatchItem.getNews().getSource());
                // News and video images load only when icons are enabled; otherwise a fixed
                // drawable is shown.
                if (AppUtils.isIconShown(context))
                    ImageLoader.getInstance().displayImage(paramMatchItem.getNews().getImageUrl(), paramHomeViewHolder.newsImage, displayOptions,
                            imageListener);
                else paramHomeViewHolder.newsImage.setImageResource(R.drawable.icon_load_news_img);
                paramHomeViewHolder.newsLayout.setOnClickListener(new NewsClickListener(this, paramMatchItem));
                break;
            case 5:
                paramHomeViewHolder.videoLayout.setVisibility(View.VISIBLE);
                paramHomeViewHolder.videoTitleText.setText(paramMatchItem.getVideo().getTitle());
                if (AppUtils.isIconShown(context))
                    ImageLoader.getInstance().displayImage(paramMatchItem.getVideo().getThumbnailUrl(), paramHomeViewHolder.videoThumbImage, displayOptions, imageListener);
                else paramHomeViewHolder.videoThumbImage.setImageResource(R.drawable.icon_load_feed_new);
                paramHomeViewHolder.videoThumbImage.setOnClickListener(new VideoClickListener(this, paramMatchItem));
                break;
            default:
                break;
        }
    }
}
