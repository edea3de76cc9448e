package com.facebook.ads;

import android.view.View;

import java.util.List;

/**
 * Stand-in for the Facebook Audience Network {@code NativeAd}, not rebuilt here. No ad ever loads:
 * every text and image is empty and nothing is registered.
 */
public class NativeAd {
    public static class Image {
        public String getUrl() {
            return null;
        }
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdBody() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public Image getAdIcon() {
        return null;
    }

    public Image getAdCoverImage() {
        return null;
    }

    public void registerViewForInteraction(View view, List<View> clickViews) {
    }
}
