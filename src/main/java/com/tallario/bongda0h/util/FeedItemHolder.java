package com.tallario.bongda0h.util;

/**
 * Holder for one item_lv_feed row of FeedAdapter; the fields are FeedViewHolder's.
 */
public class FeedItemHolder extends FeedViewHolder {
}
