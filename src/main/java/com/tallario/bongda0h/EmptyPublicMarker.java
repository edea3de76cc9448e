/*
 * Declares a public final class with no members, fields or methods.
 */
package com.tallario.bongda0h;

public final class EmptyPublicMarker {
}
