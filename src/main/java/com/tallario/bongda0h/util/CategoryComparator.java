/*
 * Adds no members of its own, so it behaves exactly as AsComparator does.
 */
package com.tallario.bongda0h.util;

public class CategoryComparator extends AsComparator {
}
