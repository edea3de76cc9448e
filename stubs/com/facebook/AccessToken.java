package com.facebook;

/**
 * Stand-in for the Facebook SDK's {@code AccessToken}, not rebuilt here. It only carries the id of
 * the user that the stand-in login signed in.
 */
public final class AccessToken {
    private final String userId;

    public AccessToken(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
