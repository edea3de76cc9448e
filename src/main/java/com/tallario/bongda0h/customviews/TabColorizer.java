/*
 * Supplies the indicator color to draw for a given tab position.
 */
package com.tallario.bongda0h.customviews;

public interface TabColorizer {
    public int getIndicatorColor(int position);
}
