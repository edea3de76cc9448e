package com.facebook.share.model;

/**
 * Stand-in for the Facebook SDK's {@code AppInviteContent}, not rebuilt here. Nothing reads the
 * links.
 */
public final class AppInviteContent {
    public static class Builder {
        public Builder setApplinkUrl(String applinkUrl) {
            return this;
        }

        public Builder setPreviewImageUrl(String previewImageUrl) {
            return this;
        }

        public AppInviteContent build() {
            return new AppInviteContent();
        }
    }
}
