/*
 * Caches one row's comment and reply layouts and their text and time views for MailDetailAdapter.
 */
package com.tallario.bongda0h.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class MailDetailHolder {
    RelativeLayout commentLayout;
    RelativeLayout replyLayout;
    TextView commentText;
    TextView commentTime;
    TextView replyText;
    TextView replyTime;
}
