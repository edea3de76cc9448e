/*
 * Finds the clicked view among tabStrip's children by identity and shows that page in viewPager. A
 * view that is not found changes nothing.
 */
package com.tallario.bongda0h;

import android.view.View;

class SlidingTabClickListener implements View.OnClickListener {
    final SlidingTabLayout layout;

    SlidingTabClickListener(SlidingTabLayout pLayout) {
        layout = pLayout;
    }

    @Override
    public void onClick(View v) {
        int tabCount = layout.tabStrip.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            if (v == layout.tabStrip.getChildAt(i)) {
                layout.viewPager.setCurrentItem(i);
                break;
            }
        }
    }
}
