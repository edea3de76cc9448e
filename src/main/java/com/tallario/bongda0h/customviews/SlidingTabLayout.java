/*
 * Shows a horizontally scrollable row of tabs for a ViewPager and keeps the row in step with the
 * pager. setViewPager or setViewPagerWithMode rebuilds the tabs in a SlidingTabStrip from the
 * adapter and installs a TabPageChangeListener, which moves the strip's indicator and calls
 * scrollToTab as pages change; each tab gets a TabClickListener that selects its page. Options
 * such as tab view ids, even distribution and the colorizer are read while the tabs are built, so
 * they should be set before the pager.
 */
package com.tallario.bongda0h.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallario.bongda0h.MatchPagerAdapter;
import com.tallario.bongda0h.MatchesFragment;
import com.tallario.bongda0h.R;

public class SlidingTabLayout extends HorizontalScrollView {
    /**
     * The single child of the scroll view; package-private so the tab listeners can read its
     * children.
     */
    final SlidingTabStrip tabStrip;
    private int tabViewLayoutId;
    private int tabViewTextViewId;

    private boolean distributeEvenly;

    /**
     * Client listener that TabPageChangeListener forwards every pager event to.
     */
    ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * 1 gives two-line title/day tabs, 2 gives small text tabs, 3 gives icon tabs, and any other
     * value gives default text tabs.
     */
    private int tabMode = 0;

    private SparseArray<String> contentDescriptions = new SparseArray<>();

    ViewPager viewPager;

    /**
     * Gap in pixels kept to the left of the selected tab when scrolling to it, set to 24 dp.
     */
    private int titleOffset;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the strip to the scroll view's width when the tabs are narrower
        // than it.
        setFillViewport(true);
        titleOffset = (int) (24 * getResources().getDisplayMetrics().density);
        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Builds one tab per adapter page in page order, so child i of the strip maps to page i;
     * TabClickListener and TabPageChangeListener rely on that.
     */
    private void populateTabStrip() {
        final PagerAdapter adapter = viewPager.getAdapter();
        final TabClickListener tabClickListener = new TabClickListener(this);

        TextView day = null;

        ImageView imageTab = null;

        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = null;
            TextView tabTitleView = null;
            // The custom layout is inflated with the strip as parent but not attached, so it gets
            // LinearLayout parameters that the width and weight changes below can modify.
            if (tabViewLayoutId != 0 && tabMode != 3) {
                // If there is a custom tab view layout id set, try and inflate it
                tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip,
                        false);
                tabTitleView = (TextView) tabView.findViewById(tabViewTextViewId);
                // This branch expects the layout to contain both the title view and a
                // tvTabTitleDays view.
                day = (TextView) tabView.findViewById(R.id.tvTabTitleDays);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    tabTitleView.setAllCaps(true);
                    day.setAllCaps(true);
                }
                int padding = (int) (8 * getResources().getDisplayMetrics().density);
                int padding2 = (int) (16 * getResources().getDisplayMetrics().density);
                tabView.setPadding(0, padding, 0, padding);
                int screenWidth = getResources().getDisplayMetrics().widthPixels;
                // Each tab takes a seventh of the screen width, for example 1080 / 7 = 154 px.
                tabView.getLayoutParams().width = screenWidth / 7;

