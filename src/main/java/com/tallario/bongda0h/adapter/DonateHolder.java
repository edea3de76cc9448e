/*
 * Holds the three label views of one donation row, plus the adapter that created it.
 */
package com.tallario.bongda0h.adapter;

import android.widget.TextView;

class DonateHolder {
    
    TextView vipLabel;
    TextView contentLabel;
    TextView backgroundLabel;

    final DonateAdapter adapter;

    DonateHolder(DonateAdapter donateAdapter) {
        adapter = donateAdapter;
    }

}
