package android.support.v4.app;

/**
 * Facade: the obfuscated name of support library 28.0.0 {@code FragmentPagerAdapter}. Subclasses
 * implement {@link #a(int)}, which the real {@code getItem(int)} hands on to.
 */
public abstract class az extends FragmentPagerAdapter {
    public az(FragmentManager fm) {
        super(fm);
    }

    /** getItem(position) */
    public abstract Fragment a(int position);

    @Override
    public Fragment getItem(int position) {
        return a(position);
    }
}
