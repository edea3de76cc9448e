/*
 * Holds view references for a row with two comment slots, each with like layout, avatar, name,
 * comment, date, like text and count, plus a divider.
 */
package com.tallario.bongda0h.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallario.bongda0h.customviews.CircleImageView;

class LayoutHolder {
	
	RelativeLayout likeLayout;
	
	RelativeLayout likeLayout2;
	
	CircleImageView avatar;
	
	CircleImageView avatar2;

	TextView userName, comment, date, likeCount, likeText, userName2, comment2, date2, likeText2, likeCount2;
	
	View divider;
}
