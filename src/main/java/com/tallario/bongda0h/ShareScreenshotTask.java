/*
 * The capture runs in onPreExecute on the UI thread, where views can be drawn, and doInBackground
 * does nothing. onPostExecute then hands screenshot, the only state the steps share, to
 * ShareHelper.sharePhoto with the activity's callbackManager. Sharing is skipped when no
 * screenshot was built.
 */
package com.tallario.bongda0h;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.util.Logger;
import com.tallario.bongda0h.util.ShareHelper;

import java.util.ArrayList;

/**
 * Renders the given views into one bitmap, stacked top to bottom in list order, and shares it
 * as a photo.
 */
class ShareScreenshotTask extends AsyncTask<Void, Void, Void> {
    final TabMainActivity activity;
    /**
     * A raw list of View objects. Each element is cast to View on use, so an element of any other
     * type throws during capture.
     */
    final ArrayList views;
    Bitmap screenshot;

    ShareScreenshotTask(TabMainActivity pActivity, ArrayList pViews) {
        activity = pActivity;
        views = pViews;
    }

    /**
     * UI thread. An empty list, or a view with zero width or height, throws here and
     * leaves screenshot null.
     */
    protected Void captureViews(Void... voids) {
        try {
            ArrayList bitmaps = new ArrayList();
            ArrayList drawables = new ArrayList();
            int width = 0;
            int height = 0;
            // The combined width comes from the first view only, while the height is the sum of
            // all heights: views of 720x100 and 720x300 give a 720x400 result.
            width += ((View) views.get(0)).getWidth();
            for (int i = 0; i < views.size(); i++) {
                // Every view bitmap stays in memory alongside the combined one until capture ends.
                // At 4 bytes per ARGB_8888 pixel, the 720x400 result alone takes 1,152,000 bytes.
                Bitmap b = Bitmap.createBitmap(((View) views.get(i)).getWidth(), ((View) views.get(i)).getHeight(), Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(b);
                ((View) views.get(i)).draw(c);
                bitmaps.add(b);
                height += ((View) views.get(i)).getHeight();
            }
            screenshot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(screenshot);
            int left = 0;
            int top = 0;
            int bottom = 0;
            // Stack the captured views vertically, each stretched to the first view's width
            for (int i = 0; i < bitmaps.size(); i++) {
                Drawable d = new BitmapDrawable(activity.getResources(), (Bitmap) bitmaps.get(i));
                ((View) views.get(i)).getWidth();
                bottom += ((View) views.get(i)).getHeight();
                // top trails bottom by one view: for those heights the bounds are 0..100 and then
                // 100..400.
                d.setBounds(left, top, width, bottom);
                top += ((View) views.get(i)).getHeight();
                drawables.add(d);
            }
            for (int i = 0; i < drawables.size(); i++) {
                ((Drawable) drawables.get(i)).draw(canvas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void shareScreenshot(Void result) {
        super.onPostExecute(result);
        if (screenshot != null) {
            Logger.debugLong("share", "start_share");
            ArrayList<Bitmap> shareBitmaps = new ArrayList<Bitmap>();
            shareBitmaps.add(screenshot);
            ShareHelper.sharePhoto(activity, screenshot, activity.callbackManager);
        }
    }

    @Override
    protected void onPreExecute() {
        this.captureViews();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        this.shareScreenshot(result);
    }
}
