/*
 * Caches one followed-user row's avatar and text views so FollowedUserAdapter looks each up once
 * per inflated row.
 */
package com.tallario.bongda0h.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FollowedUserViewHolder {
	ImageView avatarView;
	TextView nameView;
	TextView levelView;
	TextView rateView;
	TextView titleView;
}
