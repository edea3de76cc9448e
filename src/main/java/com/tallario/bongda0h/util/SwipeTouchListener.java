/*
 * Turns a touch gesture into swipe callbacks by comparing where the finger went down with where it
 * lifted, and logs each action. The four checks are independent, so one gesture can report a
 * horizontal and a vertical swipe together.
 */
package com.tallario.bongda0h.util;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

final class SwipeTouchListener implements View.OnTouchListener {
    final SwipeListener listener;

    /**
     * Start of the current gesture, written on DOWN and read on UP.
     */
    float downX;
    float downY;

    SwipeTouchListener(SwipeListener swipeListener) {
        listener = swipeListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent touchEvent) {
        // Pixel distances the finger must exceed: more than 150 sideways, more than 50 vertically.
        float px = 150F;
        float py = 50F;

        switch (touchEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = touchEvent.getX();
                downY = touchEvent.getY();
                Log.d("====Touch: ", "==Action was DOWN");
                break;

            case MotionEvent.ACTION_MOVE:
                Log.d("====Touch: ", "==Action was MOVE");
                break;

            case MotionEvent.ACTION_UP:
                // Down at (100, 400) and up at (300, 420) is 200 right and 20 down, so only
                // onSwipeRight fires.
                float upX = touchEvent.getX();
                float upY = touchEvent.getY();
                Log.d("====Touch: ", "==Action was UP");

                // swipe horizontal?
                if (downX < upX - px) {  // left to right
                    listener.onSwipeRight();
                    Log.d("====Touch: ", "==Left to Right swipe performed");
                }
                if (downX > upX + px) {     // right to left
                    listener.onSwipeLeft();
                    Log.d("====Touch: ", "==Right to Left swipe performed");
                }
                // swipe vertical?
                if (downY < upY - py) {     // up to down
                    listener.onSwipeDown();
                    Log.d("====Touch: ", "==Up to Down swipe performed");
                }
                if (downY > upY + py) {     // down to up
                    listener.onSwipeUp();
                    Log.d("====Touch: ", "==Down to Up swipe performed");
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                Log.d("====Touch: ", "==Action was CANCEL");
                break;

            case MotionEvent.ACTION_OUTSIDE:
                Log.d("====Touch: ", "==Movement occurred outside bounds of current screen element");
                break;
        }
        // Returning false leaves the event to the view's own handling, so UP arrives only if that
        // handling keeps the gesture.
        return false;
    }
}
