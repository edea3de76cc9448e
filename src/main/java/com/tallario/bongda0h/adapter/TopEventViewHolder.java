/*
 * Holds one TopEventListAdapter row's views, stored in the row's tag so recycled rows skip
 * findViewById.
 */
package com.tallario.bongda0h.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TopEventViewHolder {
        TextView nameView;
        TextView rankView;
        TextView scoreWinView;
        TextView scoreLoseView;
        TextView winView;
        TextView loseView;

        ImageView avatarView;
        ImageView coinView;
    }
