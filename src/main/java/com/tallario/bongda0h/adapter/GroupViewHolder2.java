/*
 * Holds a predict-history group header's time and round text views, cached as the header's tag.
 */
package com.tallario.bongda0h.adapter;

import android.widget.TextView;

class GroupViewHolder2 {
	TextView time;
	TextView round;
}
