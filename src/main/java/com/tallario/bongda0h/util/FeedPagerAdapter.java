/*
 * Supplies the pages of a ViewPager shown inside one feed row, where each page is a child
 * FeedItem2 from the row's pages list. instantiateItem inflates the page layout, collects its
 * views into a FeedViewHolder and hands the holder to the owning MatchAdapterHelper for binding,
 * so pages reuse the row binding code. The inflated view itself is returned as the page key, and
 * isViewFromObject and destroyItem rely on that.
 */
package com.tallario.bongda0h.util;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.FeedItem2;

class FeedPagerAdapter extends PagerAdapter {
    final MatchAdapterHelper adapter;
    /**
     * The parent row item; its pages list is the data source.
     */
    private FeedItem2 feed;

    public FeedPagerAdapter(MatchAdapterHelper matchAdapterHelper, FeedItem2 feedItem2) {
        this.adapter = matchAdapterHelper;
        this.feed = feedItem2;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public int getCount() {
        // Read from the list on every call, so the count follows whatever the list holds when the
        // pager asks.
        return this.feed.getPages().getItems().size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because the view is added to the container explicitly
        // below.
        View inflate = ((Activity)this.adapter.context).getLayoutInflater().inflate(R.layout.item_pager_bet_feed, viewGroup, false);
        FeedItem2 feedItem2 = this.feed.getPages().getItems().get(i);
        // A fresh holder is made for each page; pages are not recycled.
        FeedViewHolder feedViewHolder = new FeedViewHolder();
        feedViewHolder.predictionLeagueText = (TextView) inflate.findViewById(R.id.tvItemLvFeedOneTitle);
        feedViewHolder.betTypeText = (TextView) inflate.findViewById(R.id.tvItemLvFeedOnePredict);
        feedViewHolder.homeTeamText = (TextView) inflate.findViewById(R.id.tvItemLvFeedOneNameTeam1);
        feedViewHolder.awayTeamText = (TextView) inflate.findViewById(R.id.tvItemLvFeedOneNameTeam2);
        feedViewHolder.homeLogoImage = (ImageView) inflate.findViewById(R.id.imgItemLvFeedOneTeam1);
        feedViewHolder.awayLogoImage = (ImageView) inflate.findViewById(R.id.imgItemLvFeedOneTeam2);
        feedViewHolder.predictionTitleText = (TextView) inflate.findViewById(R.id.vItemLvFeedOne);
        feedViewHolder.homeOptionText = (TextView) inflate.findViewById(R.id.tvItemLvFeedOneOdd1);
        feedViewHolder.drawOptionText = (TextView) inflate.findViewById(R.id.tvItemLvFeedOneOddV);
        feedViewHolder.awayOptionText = (TextView) inflate.findViewById(R.id.tvItemLvFeedOneOdd2);
        feedViewHolder.homeResultView = (TextView) inflate.findViewById(R.id.tvItemLvFeedOneCoin1);
        feedViewHolder.drawResultView = (TextView) inflate.findViewById(R.id.tvItemLvFeedOneCoinV);
        feedViewHolder.awayResultView = (TextView) inflate.findViewById(R.id.tvItemLvFeedOneCoin2);
        feedViewHolder.predictionTimeText = (TextView) inflate.findViewById(R.id.tvItemLvFeedOneTime);
        feedViewHolder.likeCountText = (TextView) inflate.findViewById(R.id.tvItemLvFeedLikePager);
        feedViewHolder.commentCountText = (TextView) inflate.findViewById(R.id.tvItemLvFeedCmPager);
        feedViewHolder.actionTopDivider = inflate.findViewById(R.id.vItemLvFeedLinePager);
        feedViewHolder.likeIcon = inflate.findViewById(R.id.vItemLvFeedLikePager);
        feedViewHolder.timeText = (TextView) inflate.findViewById(R.id.tvItemLvFeedTimePager);
        feedViewHolder.commentIcon = inflate.findViewById(R.id.vItemLvFeedCmPager);
        feedViewHolder.likeButton = inflate.findViewById(R.id.layoutItemLvFeedLikePager);
        feedViewHolder.commentButton = inflate.findViewById(R.id.layoutItemLvFeedCmPager);
        feedViewHolder.actionBottomDivider = inflate.findViewById(R.id.vItemLvFeedBottomPager);
        // The constant 1 and the page index i are passed on to the adapter's binding methods,
        // which decide what they mean.
        this.adapter.bindMatch(feedViewHolder, feedItem2, 1);
        this.adapter.bindMatchDetail(feedViewHolder, feedItem2, i);
        // The pager expects instantiateItem to add the view itself; destroyItem removes it again.
        viewGroup.addView(inflate);
        return inflate;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // An identity check is enough because the key returned by instantiateItem is the view.
        return obj == view;
    }
}
