package android.support.v4.view;

/**
 * Facade: the obfuscated name of support library 28.0.0 {@code ViewPager.OnPageChangeListener}
 * ({@code do} renamed, a keyword). The real callbacks hand on to the obfuscated ones the code
 * implements, so an implementer can be given to the real {@code ViewPager}.
 */
public interface do_ extends ViewPager.OnPageChangeListener {
    /** onPageScrolled */
    void a(int position, float positionOffset, int positionOffsetPixels);

    /** onPageSelected */
    void a(int position);

    /** onPageScrollStateChanged */
    void b(int state);

    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        a(position, positionOffset, positionOffsetPixels);
    }

    @Override
    default void onPageSelected(int position) {
        a(position);
    }

    @Override
    default void onPageScrollStateChanged(int state) {
        b(state);
    }
}
