/*
 * Overrides video view measurement with a fixed pixel size supplied by setVideoSize and ignores
 * the parent's measure specs; until that call both dimensions are 0, so the view measures as 0 by
 * 0.
 */
package com.tallario.bongda0h.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class CustomVideoView extends VideoView {
    private int width = 0;
    private int height = 0;

    public CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomVideoView(Context context) {
        super(context);
    }

    /**
     * Only stores the size, which takes effect at the next measure pass, for example after
     * requestLayout.
     */
    public void setVideoSize(final int width_, final int height_) {
        height = height_;
        width = width_;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
