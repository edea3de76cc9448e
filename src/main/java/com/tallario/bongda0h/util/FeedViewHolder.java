package com.tallario.bongda0h.util;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder for a feed card's views. FeedAdapter.bindViews fills a whole item_lv_feed row, a page of
 * a prediction pager (FeedPagerAdapter) fills only the prediction and action-bar fields, and
 * MatchAdapterHelper binds through the same names.
 */
public class FeedViewHolder {
    // Poster and content layouts, one per feed type.
    public ImageView avatarImage;
    public TextView userNameText;
    public View textPostLayout, singlePredictionLayout, newsLayout, imagePostLayout, videoLayout,
            predictionPagerLayout, matchLayout;

    // Like and comment bar.
    public View commentIcon, commentButton, likeIcon, likeButton;
    public TextView commentCountText, likeCountText, likeCmText;
    public View actionBottomDivider, actionTopDivider;
    public TextView timeText;
    public View shareButton, footerView, menuView;

    // Match card.
    public TextView matchLeagueText, matchTitleText, matchHomeTeamText, matchAwayTeamText, matchTimeText;
    public ImageView matchHomeLogoImage, matchAwayLogoImage;

    // Single prediction card.
    public TextView predictionLeagueText, predictionTitleText, homeTeamText, awayTeamText,
            predictionTimeText, betTypeText;
    public ImageView homeLogoImage, awayLogoImage;
    public TextView homeOptionText, drawOptionText, awayOptionText;
    public View homeResultView, drawResultView, awayResultView;

    // Several predictions in a pager.
    public TextView predictionCountText;
    public ViewPager predictionPager;

    // Image, text, news and video posts.
    public ImageView imagePostImage;
    public TextView imagePostTitleText, imagePostCaptionText;
    public TextView textPostTitleText, textPostContentText;
    public ImageView newsImage;
    public TextView newsTitleText, newsSummaryText, newsSourceText;
    public ImageView videoThumbImage;
    public TextView videoTitleText;
}
