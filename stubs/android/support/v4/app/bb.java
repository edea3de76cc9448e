package android.support.v4.app;

/**
 * Facade: the obfuscated name of support library 28.0.0 {@code FragmentStatePagerAdapter}. Subclasses
 * implement {@link #a(int)}, which the real {@code getItem(int)} hands on to.
 */
public abstract class bb extends FragmentStatePagerAdapter {
    public bb(FragmentManager fm) {
        super(fm);
    }

    /** getItem(position) */
    public abstract Fragment a(int position);

    @Override
    public Fragment getItem(int position) {
        return a(position);
    }
}
