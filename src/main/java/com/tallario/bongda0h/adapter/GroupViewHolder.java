/*
 * Caches the header row's views so recycled headers skip findViewById.
 */
package com.tallario.bongda0h.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class GroupViewHolder {
	TextView title; 
    ImageView logo;
    View followButton;
    ImageView followIcon ;
}
