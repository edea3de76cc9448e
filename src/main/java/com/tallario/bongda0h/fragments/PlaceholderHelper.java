/*
 * An empty package-private class with no fields or methods.
 */
package com.tallario.bongda0h.fragments;

class PlaceholderHelper {
}
