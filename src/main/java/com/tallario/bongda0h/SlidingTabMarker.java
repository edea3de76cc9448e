/*
 * Declares an empty package-private class with no members.
 */
package com.tallario.bongda0h;

class SlidingTabMarker {
}
