/*
 * Reacts to changes in the sliding panel's state. Only a collapse does anything; the other
 * callbacks are empty.
 */
package com.tallario.bongda0h;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Sliding panel listener; onPanelCollapsed(View) finishes the activity with a zoom-out transition.
 */
class PanelListener implements SlidingUpPanelLayout.PanelSlideListener {
    private final CmFeedActivityNew activity;

    PanelListener(CmFeedActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelExpanded(View view) {

    }

    @Override
    public void onPanelSlide(View view, float v) {

    }

    @Override
    public void onPanelCollapsed(View view) {
        activity.finish();
        // Called right after finish() so that the zoom-out animation is used when this activity
        // leaves the screen.
        activity.overridePendingTransition(R.anim.zoom_out, 0);
    }

    @Override
    public void onPanelAnchored(View view) {

    }

    @Override
    public void onPanelHidden(View view) {

    }
}
