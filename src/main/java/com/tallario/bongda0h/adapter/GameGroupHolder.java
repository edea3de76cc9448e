/*
 * Caches the header subviews that GameEventAdapter.getGroupView finds once and then reuses through
 * the view's tag.
 */
package com.tallario.bongda0h.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class GameGroupHolder {

    ImageView flagView;
    TextView urlView;
    TextView nameView;
    ImageView avatarView;
    TextView scoreWinView;
    TextView scoreLostView;
    RelativeLayout scoreLayout;
}
