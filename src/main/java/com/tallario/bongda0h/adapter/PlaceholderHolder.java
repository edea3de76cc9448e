/*
 * Declares no fields or methods, so its instances hold no state.
 */
package com.tallario.bongda0h.adapter;

class PlaceholderHolder {
}
