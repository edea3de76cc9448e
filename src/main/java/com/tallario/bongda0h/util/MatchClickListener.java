/*
 * Opens MatchActivity for the row's match with plain startActivity, so no result comes back and no
 * login is checked.
 */
package com.tallario.bongda0h.util;

import android.content.Intent;
import android.view.View;

import com.tallario.bongda0h.MatchActivity;
import com.tallario.bongda0h.model.FeedItem2;

class MatchClickListener implements View.OnClickListener {
    final MatchAdapterHelper adapter;
    final FeedItem2 feed;

    MatchClickListener(MatchAdapterHelper matchAdapterHelper, FeedItem2 feedItem2) {
        this.adapter = matchAdapterHelper;
        this.feed = feedItem2;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, MatchActivity.class);
        intent.putExtra("matchid", Long.parseLong(this.feed.getMatchInfo().getId()));
        // The feed-row tap sends 0 for this same extra, while this listener sends 1.
        intent.putExtra("matchpos", 1);
        this.adapter.context.startActivity(intent);
    }
}
