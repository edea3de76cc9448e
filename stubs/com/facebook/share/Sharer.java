package com.facebook.share;

/**
 * Stand-in for the Facebook SDK's {@code Sharer}, not rebuilt here. Type of the share result only.
 */
public interface Sharer {
    final class Result {
        public Result() {
        }
    }
}
