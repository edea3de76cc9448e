package com.tallario.bongda0h;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class LikeClickListener implements View.OnClickListener {

    final CmFeedActivity activity;

    LikeClickListener(CmFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shows the toggled icon at once, before the server answers. LikeFeedTask then sets the
        // final icon from the response, or restores it when the toggle fails.
        if (CmFeedActivity.feed.isLiked()) {
            activity.viewHolder.likeIcon.setBackgroundResource(R.drawable.ic_social_feed_unlike_1);
        }
        else {
            activity.viewHolder.likeIcon.setBackgroundResource(R.drawable.ic_social_feed_like);
        }
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.zoom_out_in);
        activity.viewHolder.likeIcon.startAnimation(anim);
        // This task disables the like button until the request finishes.
        new LikeFeedTask(this).execute();
    }
}
