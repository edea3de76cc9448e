/*
 * Callback invoked when the controller's full-screen button is clicked.
 */
package com.tallario.bongda0h.customviews;

public interface FullScreenListener {
    public void onFullScreenClick();
}
