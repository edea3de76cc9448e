/*
 * Adds no members of its own; every behaviour comes from UserSession.
 */
package com.tallario.bongda0h.util;

public class CommonUtils extends UserSession {
}
