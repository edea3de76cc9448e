/*
 * Draws a touch heat map into an offscreen bitmap the size of the view. Each touch point adds a
 * faint radial gradient, and its alpha accumulates where touches overlap; blurRegion then maps the
 * alpha around that point to a heat color. The bitmap and its canvas are created on the first
 * onDraw, so touch handling relies on the view having been drawn once.
 */
package com.tallario.bongda0h.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class HeatView extends View {
    private Bitmap bitmap;
    private Canvas canvas;
    private float radius;

    public HeatView(Context context) {
        super(context);
    }

    public HeatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initBitmap() {
        // The radius is 13 dp in pixels, for example 26 px at density 2.
        radius = 13 * getResources().getDisplayMetrics().density;

        bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        // Color 0 is fully transparent, so the bitmap starts empty.
        paint.setColor(0);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    /**
     * Recolors the size-by-size square at (x, y), first shifted to lie inside the bitmap; each
     * pixel keeps its accumulated alpha, and that alpha picks its color.
     */
    private void blurRegion(float x, float y, float size) {
        if (x + size > canvas.getWidth()) x = canvas.getWidth() - size;
        if (x < 0) x = 0;
        if (y < 0) y = 0;
        if (y + size > canvas.getHeight()) y = canvas.getHeight() - size;


        int[] colors = new int[(int) (size * size)];
        bitmap.getPixels(colors, 0, (int) size, (int) x, (int) y, (int) size, (int) size);

        // Map each pixel's accumulated alpha to a heat colour
        for (int i = 0; i < colors.length; i++) {
            int alpha = colors[i] >>> 24;
            int green = 255;
            int red = 255;
            int blue = 0;

            // Alpha above 199 becomes pure red and is capped at 199.
            if (alpha > 199) {
                red = 255; green = 0; blue = 0; alpha = 199;
            } else if (199 >= alpha && alpha >= 150) {
                red = 255;
                green = 5 * (199 - alpha);
                blue = 0;
            } else if (149 >= alpha && alpha >= 100) {
                red = 255;
                green = 255;
                blue = 255 - 5 * (149 - alpha);
            }

            colors[i] = Color.argb(alpha, red, green, blue);
        }

        bitmap.setPixels(colors, 0, (int) size, (int) x, (int) y, (int) size, (int) size);
    }

    public void drawPoints(float[][] xy) {
        Log.d("radius", radius + "");
        for (int i = 0; i < xy.length; i++) {
            float x = xy[i][0], y = xy[i][1];

            // Black at alpha 10 at the center fades to fully transparent at the radius, so
            // overlapping draws add up alpha.
            RadialGradient gradient = new RadialGradient(x, y, radius,
                    Color.argb(10, 0, 0, 0), 0, Shader.TileMode.CLAMP);

            Paint paint = new Paint();
            paint.setShader(gradient);


            canvas.drawCircle(x, y, radius, paint);

            blurRegion(x - radius, y - radius, radius * 2);
        }
        invalidate();
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        if (null == bitmap) {
            initBitmap();
        }

        canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.ANTI_ALIAS_FLAG));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d("xy", event.getX() + " " + event.getY());
        // There is one entry per pointer, so multi-touch marks every finger, and every event,
        // including moves and ups, draws.
        float xy[][] = new float[event.getPointerCount()][2];

        for (int i = 0; i < xy.length; i++) {
            xy[i][0] = event.getX(i);
            xy[i][1] = event.getY(i);
        }

        drawPoints(xy);


        return true;
    }
}
