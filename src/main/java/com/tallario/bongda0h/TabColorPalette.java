/*
 * Stores indicator and divider colors as arrays and repeats them across tab positions.
 */
package com.tallario.bongda0h;

class TabColorPalette implements TabColorProvider {
    private int[] indicatorColors;
    private int[] dividerColors;

    @Override
    public final int getIndicatorColor(int position) {
        // With two colors, position 3 uses index 1. A null or empty array throws instead.
        return indicatorColors[position % indicatorColors.length];
    }

    void setIndicatorColors(int... colors) {
        indicatorColors = colors;
    }

    @Override
    public final int getDividerColor(int position) {
        return dividerColors[position % dividerColors.length];
    }

    void setDividerColors(int... colors) {
        dividerColors = colors;
    }
}
