package com.supersonic.mediationsdk.sdk;

import android.app.Activity;

/**
 * Stand-in for the Supersonic mediation SDK's {@code SupersonicFactory}, not rebuilt here. The
 * agent it gives has no ad network behind it: no rewarded video is ever available.
 */
public class SupersonicFactory {
    private static final Supersonic INSTANCE = new Supersonic() {
        @Override
        public void initRewardedVideo(Activity activity, String appKey, String userId) {
        }

        @Override
        public boolean isRewardedVideoAvailable() {
            return false;
        }

        @Override
        public void showRewardedVideo() {
        }
    };

    public static Supersonic getInstance() {
        return INSTANCE;
    }
}
