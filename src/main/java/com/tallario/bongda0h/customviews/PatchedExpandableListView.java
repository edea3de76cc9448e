package com.tallario.bongda0h.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

public class PatchedExpandableListView extends ExpandableListView {
    boolean expanded = false;

    public PatchedExpandableListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isExpanded() {
        return expanded;
    }

    /* Workaround for ExpandableListView issue:
       sometimes ExpandableListView raises IllegalArgumentException on detaching from window */
    @Override
    protected void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
        }
        catch (IllegalArgumentException e) {
            // ignore exception
        }
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (isExpanded()) {
            // Expanded - using AT_MOST to allow the layout to set bounds
            final int expandSpec = MeasureSpec.makeMeasureSpec(0xFFFFFF, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);

            final ViewGroup.LayoutParams params = getLayoutParams();
            // Stores the full content height so the list is laid out without scrolling inside
            // itself. getLayoutParams must be non-null here, so the view needs a parent.
            params.height = getMeasuredHeight();
        }
        else {
            // Collapsed, simply call super's measure (as usual)
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Read on the next measure; this does not request a layout.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
