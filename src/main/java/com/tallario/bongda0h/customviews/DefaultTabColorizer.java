/*
 * Returns indicator colors by cycling through the array set here, so position 5 with 3 colors gets
 * colors[2].
 */
package com.tallario.bongda0h.customviews;

class DefaultTabColorizer implements TabColorizer {
    private int[] colors;

    @Override
    public final int getIndicatorColor(int position) {
        return colors[position % colors.length];
    }

    void setColors(int... colors) {
        this.colors = colors;
    }
}
