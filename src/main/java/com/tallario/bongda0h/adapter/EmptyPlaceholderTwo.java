/*
 * Declares a second package-private class with no members or behavior.
 */
package com.tallario.bongda0h.adapter;

class EmptyPlaceholderTwo {

}
