package com.sothree.slidinguppanel;

import android.view.View;

/**
 * Facade: the obfuscated name of SlidingUpPanel 3.1.1 {@code SlidingUpPanelLayout.PanelSlideListener}.
 * The real callbacks hand on to the obfuscated ones the code implements.
 */
public interface e extends SlidingUpPanelLayout.PanelSlideListener {
    /** onPanelSlide */
    void a(View panel, float slideOffset);

    /** onPanelCollapsed */
    void b(View panel);

    /** onPanelExpanded */
    void a(View panel);

    /** onPanelAnchored */
    void c(View panel);

    /** onPanelHidden */
    void d(View panel);

    @Override
    default void onPanelSlide(View panel, float slideOffset) {
        a(panel, slideOffset);
    }

    @Override
    default void onPanelCollapsed(View panel) {
        b(panel);
    }

    @Override
    default void onPanelExpanded(View panel) {
        a(panel);
    }

    @Override
    default void onPanelAnchored(View panel) {
        c(panel);
    }

    @Override
    default void onPanelHidden(View panel) {
        d(panel);
    }
}
