/*
 * Holds two TextView references plus the AccumulateHistoryAdapter given at construction, which is
 * final and never changes.
 */
package com.tallario.bongda0h.adapter;

import android.widget.TextView;

class TextPairHolder {

    final AccumulateHistoryAdapter owner;
    TextView firstText;
    TextView secondText;

    TextPairHolder(AccumulateHistoryAdapter owner) {
        this.owner = owner;
    }
}
