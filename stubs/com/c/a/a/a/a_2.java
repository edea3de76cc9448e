package com.c.a.a.a;

import com.github.amlcurran.showcaseview.targets.Target;

/**
 * Facade: the obfuscated name of ShowcaseView 5.4.3 {@code targets.Target}. Only the constant the
 * code uses, as the real value.
 */
public final class a_2 {
    /** Target.NONE */
    public static final Target a = Target.NONE;
}
