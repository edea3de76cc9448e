/*
 * Captures a list of views as one tall image and opens the photo share flow with it. The
 * background step draws each view into its own bitmap. It then stacks those bitmaps top to bottom
 * on a single canvas that is as wide as the first view and as tall as all the views together. If
 * any step throws, the exception is printed, no image is kept and nothing is shared.
 */
package com.tallario.bongda0h;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;

import com.facebook.CallbackManager;
import com.tallario.bongda0h.util.Logger;
import com.tallario.bongda0h.util.ShareHelper;

import java.util.ArrayList;

class CaptureShareTask extends AsyncTask<Void, Void, Void> {
    final EventDetailActivity activity;
    final ArrayList views;
    Bitmap shareBitmap;

    CaptureShareTask(EventDetailActivity activity, ArrayList arraylist) {
        this.activity = activity;
        views = arraylist;
    }

    protected Void doInBackground(Void avoid[]) {
        try {
            ArrayList arraylist = new ArrayList();
            ArrayList arraylist1 = new ArrayList();
            // The output width comes from the first view only. An empty list throws here, so no
            // image is made.
            int i = ((View) views.get(0)).getWidth();
            int j = 0;
            int k = 0;
            do {
                // First phase: draw each view into its own bitmap and add its height to the
                // running total j.
                if (k >= views.size()) {
                    int l = 0;
                    int i1 = 0;
                    int j1 = 0;
                    // Second phase begins once every view is drawn. For widths 480 and heights 100
                    // and 200, the bitmap is 480x300.
                    shareBitmap = Bitmap.createBitmap(i, j, android.graphics.Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(shareBitmap);
                    int k1 = 0;
                    do {
                        // When every bitmap has been placed, the drawables are painted in list
                        // order. Later ones are painted over earlier ones where they overlap.
                        if (k1 >= arraylist.size()) {
                            for (; l < arraylist1.size(); l++) {
                                ((Drawable) arraylist1.get(l)).draw(canvas);
                            }

                            break;
                        }
                        Object obj = new BitmapDrawable(activity.getResources(), (Bitmap) arraylist.get(k1));
                        int l1 = ((View) views.get(k1)).getWidth();
                        // i1 is the bottom edge and j1 the top edge of the current slot. In the
                        // example, the slots are (0,0,480,100) and then (0,100,480,300).
                        i1 += ((View) views.get(k1)).getHeight();
                        ((Drawable) (obj)).setBounds(0, j1, i, i1);
                        j1 += ((View) views.get(k1)).getHeight();
                        arraylist1.add(obj);
                        k1++;
                    } while (true);
                    break;
                }
                // Views with zero width or height make createBitmap throw, which ends the capture.
                Bitmap bitmap = Bitmap.createBitmap(((View) views.get(k)).getWidth(), ((View) views.get(k)).getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
                Canvas canvas1 = new Canvas(bitmap);
                ((View) views.get(k)).draw(canvas1);
                arraylist.add(bitmap);
                j += ((View) views.get(k)).getHeight();
                k++;
            } while (true);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    protected void onPostExecute(Void void1) {
        super.onPostExecute(void1);
        // The bitmap is null when the capture failed, and then sharing is skipped.
        if (shareBitmap != null) {
            Logger.debugLong("share", "start_share");
            ArrayList arraylist = new ArrayList();
            arraylist.add(shareBitmap);
            ShareHelper.sharePhoto(activity, shareBitmap, CallbackManager.Factory.create());
        }
    }
}
