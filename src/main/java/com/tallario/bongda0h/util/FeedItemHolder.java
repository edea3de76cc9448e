package com.tallario.bongda0h.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallario.bongda0h.customviews.FeedViewPager;

/**
 * Holder for one item_lv_feed row, filled by FeedAdapter.bindViews. It is a FeedViewHolder so the
 * same row can be handed to MatchAdapterHelper.bindItem.
 */
public class FeedItemHolder extends FeedViewHolder {
    public RelativeLayout layoutSys, layoutBet, layoutMatch, layoutBetGroup, layoutNews, layoutPhoto, layoutVideo;
    public TextView nameView;
    public View divider;
    public TextView likeCmText;
    public View cmView, layoutLike, layoutCm, bottomView;
    public ImageView imageView;

    // Text post (type 3).
    public TextView threeTitleView, threeContentView;

    // Single prediction (type 1).
    public TextView oneTitleView, onePredictView, oneTeam1NameView, oneTeam2NameView;
    public ImageView oneTeam1Logo, oneTeam2Logo;
    public TextView oneView, oneOdd1View, oneOddVView, oneOdd2View, oneCoin1View, oneCoinVView, oneCoin2View, oneTimeView;

    // Several predictions (type 1, pager).
    public TextView oneNewTitleView;
    public FeedViewPager oneNewPager;

    // Match (type 2).
    public TextView twoTitleView, twoTeam1NameView, twoTeam2NameView;
    public ImageView twoTeam1Logo, twoTeam2Logo;
    public TextView twoView, twoTimeView;

    // News (type 4).
    public ImageView forThumbView;
    public TextView forDesView, forTitleView, forResourceView;

    // Image post and video.
    public ImageView sixImageView;
    public TextView sixDescView, sixResourceView;
    public ImageView fiveImageView;
    public TextView fiveDescView;
}
