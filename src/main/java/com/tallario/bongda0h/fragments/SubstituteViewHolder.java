/*
 * Caches one substitute row's avatar, name, shirt, position and rating views. SubstituteAdapter
 * fills these fields after inflating a row and keeps the holder in that row's tag.
 */
package com.tallario.bongda0h.fragments;

import android.widget.TextView;

import com.tallario.bongda0h.customviews.CircleImageView;

class SubstituteViewHolder {
	
	final SubstituteAdapter adapter;
	
	SubstituteViewHolder(SubstituteAdapter _adapter) {
		adapter = _adapter;
	}
	
	CircleImageView avatarImage;
	TextView nameText;
	TextView shirtText;
	TextView positionText;
	TextView rateText;
	
}
