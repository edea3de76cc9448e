/*
 * A LinearLayout of tab views that also paints beneath them: a colored bar under the selected tab,
 * a thin full-width bottom border and short vertical dividers between neighboring tabs.
 * setScrollPosition supplies the selected index and the fraction scrolled toward the next tab, and
 * onDraw slides and blends the bar between the two. Colors come from customColorizer when it is
 * set and otherwise from the built-in TabColorPalette, which the two color setters edit.
 */
package com.tallario.bongda0h;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

class TabIndicatorView extends LinearLayout {
    private final int bottomBorderHeight;
    private final Paint bottomBorderPaint;
    private final int indicatorHeight;
    private final Paint indicatorPaint;
    private final float dividerHeightRatio;
    private final Paint dividerPaint;
    private final int bottomBorderColor;
    private final TabColorPalette defaultColorizer;
    private int selectedPosition;
    private float positionOffset;
    private TabColorProvider customColorizer;

    TabIndicatorView(Context pContext) {
        this(pContext, (AttributeSet) null);
    }

    TabIndicatorView(Context pContext, AttributeSet pAttributeSet) {
        super(pContext, pAttributeSet);
        // LinearLayout skips onDraw by default; without this call the bar, border and dividers
        // would not be drawn.
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        TypedValue outValue = new TypedValue();
        pContext.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        int themeForegroundColor = outValue.data;
        // The border and the default dividers reuse the theme foreground color with its alpha
        // replaced by 0x26 and 0x20.
        bottomBorderColor = withAlpha(themeForegroundColor, (byte) 0x26);
        defaultColorizer = new TabColorPalette();
        defaultColorizer.setIndicatorColors(0xFF33B5E5);
        defaultColorizer.setDividerColors(withAlpha(themeForegroundColor, (byte) 0x20));
        // Sizes scale with density: at 2.0 the border is 4 px, the bar 16 px and the divider
        // stroke 2 px.
        bottomBorderHeight = (int) (density * 2f);
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(bottomBorderColor);
        indicatorHeight = (int) (density * 8f);
        indicatorPaint = new Paint();
        dividerHeightRatio = 0.5f;
        dividerPaint = new Paint();
        dividerPaint.setStrokeWidth((int) (density * 1f));
    }

    private static int withAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * pRatio weights the first color and the remainder weights the second. Alpha is dropped, so
     * the result is always opaque.
     */
    private static int blendColors(int pColor1, int pColor2, float pRatio) {
        final float pRatio1 = pRatio;
        final float pRatio2 = (1.0f - pRatio1);
        int red = (int) ((Color.red(pColor1) * pRatio1) + (Color.red(pColor2) * pRatio2));
        int green = (int) ((Color.green(pColor1) * pRatio1) + (Color.green(pColor2) * pRatio2));
        int blue = (int) ((Color.blue(pColor1) * pRatio1) + (Color.blue(pColor2) * pRatio2));
        return Color.rgb(red, green, blue);
    }

    void setScrollPosition(int position, float positionOffset) {
        selectedPosition = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    void setCustomColorizer(TabColorProvider customColorizer) {
        this.customColorizer = customColorizer;
        invalidate();
    }

    /**
     * Both setters clear customColorizer so the edited default palette takes effect at once.
     */
    void setSelectedIndicatorColors(int... colors) {
        customColorizer = null;
        defaultColorizer.setIndicatorColors(colors);
        invalidate();
    }

    void setDividerColors(int... colors) {
        customColorizer = null;
        defaultColorizer.setDividerColors(colors);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        int childCount = getChildCount();
        // The ratio is clamped to 0..1 of the view height: 0.5 on a 48 px view gives 24 px
        // dividers starting 12 px down.
        int dividerHeightPx = (int) (Math.min(Math.max(0f, dividerHeightRatio), 1f) *
                height);
        final TabColorProvider tabColorizer = (customColorizer != null) ?
                customColorizer : defaultColorizer;

        if (childCount > 0) {
            // selectedPosition must index an existing child, since getChildAt returns null past
            // the end.
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(selectedPosition);

            // The bar moves linearly toward the next tab: an offset of 0.25 between left edges 0
            // and 200 gives 50, and its color is 25% next and 75% current.
            if (positionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    color = blendColors(nextColor, color, positionOffset);
                }

                View nextTitle = getChildAt(selectedPosition + 1);
                left = (int) (positionOffset * nextTitle.getLeft() +
                        (1.0f - positionOffset) * left);
                right = (int) (positionOffset * nextTitle.getRight() +
                        (1.0f - positionOffset) * right);
            }

            indicatorPaint.setColor(color);

            canvas.drawRect(left, height - indicatorHeight, right,
                    height, indicatorPaint);
        }
        // The border is drawn after the bar, so it covers the bar's bottom 2 dp.
        canvas.drawRect(0, height - bottomBorderHeight, getWidth(), height, bottomBorderPaint);

        int separatorTop = (height - dividerHeightPx) / 2;
        // Dividers go at the right edge of every tab except the last, so n tabs get n-1 lines.
        for (int i = 0; i < childCount - 1; i++) {
            View child = getChildAt(i);
            dividerPaint.setColor(tabColorizer.getDividerColor(i));
            canvas.drawLine(child.getRight(), separatorTop, child.getRight(),
                    separatorTop + dividerHeightPx, dividerPaint);
        }
    }
}
