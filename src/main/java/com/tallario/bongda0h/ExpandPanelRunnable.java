/*
 * Runnable that can be posted to a view or handler and expands the activity's sliding panel. It
 * does nothing when the activity has no panel.
 */
package com.tallario.bongda0h;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class ExpandPanelRunnable implements Runnable {
    private final CmFeedActivityNew activity;

    ExpandPanelRunnable(CmFeedActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.slidingPanel != null) {
            activity.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
    }
}
