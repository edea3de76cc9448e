/*
 * Plays a feed video. YouTube videos go to YPlayerActivity and all others go to
 * MPlayerActivityFeed with the MP4 URL; in both cases a video-playback analytics event is logged
 * afterwards.
 */
package com.tallario.bongda0h.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tallario.bongda0h.MPlayerActivityFeed;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.YPlayerActivity;
import com.tallario.bongda0h.model.FeedItem2;

import java.util.ArrayList;

class VideoClickListener implements View.OnClickListener {
    final MatchAdapterHelper adapter;
    final FeedItem2 feed;

    VideoClickListener(MatchAdapterHelper matchAdapterHelper, FeedItem2 feedItem2) {
        this.adapter = matchAdapterHelper;
        this.feed = feedItem2;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        if (this.feed.getVideo().isYoutube()) {
            intent = new Intent(this.adapter.context, YPlayerActivity.class);
            ArrayList arrayList = new ArrayList();
            // Both players take a one-element list under "KEY_URL_Y" whose entry is the URL joined
            // to itself around a fixed marker; the other branch builds the same format from the
            // MP4 URL.
            arrayList.add(this.feed.getVideo().getYoutubeUrl() + "@rain143bk@" + this.feed.getVideo().getYoutubeUrl());
            intent.putExtra("KEY_URL_Y", arrayList);
            this.adapter.context.startActivity(intent);
        } else {
            intent = new Intent(this.adapter.context, MPlayerActivityFeed.class);
            ArrayList arrayList2 = new ArrayList();
            arrayList2.add(this.feed.getVideo().getMp4Url() + "@rain143bk@" + this.feed.getVideo().getMp4Url());
            intent.putExtra("KEY_URL_Y", arrayList2);
            this.adapter.context.startActivity(intent);
        }
        AnalyticsHelper.trackEvent((Activity) this.adapter.context, this.adapter.context.getString(R.string.category_social_newfeeds), this.adapter.context.getString(R.string.action_feed_play_video), "", 0);
    }
}
