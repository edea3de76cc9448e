package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Stand-in for the YouTube Android Player API's {@code YouTubeBaseActivity}, not rebuilt here.
 */
public class YouTubeBaseActivity extends Activity {
}
