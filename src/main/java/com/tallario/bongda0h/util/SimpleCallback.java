/*
 * Single callback with no arguments, signalling that an operation has finished.
 */
package com.tallario.bongda0h.util;

public interface SimpleCallback {

    void onResult();
}
