package com.sothree.slidinguppanel;

/**
 * Facade: the obfuscated name of SlidingUpPanel 3.1.1 {@code SlidingUpPanelLayout.PanelState}.
 * Only the constant the code uses, as the real value.
 */
public final class f {
    public static final SlidingUpPanelLayout.PanelState COLLAPSED = SlidingUpPanelLayout.PanelState.COLLAPSED;
}
