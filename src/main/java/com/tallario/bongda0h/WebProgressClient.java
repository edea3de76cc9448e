/*
 * WebViewClient that shows its own ProgressBar while a page loads and hides it when loading ends.
 * The bar is created for the activity in the constructor, and this class does not place it in any
 * layout.
 */
package com.tallario.bongda0h;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

class WebProgressClient extends WebViewClient
{

    final WebActivity activity;
    ProgressBar progressBar;

    WebProgressClient(WebActivity webactivity)
    {
        super();
        activity = webactivity;
        progressBar = new ProgressBar(activity);
    }

    @Override
    public void onPageFinished(WebView webview, String s)
    {
        progressBar.setVisibility(View.GONE);
        super.onPageFinished(webview, s);
    }

    @Override
    public void onPageStarted(WebView webview, String s, Bitmap bitmap)
    {
        progressBar.setVisibility(View.VISIBLE);
        super.onPageStarted(webview, s, bitmap);
    }
}
