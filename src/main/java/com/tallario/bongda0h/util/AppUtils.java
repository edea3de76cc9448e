package com.tallario.bongda0h.util;

import com.tallario.bongda0h.model.LiveStatus;

public class AppUtils extends UserSession {
	/** The open match as the match screen's 20 s header refresh last fetched it (match/<id>). */
	public static LiveStatus liveStatus;
}
