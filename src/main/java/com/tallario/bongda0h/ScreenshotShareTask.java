/*
 * Builds one tall bitmap from a list of views on a background thread and, when that works, passes
 * it to ShareHelper.sharePhoto along with a new Facebook CallbackManager. Views are drawn in list
 * order. An empty list or a zero width or height makes a call here throw; the exception is
 * printed, screenshot stays null and nothing is shared.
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

/**
 * Draws each view into its own bitmap and stacks them top to bottom into one screenshot as wide as
 * the first view, and shares it as a photo.
 */
class ScreenshotShareTask extends AsyncTask<Void, Void, Void> {
	@Override
	protected Void doInBackground(Void... vo) {
		try {
			ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
			ArrayList<Drawable> allBmDrawables = new ArrayList<Drawable>();
			int out_w = 0;
			int out_h = 0;
			out_w = views.get(0).getWidth();
			for (int i = 0; i < views.size(); i++) {
				Bitmap b = Bitmap.createBitmap(views.get(i).getWidth(), views
						.get(i).getHeight(), Bitmap.Config.ARGB_8888);
				Canvas c = new Canvas(b);
				views.get(i).draw(c);
				bitmaps.add(b);
				out_h += views.get(i).getHeight();
			}
			// Example: views of 1080x200 and 1080x600 give a 1080x800 image.
			screenshot = Bitmap.createBitmap(out_w, out_h, Bitmap.Config.ARGB_8888);
			Canvas comboImage = new Canvas(screenshot);

			// stack the captured views vertically, each at full width
			int top = 0;
			int bottom = 0;
			for (int i = 0; i < bitmaps.size(); i++) {
				Drawable bmpDrawable = new BitmapDrawable(
						activity.getResources(), bitmaps.get(i));
				views.get(i).getWidth();
				bottom += views.get(i).getHeight();
				// Bounds always use the first view's width, so a narrower or wider view is scaled
				// to it; in the example, the second view covers y 200 to 800.
				bmpDrawable.setBounds(0, top, out_w, bottom);
				top += views.get(i).getHeight();
				allBmDrawables.add(bmpDrawable);
			}

			for (int i = 0; i < allBmDrawables.size(); i++) {
				allBmDrawables.get(i).draw(comboImage);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		if (screenshot != null) {
			Logger.debugLong("share", "start_share");
			ArrayList<Bitmap> images = new ArrayList<Bitmap>();
			images.add(screenshot);
			ShareHelper.sharePhoto(activity, screenshot, CallbackManager.Factory.create());
		}
	}

	ScreenshotShareTask(MatchActivity act, ArrayList<View> v) {
		activity = act;
		views = v;
	}

	MatchActivity activity;

	Bitmap screenshot;
	final ArrayList<View> views;
}
