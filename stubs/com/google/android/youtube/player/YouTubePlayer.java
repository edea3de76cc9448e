package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API's {@code YouTubePlayer}, not rebuilt here: the called
 * members and the listener types the code implements.
 */
public interface YouTubePlayer {
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean isFullscreen);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    /**
     * Lists no constants, unlike the YouTube API's ErrorReason (which has NETWORK_ERROR, for one),
     * so onError can only receive null.
     */
    enum ErrorReason {
    }

    void loadVideo(String videoId);

    boolean isPlaying();

    void pause();

    void setFullscreen(boolean fullscreen);

    void setOnFullscreenListener(OnFullscreenListener listener);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);
}
