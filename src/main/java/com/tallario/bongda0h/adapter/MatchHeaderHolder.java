/*
 * Caches a schedule header's time and round text views for reuse.
 */
package com.tallario.bongda0h.adapter;

import android.widget.TextView;

class MatchHeaderHolder
{
	TextView timeText;
	TextView roundText;
}
