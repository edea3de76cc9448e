/*
 * Caches the rank and bonus text views of one reward row, so getView can skip the view lookups on
 * recycled rows.
 */
package com.tallario.bongda0h.fragments;

import android.widget.TextView;

class RewardViewHolder {
    TextView bonusView;
    final EventTopFragment fragment;
    TextView rankView;

    RewardViewHolder(EventTopFragment fragment) {
        this.fragment = fragment;
    }
}
