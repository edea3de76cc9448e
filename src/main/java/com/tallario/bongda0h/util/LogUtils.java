/*
 * Adds no members of its own; every behaviour comes from Logger.
 */
package com.tallario.bongda0h.util;

public class LogUtils extends Logger {
}
