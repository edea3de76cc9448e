package com.google.android.youtube.player;

/**
 * Part of the stand-in for the YouTube Android Player API, not rebuilt here: the player that the
 * stand-in view and fragment hand out. It plays nothing; a fullscreen change is reported to the
 * fullscreen listener, as the real player does.
 */
final class SilentYouTubePlayer implements YouTubePlayer {
    private OnFullscreenListener fullscreenListener;

    @Override
    public void loadVideo(String videoId) {
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void pause() {
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        if (fullscreenListener != null) {
            fullscreenListener.onFullscreen(fullscreen);
        }
    }

    @Override
    public void setOnFullscreenListener(OnFullscreenListener listener) {
        fullscreenListener = listener;
    }

    @Override
    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
    }
}
