/*
 * Caches the time and round views of one live-channel header row for reuse via the row tag.
 */
package com.tallario.bongda0h.adapter;

import android.widget.TextView;

class LiveChannelHeaderHolder2 {
	TextView timeView;
	TextView roundView;
}
