/*
 * Caches a transaction row's time, coin and note text views for reuse through the row tag.
 */
package com.tallario.bongda0h.adapter;

import android.widget.TextView;

class TransactionViewHolder {
	TextView timeView;
	TextView coinView;
	TextView noteView;
}
