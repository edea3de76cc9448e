/*
 * Handles a tap on a feed row and requires a stored user id; without one it shows the
 * login-required dialog. Items whose type is not 2 open the comment screen through the fragment
 * with request code 1. Match items open MatchActivity with request code 2, so the fragment's
 * result handler can tell the two cases apart by code.
 */
package com.tallario.bongda0h.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tallario.bongda0h.CmFeedActivityNew;
import com.tallario.bongda0h.MatchActivity;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.fragments.FeedFragment;
import com.tallario.bongda0h.model.FeedItem2;

class FeedItemClickListener implements View.OnClickListener {
    final MatchAdapterHelper adapter;
    final FeedItem2 feed;
    /**
     * Index of the page inside the row's pager; only type 1 items pass it on.
     */
    final int position;

    FeedItemClickListener(MatchAdapterHelper matchAdapterHelper, FeedItem2 feedItem2, int i) {
        this.adapter = matchAdapterHelper;
        this.feed = feedItem2;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.hasUserId(this.adapter.context)) {
            Intent intent;
            Bundle bundle;
            if (this.feed.getType() != 2) {
                intent = new Intent(this.adapter.context, CmFeedActivityNew.class);
                bundle = new Bundle();
                bundle.putSerializable("dataheader", this.feed);
                // This is the row position held by the adapter, not the pager page stored in
                // position.
                bundle.putInt(CmFeedActivityNew.posExtra, this.adapter.position);
                if (this.feed.getType() == 1) {
                    bundle.putInt("intenpager", this.position);
                }
                intent.putExtras(bundle);
                this.adapter.fragment.startActivityForResult(intent, 1);
                ((Activity) this.adapter.context).overridePendingTransition(0, R.anim.zoom_in);
                return;
            }
            intent = new Intent(this.adapter.context, MatchActivity.class);
            intent.putExtra("matchid", Long.parseLong(this.feed.getMatchInfo().getId()));
            intent.putExtra("matchpos", 0);
            // The match branch stores the row in a static field on FeedFragment, whereas the
            // comment branch passes the row through the bundle.
            FeedFragment.editedPosition = this.adapter.position;
            this.adapter.fragment.startActivityForResult(intent, 2);
        } else {
            DialogHelper.showLoginRequired(this.adapter.context);
        }
    }
}
