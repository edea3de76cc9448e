/*
 * Package-private holder for a feed row's avatar, name, like and comment counts, time,
 * like/comment text and divider views.
 */
package com.tallario.bongda0h.adapter;

import android.view.View;
import android.widget.TextView;

import com.tallario.bongda0h.customviews.CircleImageView;

class FeedViewHolder {
    CircleImageView avatar;
    TextView name;
    TextView likeCount;
    TextView commentCount;
    TextView timeText;
    TextView likeCmText;
    View divider;
}
