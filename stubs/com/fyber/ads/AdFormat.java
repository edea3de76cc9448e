package com.fyber.ads;

/**
 * Stand-in for the Fyber SDK's {@code AdFormat}, not rebuilt here. Type only.
 */
public enum AdFormat {
}
