/*
 * Groups an avatar ImageView and five TextViews as package-private fields, with no methods.
 */
package com.tallario.bongda0h.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MailHolder {
    ImageView avatar;
    TextView userName;
    TextView userComment;
    TextView userDate;
    TextView userUnread;
    TextView userTotal;
}
