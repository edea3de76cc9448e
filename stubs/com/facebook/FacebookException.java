package com.facebook;

/**
 * Stand-in for the Facebook SDK's {@code FacebookException}, not rebuilt here. Nothing throws it.
 */
public class FacebookException extends RuntimeException {
}
