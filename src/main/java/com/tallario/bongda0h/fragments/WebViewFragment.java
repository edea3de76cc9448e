/*
 * Fragment that shows a JavaScript-enabled WebView loading the static url field, titled by the
 * static title field, with back, forward and refresh actions in its options menu. newInstance
 * stores a section number in the arguments; onCreateView reads it, skips the menu for section 143,
 * and hands the fragment to WebFragmentClient, which reads sectionNumber and progressBar. Because
 * url and title are static, callers set them before the view is created, and every instance shares
 * them.
 */
package com.tallario.bongda0h.fragments;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.util.AppUtils;

public class WebViewFragment extends Fragment {

    /**
     * Bundle key for the section number; newInstance writes it and onCreateView reads it.
     */
    private static String sectionArgKey = "ARG_SECTION_NUMBER";
    /**
     * Shared by all instances; if null when the view is created, the hosting activity is finished
     * instead of loading a page.
     */
    public static String url;
    public static String title;
    private WebView webView;
    ProgressBar progressBar;
    int sectionNumber;

    public static WebViewFragment newInstance(int sectionNumber) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putInt(sectionArgKey, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    private void setActionBarTitle() {
      // title is concatenated into HTML, so markup in it is parsed as well; a null title shows as
      // the text "null".
      getSupportActionBar().setTitle(Html.fromHtml("<font color=#ffffff>" + title + "</font>"));
    }

    private android.support.v7.app.ActionBar getSupportActionBar() {
        // The cast requires the host to be an AppCompatActivity, otherwise it throws
        // ClassCastException.
        return ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.web, menu);

        // The title is set only while the menu is built, so section 143, which never requests a
        // menu, does not get its title set here.
        setActionBarTitle();

        MenuItem goBack = menu.findItem(R.id.action_back_web);
        MenuItem go = menu.findItem(R.id.action_go_web);
        MenuItem refresh = menu.findItem(R.id.action_refresh_web);

        goBack.setIcon(AppUtils.getTintedDrawable(getActivity(), R.drawable.btn_web_back, R.color.white));
        go.setIcon(AppUtils.getTintedDrawable(getActivity(), R.drawable.btn_web_forward, R.color.white));
        refresh.setIcon(AppUtils.getTintedDrawable(getActivity(), R.drawable.btn_web_refresh, R.color.white));

        super.onCreateOptionsMenu(menu, inflater);
    }

    @JavascriptInterface
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Throws if the fragment was not created through newInstance, since getArguments() is then
        // null.
        sectionNumber = getArguments().getInt(sectionArgKey);

        // Section 143 has no options menu
        if (sectionNumber != 143) {
            setHasOptionsMenu(true);
        }

        View rootView = inflater.inflate(R.layout.fragment_web, container, false);

        webView = (WebView) rootView.findViewById(R.id.webView);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setUseWideViewPort(true);
        // Caching is turned off only above JELLY_BEAN_MR2 (API 18); older devices keep the default
        // cache mode.
        if (Build.VERSION_CODES.JELLY_BEAN_MR2 < Build.VERSION.SDK_INT) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        webView.setWebViewClient(new WebFragmentClient(this));
        // Assigned before loadUrl runs, so WebFragmentClient's page callbacks find it set.
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBarWeb);

        if (url != null) {
            webView.loadUrl(url);
        } else {
            if (getActivity() != null) {
                // With no url there is nothing to show, so the host activity is closed; the view
                // is still returned.
                getActivity().finish();
            }
        }

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean success = false;

        switch (item.getItemId()) {
            case R.id.action_back_web:
                try {
                    webView.goBack();
                } catch (Exception ignored) {
                }
                success = true;
                break;
            case R.id.action_go_web:
                try {
                    webView.goForward();
                } catch (Exception ignored) {
                }
                success = true;
                break;
            case R.id.action_refresh_web:
                try {
                    // Refresh reloads by loading the current url again; for all three actions any
                    // exception is ignored and the item still counts as handled.
                    webView.loadUrl(webView.getUrl());
                } catch (Exception ignored) {
                }
                success = true;
                break;

            default:
                success = super.onOptionsItemSelected(item);
        }

        return success;
    }

    @Override
    public void onStop() {
        // Reports the activity stop to Google Analytics on every fragment stop, before the
        // superclass handles it.
        GoogleAnalytics.getInstance(getActivity()).reportActivityStop(getActivity());

        super.onStop();
    }
}
