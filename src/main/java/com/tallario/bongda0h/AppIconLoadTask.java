/*
 * Background task that reads the app icon bitmap from resources off the UI thread. On the UI
 * thread it then hands the bitmap to ShareHelper.sharePhoto, together with the activity's
 * callbackManager. The icon field carries the bitmap from doInBackground to onPostExecute.
 */
package com.tallario.bongda0h;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

import com.tallario.bongda0h.util.ShareHelper;

class AppIconLoadTask extends AsyncTask
{

    final TabMainActivity activity;
    Bitmap icon;

    AppIconLoadTask(TabMainActivity tabmainactivity)
    {
        super();
        activity = tabmainactivity;
    }

    protected Void loadIcon(Void avoid[])
    {
        icon = ((BitmapDrawable)activity.getResources().getDrawable(R.mipmap.ic_app_v2)).getBitmap();
        return null;
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        // Delegates to loadIcon, which ignores its argument, so passing null has no effect.
        return loadIcon(null);
    }

    protected void applyIcon(Void void1)
    {
        super.onPostExecute(void1);
        ShareHelper.sharePhoto(activity, icon, activity.callbackManager);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        applyIcon((Void)obj);
    }
}
