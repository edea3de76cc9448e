package com.facebook;

/**
 * Stand-in for the Facebook SDK's {@code GraphResponse}, not rebuilt here. Type only.
 */
public class GraphResponse {
}
