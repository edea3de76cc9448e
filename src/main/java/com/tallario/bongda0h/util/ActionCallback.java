/*
 * Callback whose one method runs an action, taking and returning nothing.
 */
package com.tallario.bongda0h.util;

public interface ActionCallback {
    void perform();
}
