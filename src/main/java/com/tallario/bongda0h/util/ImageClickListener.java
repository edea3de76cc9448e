/*
 * Opens ImgActivity for the post image, passing the image's window position, its size and its URL
 * so the new screen can start from where the image sits. The default transition is turned off.
 */
package com.tallario.bongda0h.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tallario.bongda0h.ImgActivity;
import com.tallario.bongda0h.TabMainActivity;
import com.tallario.bongda0h.model.FeedItem2;

class ImageClickListener implements View.OnClickListener {
    final MatchAdapterHelper adapter;
    final FeedItem2 feed;
    final FeedViewHolder viewHolder;

    ImageClickListener(MatchAdapterHelper matchAdapterHelper, FeedViewHolder feedViewHolder, FeedItem2 feedItem2) {
        this.adapter = matchAdapterHelper;
        this.viewHolder = feedViewHolder;
        this.feed = feedItem2;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, ImgActivity.class);
        int[] iArr = new int[2];
        this.viewHolder.imagePostImage.getLocationInWindow(iArr);
        Logger.debugLong("postions", iArr[0] + " " + iArr[1]);
        // MatchAdapterHelper.viewTypeCount serves here as a cached toolbar Y offset. It is fetched
        // once while it is 0; if the context is not a TabMainActivity, the cast fails quietly and
        // the offset stays 0.
        if (MatchAdapterHelper.viewTypeCount == 0) {
            try {
                MatchAdapterHelper.viewTypeCount = ((TabMainActivity) this.adapter.context).getToolbarYPosition();
            } catch (Exception e) {
            }
        }
        // The y coordinate is shifted up by the toolbar offset; for example, window y 500 with an
        // offset of 120 gives 380.
        intent.putExtra("imgactivitypostions", new int[]{iArr[0], iArr[1] - MatchAdapterHelper.viewTypeCount});
        intent.putExtra("imgactivitysizes", new int[]{this.viewHolder.imagePostImage.getWidth(), this.viewHolder.imagePostImage.getHeight()});
        intent.putExtra("imgactivityurl", this.feed.getImage().getUrl());
        this.adapter.context.startActivity(intent);
        ((Activity) this.adapter.context).overridePendingTransition(0, 0);
    }
}
