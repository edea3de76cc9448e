/*
 * Handles the like button of a feed row. Without a stored user id it shows the login-required
 * dialog. Otherwise it animates the like icon and count, then starts a LikeTask that holds this
 * listener to reach the feed, the holder and the adapter.
 */
package com.tallario.bongda0h.util;

import android.view.View;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.FeedItem2;

class LikeClickListener implements View.OnClickListener {
    final MatchAdapterHelper adapter;
    final FeedItem2 feed;
    final FeedViewHolder viewHolder;

    LikeClickListener(MatchAdapterHelper matchAdapterHelper, FeedItem2 feedItem2, FeedViewHolder feedViewHolder) {
        this.adapter = matchAdapterHelper;
        this.feed = feedItem2;
        this.viewHolder = feedViewHolder;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.hasUserId(this.adapter.context)) {
            // Own posts of type 1 cannot be liked
            if (this.feed.getType() != 1 || !this.feed.getAuthorId().equalsIgnoreCase(AppUtils.getUserId(this.adapter.context))) {
                AppUtils.animateButtonHighlight(this.adapter.context, this.viewHolder.likeIcon, this.viewHolder.likeCountText, R.drawable.ic_thumb_up_blue_24dp, R.drawable.ic_thumb_up_black_24dp);
                new LikeTask(this).execute(new Void[0]);
            }
        } else {
            DialogHelper.showLoginRequired(this.adapter.context);
        }
    }
}
