package com.d.a;

/**
 * Stand-in for the obfuscated callback of the update checker library ({@code com.updater.core}),
 * not rebuilt here. The stand-in checker never calls it.
 */
public interface b {
    boolean a(boolean flag, boolean flag1, String s);
}
