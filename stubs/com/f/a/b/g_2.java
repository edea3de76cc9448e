package com.f.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Facade: the obfuscated name of Universal Image Loader 1.9.5 {@code core.ImageLoader}. Hands every
 * call on to the real {@code ImageLoader.getInstance()}, which the code also uses under its real name.
 */
public class g_2 {
    private static final g_2 instance = new g_2();

    /** getInstance() */
    public static g_2 a() {
        return instance;
    }

    /** init(configuration) */
    public void a(h configuration) {
        ImageLoader.getInstance().init(configuration.configuration);
    }

    /** displayImage(uri, imageView) */
    public void a(String uri, ImageView imageView) {
        ImageLoader.getInstance().displayImage(uri, imageView);
    }

    public void displayImage(String uri, ImageView imageView) {
        ImageLoader.getInstance().displayImage(uri, imageView);
    }

    /** displayImage(uri, imageView, options) */
    public void a(String uri, ImageView imageView, d_2 options) {
        ImageLoader.getInstance().displayImage(uri, imageView, options.options);
    }

    /** displayImage(uri, imageView, options, listener); takes the {@code com.f.a.b.f.a_2} listeners and real ones */
    public void a(String uri, ImageView imageView, d_2 options, ImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(uri, imageView, options.options, listener);
    }

    /** getMemoryCache() */
    public com.f.a.a.b.c b() {
        return new com.f.a.a.b.c(ImageLoader.getInstance().getMemoryCache());
    }

    /** getDiskCache() */
    public com.f.a.a.a.a c() {
        return new com.f.a.a.a.a(ImageLoader.getInstance().getDiskCache());
    }
}
