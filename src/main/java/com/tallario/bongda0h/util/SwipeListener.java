/*
 * Directions that SwipeTouchListener reports; one gesture may fire one horizontal and one vertical
 * call.
 */
package com.tallario.bongda0h.util;

public interface SwipeListener {
    void onSwipeRight();

    void onSwipeLeft();

    void onSwipeDown();

    void onSwipeUp();
}
