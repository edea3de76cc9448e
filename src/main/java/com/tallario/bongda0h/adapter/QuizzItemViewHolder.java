/*
 * Caches the flag, question text and frame of one quiz group row.
 */
package com.tallario.bongda0h.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

// ViewHolder to recycle views
class QuizzItemViewHolder {
    ImageView flag;
    TextView question;
    LinearLayout frame;
}
