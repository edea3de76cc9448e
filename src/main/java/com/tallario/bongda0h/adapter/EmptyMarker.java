/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.tallario.bongda0h.adapter;

class EmptyMarker {

}
