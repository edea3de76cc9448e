/*
 * Attaches a new SwipeTouchListener, replacing any touch listener the view already had.
 */
package com.tallario.bongda0h.util;

import android.view.View;

public class SwipeUtil {

    public static void setSwipeListener(View view, SwipeListener listener) {
        view.setOnTouchListener(new SwipeTouchListener(listener));
    }

}
