package com.fyber.requesters;

import android.content.Context;

/**
 * Stand-in for the Fyber SDK's {@code RewardedVideoRequester}, not rebuilt here. There is no ad
 * network behind it: a request never finds a video, so the callback is never called.
 */
public class RewardedVideoRequester {

    public static RewardedVideoRequester create(RequestCallback callback) {
        return new RewardedVideoRequester();
    }

    public void request(Context context) {
    }
}
