package com.facebook.share.model;

/**
 * Stand-in for the Facebook SDK's {@code SharePhotoContent}, not rebuilt here. Nothing reads the
 * photos.
 */
public final class SharePhotoContent extends ShareContent {
    public static class Builder {
        public Builder addPhoto(SharePhoto photo) {
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent();
        }
    }
}
