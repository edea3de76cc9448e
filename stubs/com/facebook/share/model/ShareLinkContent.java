package com.facebook.share.model;

import android.net.Uri;

/**
 * Stand-in for the Facebook SDK's {@code ShareLinkContent}, not rebuilt here. Nothing reads the link.
 */
public final class ShareLinkContent extends ShareContent {
    public static class Builder {
        public Builder setContentTitle(String title) {
            return this;
        }

        public Builder setContentDescription(String description) {
            return this;
        }

        public Builder setContentUrl(Uri url) {
            return this;
        }

        public Builder setImageUrl(Uri imageUrl) {
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent();
        }
    }
}
