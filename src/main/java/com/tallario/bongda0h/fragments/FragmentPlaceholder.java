/*
 * Empty package-private class with no members or behavior.
 */
package com.tallario.bongda0h.fragments;

class FragmentPlaceholder {
}
