/*
 * Horizontal scrolling tab strip bound to a ViewPager. setViewPager or setupWithViewPager clears
 * the TabIndicatorView strip, installs a SlidingTabPageListener on the pager and builds one tab
 * view per adapter page. Tabs come from a custom layout if setTabViewLayout ran first, and
 * otherwise from createDefaultTabView; every tab shares one SlidingTabClickListener. scrollToTab
 * scrolls to a tab's left edge minus a 24dp title offset and runs on attach for the pager's
 * current page. The indicator, divider and colorizer setters pass straight through to the strip.
 */
package com.tallario.bongda0h;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

@SuppressLint("NewApi")
public class SlidingTabLayout extends HorizontalScrollView {
    /**
     * The only child of this scroll view, added in the constructor with MATCH_PARENT width (-1)
     * and WRAP_CONTENT height (-2); every tab view is added to it.
     */
    final TabIndicatorView tabStrip;
    ViewPager viewPager;
    private int tabViewLayoutRes;
    private int tabTitleId;
    private int titleOffset;
    /**
     * 0 is the default. In mode 1 each page title is split on "/" into a title and a days line,
     * and the tab at MatchesFragment.dayOffset is highlighted. In mode 2 titles are white. Only
     * setupWithViewPager sets it.
     */
    private int tabMode = 0;
    /**
     * setOnPageChangeListener only stores this listener; the pager itself is given a
     * SlidingTabPageListener.
     */
    android.support.v4.view.ViewPager.OnPageChangeListener pageChangeListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        // 24dp converted to pixels, for example 48 px at density 2.0; scrollToTab subtracts it so
        // the selected tab stops that far from the left edge instead of flush with it.
        titleOffset = (int) (24 * getResources().getDisplayMetrics().density);

        tabStrip = new TabIndicatorView(context);
        addView(tabStrip, -1, -2);
    }

    private void populateTabStrip() {
        android.support.v4.view.PagerAdapter adapter = viewPager.getAdapter();
        SlidingTabClickListener tabClickListener = new SlidingTabClickListener(this);

        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = null;
            TextView tvDays = null;
            TextView tabTitleView = null;
            // Custom layout path: the layout must contain both the tabTitleId view and
            // R.id.tvTabTitleDays, because both are set to all caps on API 14 and above with no
            // null check.
            if (tabViewLayoutRes != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutRes, tabStrip, false);
                tabTitleView = (TextView) tabView.findViewById(tabTitleId);
                tvDays = (TextView) tabView.findViewById(R.id.tvTabTitleDays);
                if ((Build.VERSION.SDK_INT >= 14)) {
                    tabTitleView.setAllCaps(true);
                    tvDays.setAllCaps(true);
                }
                // 10dp vertical padding. Each tab is one seventh of the screen width, for example
                // 154 px on a 1080 px screen, so seven tabs fill the screen.
                int paddingValue = (int) (10 * getResources().getDisplayMetrics().density);
                int paddingValue2 = (int) (16 * getResources().getDisplayMetrics().density);
                tabView.setPadding(0, paddingValue, 0, paddingValue);
                int itemWidth = getResources().getDisplayMetrics().widthPixels;
                // Inflating with the strip as root but not attaching still supplies layout params,
                // so getLayoutParams is not null here.
                tabView.getLayoutParams().width = itemWidth / 7;
                tabView.requestLayout();
            }

            if (tabView == null) {
                tabView = createDefaultTabView(getContext());
            }

            // On the default path the created view is itself the title TextView.
            if (tabTitleView == null && TextView.class.isInstance(tabView)) {
                tabTitleView = (TextView) tabView;
            }

            tabTitleView.setText(adapter.getPageTitle(i));

            if (tabMode == 1) {
                // Example: "Mon/12" gives "Mon" as the title and "12" as the days line. This mode
                // needs a "/" in every title and the custom layout, since tvDays is only found
                // there.
                tabTitleView.setText(adapter.getPageTitle(i).toString().split("/")[0]);
                tvDays.setText(adapter.getPageTitle(i).toString().split("/")[1]);
            }

            // Highlights the tab whose index equals the static MatchesFragment.dayOffset.
            if (tabMode == 1 && i == MatchesFragment.dayOffset) {
                tabTitleView.setTextColor(getResources().getColor(R.color.new_color_active_text));
                tvDays.setTextColor(getResources().getColor(R.color.new_color_active_text));
            }

            if (tabMode == 2) {
                tabTitleView.setTextColor(getResources().getColor(R.color.white));
            }

            // One listener instance serves every tab.
            tabView.setOnClickListener(tabClickListener);

            tabStrip.addView(tabView);
        }
    }

    final void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            // Example: a tab at index 2 with left edge 300, offset 0 and titleOffset 48 gives
            // scrollTo(252, 0), while index 0 with offset 0 scrolls to its left edge with no
            // offset.
            int targetScrollX = selectedChild.getLeft() + positionOffset;

            if (tabIndex > 0 || positionOffset > 0) {
                // If we're not at the first child or are mid-scroll, apply the title offset
                targetScrollX -= titleOffset;
            }

            scrollTo(targetScrollX, 0);
        }
    }

    protected TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTypeface(Typeface.DEFAULT_BOLD);

        // Resolves the theme's selectableItemBackground so the tab shows press feedback; the
        // attribute is used only from HONEYCOMB on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            TypedValue outValue = new TypedValue();
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue,
                    true);
            textView.setBackgroundResource(outValue.resourceId);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            textView.setAllCaps(true);
        }

        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    /**
     * Must be called before setViewPager or setupWithViewPager, because tabs are only inflated
     * when those run.
     */
    public void setTabViewLayout(int layoutResId, int titleId) {
        tabViewLayoutRes = layoutResId;
        tabTitleId = titleId;
    }

    /**
     * Works like setViewPager but also sets the mode. Removing the old views first stops repeated
     * calls from duplicating tabs, and a null pager leaves the strip empty.
     */
    public void setupWithViewPager(ViewPager viewPager, int mode) {
        tabMode = mode;
        tabStrip.removeAllViews();
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.setOnPageChangeListener(new SlidingTabPageListener(this));
            populateTabStrip();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Scrolls to the pager's current page, which may be set before the view is attached.
        if (viewPager != null) {
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    public void setCustomTabColorizer(TabColorProvider tabColorizer) {
        tabStrip.setCustomColorizer(tabColorizer);
    }

    /**
     * Sets the colors to be used for indicating the divider.
     */
    public void setDividerColors(int... colors) {
        tabStrip.setDividerColors(colors);
    }

    public void setOnPageChangeListener(android.support.v4.view.ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * Sets the colors to be used for the selected tab indicator.
     */
    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    /**
     * Leaves tabMode unchanged, so the tabs are built in mode 0 unless setupWithViewPager set
     * another mode earlier.
     */
    public void setViewPager(ViewPager viewPager) {
        tabStrip.removeAllViews();
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.setOnPageChangeListener(new SlidingTabPageListener(this));
            populateTabStrip();
        }
    }
}
