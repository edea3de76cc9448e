package com.tallario.bongda0h;

import android.view.View;

import com.sothree.slidinguppanel.e;

/**
 * Sliding panel listener; b(View) finishes the activity with a zoom-out transition.
 */
class PanelListener implements e {
    private final CmFeedActivityNew activity;

    PanelListener(CmFeedActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void a(View view) {

    }

    @Override
    public void a(View view, float v) {

    }

    /**
     * Finishes first, then overrides the pending transition so the exit uses zoom_out instead of
     * the default animation.
     */
    @Override
    public void b(View view) {
        activity.finish();
        activity.overridePendingTransition(R.anim.zoom_out, 0);
    }

    @Override
    public void c(View view) {

    }

    @Override
    public void d(View view) {

    }
}
