/*
 * Caches a prize row's label and value TextViews in the row's tag.
 */
package com.tallario.bongda0h.adapter;

import android.widget.TextView;

class LotteryRowHolder {
    TextView titleText, valueText;
}