                tabView.requestLayout();
            }
            // Icon mode uses tabViewTextViewId as the id of an ImageView.
            if (tabViewLayoutId != 0 && tabMode == 3) {
                tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip,
                        false);
                imageTab = (ImageView) tabView.findViewById(tabViewTextViewId);
                int padding = (int) (8 * getResources().getDisplayMetrics().density);
                int padding2 = (int) (8 * getResources().getDisplayMetrics().density);

                tabView.setPadding(0, padding, 0, padding);
            }
            if (tabView == null) {
                tabView = createDefaultTabView(getContext());
            }

            // The default tab view is itself the TextView that receives the title.
            if (tabTitleView == null && TextView.class.isInstance(tabView)) {
                tabTitleView = (TextView) tabView;
            }

            // A width of 0 with weight 1 gives every tab an equal share of the strip.
            if (distributeEvenly) {
                LinearLayout.LayoutParams lp =
                        (LinearLayout.LayoutParams) tabView.getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
            }

            if (tabTitleView != null) {
                tabTitleView.setText(adapter.getPageTitle(i));
            }
            tabView.setOnClickListener(tabClickListener);
            String desc = contentDescriptions.get(i, null);
            if (desc != null) {
                tabView.setContentDescription(desc);
            }

            tabStrip.addView(tabView);
            // Marks the tab of the pager's current page so its selector state shows it as
            // selected.
            if (i == viewPager.getCurrentItem()) {
                tabView.setSelected(true);
            }
            if (tabMode == 1) {

                // Mode 1 splits the page title at '/': 'A/B' puts 'A' in the title view and 'B' in
                // the day view, and the tab at MatchesFragment.dayOffset is colored red_score.
                tabTitleView.setText(adapter.getPageTitle(i).toString().split("/")[0]);
                day.setText(adapter.getPageTitle(i).toString().split("/")[1]);

                if (i == MatchesFragment.dayOffset) {
                    tabTitleView.setTextColor(getResources().getColor(R.color.red_score));

                    day.setTextColor(getResources().getColor(R.color.red_score));
                }
            } else if (tabMode == 2) {
                tabTitleView.setTextColor(getResources().getColorStateList(
                        R.color.selector_tab_text_1));
                tabTitleView.setTextSize(10);
            } else if (tabMode == 3) {
                // Mode 3 needs a MatchPagerAdapter to supply each tab's icon.
                imageTab.setImageResource(((MatchPagerAdapter) adapter).getIconResId(i));
            } else {
                tabTitleView.setTextColor(getResources().getColorStateList(
                        R.color.selector_tab_text));
            }
        }
    }

    /**
     * Scrolls so the tab at tabIndex, shifted by positionOffset pixels, sits titleOffset from the
     * left edge; out-of-range indexes do nothing. For example, at density 2 titleOffset is 48, so
     * tab 3 with left 462 and offset 0 scrolls to 414. The first tab at offset 0 is not shifted
     * and stays flush left, and scrollTo clamps to the scrollable range.
     */
    final void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }
        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;
            if (tabIndex > 0 || positionOffset > 0) {
                targetScrollX -= titleOffset;
            }
            scrollTo(targetScrollX, 0);
        }
    }

    /**
     * Fallback tab: a centered, bold 12 sp TextView with 16 dp padding on all sides, the theme's
     * selectable background on API 11 and up, and all caps on API 14 and up.
     */
    protected TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            TypedValue outValue = new TypedValue();
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
                    outValue, true);
            textView.setBackgroundResource(outValue.resourceId);
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                textView.setAllCaps(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int padding = (int) (16 * getResources().getDisplayMetrics().density);

        if (tabMode == 2) {
        }
        textView.setPadding(padding, padding, padding, padding);

        return textView;
    }

    /**
     * Must be called before the pager is set; a layout id of 0 keeps the default text tabs.
     */
    public void setTabViewIds(int tabViewLayoutId, int tabViewTextViewId) {
        this.tabViewLayoutId = tabViewLayoutId;
        this.tabViewTextViewId = tabViewTextViewId;
    }

    /**
     * Like setViewPager, but first sets the tab mode that populateTabStrip reads while building
     * tabs.
     */
    public void setViewPagerWithMode(ViewPager viewPager, int tabMode) {
        this.tabMode = tabMode;
        tabStrip.removeAllViews();

        this.viewPager = viewPager;
        if (viewPager != null) {
            // Takes the pager's single page-listener slot, so clients register through
            // setOnPageChangeListener to receive the forwarded events.
            viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
            populateTabStrip();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (viewPager != null) {
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.setCustomColorizer(tabColorizer);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * Replaces any custom colorizer with the default one, cycling through these colors.
     */
    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setIndicatorColors(colors);
    }

    public void setViewPager(ViewPager viewPager) {
        // Clears old tabs first so repeated calls don't duplicate them; tabMode keeps its previous
        // value, which is 0 unless setViewPagerWithMode set it.
        tabStrip.removeAllViews();

        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
            populateTabStrip();
        }
    }
}
