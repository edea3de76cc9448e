package com.f.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

/**
 * Facade: the obfuscated name of Universal Image Loader 1.9.5
 * {@code cache.disc.naming.Md5FileNameGenerator}.
 */
public class c extends Md5FileNameGenerator {
}
