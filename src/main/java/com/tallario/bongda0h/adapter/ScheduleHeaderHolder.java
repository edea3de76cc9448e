/*
 * Caches the time and round views of one schedule header row, stored as the row's tag.
 */
package com.tallario.bongda0h.adapter;

import android.widget.TextView;

class ScheduleHeaderHolder {
	TextView timeView;
	TextView roundView;
}
