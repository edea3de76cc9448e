package com.fyber.requesters;

/**
 * Stand-in for the Fyber SDK's {@code RequestError}, not rebuilt here. Type only.
 */
public class RequestError {
}
