package com.tallario.bongda0h.adapter;

import android.view.View;
import android.widget.TextView;

// ViewHolder to recycle views
class AnswerItemViewHolder {
    /**
     * Filled once at inflation and kept in the tag. frame receives the click listener.
     */
    TextView label;
    TextView answer;
    View frame;
}
