/*
 * Supplies the indicator and divider color for a tab position.
 */
package com.tallario.bongda0h;

public interface TabColorProvider {
    int getIndicatorColor(int position);

    int getDividerColor(int position);
}
