package com.facebook.share.model;

/**
 * Stand-in for the Facebook SDK's {@code ShareContent}, not rebuilt here: the common type of the
 * link and photo contents that {@code ShareDialog} shows.
 */
public abstract class ShareContent {
}
