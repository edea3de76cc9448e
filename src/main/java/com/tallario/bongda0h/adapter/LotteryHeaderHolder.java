/*
 * Caches a lottery header's title and tip TextViews in the view's tag.
 */
package com.tallario.bongda0h.adapter;

import android.widget.TextView;

class LotteryHeaderHolder {
    TextView titleText, tipText;
}
