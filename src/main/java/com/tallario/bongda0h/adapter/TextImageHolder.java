/*
 * Holds one ImageView and one TextView reference, with no behavior.
 */
package com.tallario.bongda0h.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TextImageHolder {

    ImageView icon;
    TextView label;
}
