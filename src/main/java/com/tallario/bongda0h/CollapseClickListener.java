package com.tallario.bongda0h;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Collapses the sliding panel, or finishes the activity when there is none.
 */
class CollapseClickListener implements View.OnClickListener {
    private final CmFeedActivityNew activity;

    CollapseClickListener(CmFeedActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without a sliding panel there is nothing to collapse, so the button closes the screen
        // instead.
        if (activity.slidingPanel != null) {
            activity.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            activity.finish();
        }
    }
}
