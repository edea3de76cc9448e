/*
 * Opens a news item from a feed row, then logs a view-news analytics event whichever branch ran.
 * News of type 1 is handed to AppUtils.openUrl; any other type is copied into an Article and shown
 * in NewsDetailActivity.
 */
package com.tallario.bongda0h.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tallario.bongda0h.NewsDetailActivity;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.model.Article;
import com.tallario.bongda0h.model.FeedItem2;

class NewsClickListener implements View.OnClickListener {
    final MatchAdapterHelper adapter;
    final FeedItem2 feed;

    NewsClickListener(MatchAdapterHelper matchAdapterHelper, FeedItem2 feedItem2) {
        this.adapter = matchAdapterHelper;
        this.feed = feedItem2;
    }

    @Override
    public void onClick(View view) {
        if (this.feed.getNews().getType() == 1) {
            AppUtils.openUrl(this.adapter.context, this.feed.getNews().getUrl());
        } else {
            Article article = new Article();
            // The news id is parsed as a long and carried in the Article's end-time field.
            article.setEndTime(Long.parseLong(this.feed.getNews().getId()));
            article.setTitle("");
            article.setImageUrl(this.feed.getNews().getImageUrl());
            article.setBody(this.feed.getNews().getBody());
            // This replaces the news image URL set above with the feed item's own image URL, so
            // the detail screen receives the feed image.
            article.setImageUrl(this.feed.getImageUrl());
            Intent intent = new Intent(this.adapter.context, NewsDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("newsdetailid", article);
            intent.putExtras(bundle);
            this.adapter.context.startActivity(intent);
        }
        AnalyticsHelper.trackEvent((Activity) this.adapter.context, this.adapter.context.getString(R.string.category_social_newfeeds), this.adapter.context.getString(R.string.action_feed_view_news), "", 0);
    }
}
