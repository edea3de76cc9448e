/*
 * Caches the two header TextViews in a view's tag so recycled headers skip findViewById.
 */
package com.tallario.bongda0h.adapter;

import android.widget.TextView;

class LiveChannelHeaderHolder {
    TextView timeText, roundText;
}
