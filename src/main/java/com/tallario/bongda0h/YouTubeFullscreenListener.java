/*
 * Copies the YouTube player's full-screen changes into MPlayerActivity. It calls setFullscreen and
 * records orientationState as 1 when entering full screen and 0 when leaving it.
 */
package com.tallario.bongda0h;

import com.google.android.youtube.player.YouTubePlayer.OnFullscreenListener;

class YouTubeFullscreenListener implements OnFullscreenListener {
    final YouTubeInitListener initListener;

    YouTubeFullscreenListener(YouTubeInitListener youTubeInitListener) {
        this.initListener = youTubeInitListener;
    }

    @Override
    public void onFullscreen(boolean isFullscreen) {
        this.initListener.activity.setFullscreen(isFullscreen);
        if (isFullscreen) {
            this.initListener.activity.orientationState = 1;
        } else {
            this.initListener.activity.orientationState = 0;
        }
    }
}
