/*
 * Declares an empty package-private class with no members at all.
 */
package com.tallario.bongda0h.customviews;

class EmptyPlaceholder {
}
