/*
 * Likes the open feed optimistically: the button highlight, the count and the liked status all
 * change at once. LikeFeedTask2 then sends the like and undoes these changes if the server does
 * not confirm it.
 */
package com.tallario.bongda0h;

import android.view.View;

import com.tallario.bongda0h.util.AppUtils;

/**
 * Listener for the like button.
 */
class LikeClickListener2 implements View.OnClickListener {
    final CmFeedActivityNew activity;

    LikeClickListener2(CmFeedActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Returns early when the feed is already liked.
        if (CmFeedActivityNew.feed.getLikeStatus() == 1) {
            return;
        }

        AppUtils.animateButtonHighlight(activity, activity.likeView, activity.likeCountView,
                R.drawable.ic_thumb_up_blue_24dp, R.drawable.ic_thumb_up_black_24dp);

        // Count and status change before the task starts, e.g. a count of 4 shows as 5
        // immediately.
        CmFeedActivityNew.feed.setLikeCount(CmFeedActivityNew.feed.getLikeCount() + 1);
        CmFeedActivityNew.feed.setLikeStatus(1);
        activity.updateCounters();
        new LikeFeedTask2(this).execute();
    }
}
