/*
 * Shows one article's detail page. onCreate sets up a toolbar with a white back arrow, binds the
 * views and fills the title, time and description from the Article in the "newsdetailid" extra. It
 * then switches to the loading state and starts a NewsDetailLoadTask built with this activity.
 * showLoading and showContent are opposite view states: the first hides the web view, source,
 * content and related list and shows the progress bar, and the second reverses each of those. The
 * action bar title is the article title in white, set when the options menu is created.
 */
package com.tallario.bongda0h;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tallario.bongda0h.model.Article;
import com.tallario.bongda0h.util.AppUtils;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class NewsDetailActivity extends android.support.v7.app.AppCompatActivity {

    Article newsItem;
    ListView relatedListView;
    WebView webView;
    TextView sourceView, contentView;
    private TextView titleView, timeView, descView;
    ArrayList<Article> relatedNews;
    View relatedLayout;
    ProgressBar progressBar;

    private void showLoading() {
        webView.setVisibility(View.GONE);
        sourceView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        relatedListView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Package-private and final, so other classes in this package can call it and subclasses
     * cannot change it.
     */
    final void showContent() {
        webView.setVisibility(View.VISIBLE);
        sourceView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.VISIBLE);
        relatedListView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_news_detail);

        Toolbar toolbarPlayer = (Toolbar) findViewById(R.id.tool_bar_news_detail);
        setSupportActionBar(toolbarPlayer);

        // The stock back arrow is tinted white; SRC_ATOP keeps the arrow's shape and replaces only
        // its colour.
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        toolbarPlayer.setNavigationIcon(upArrow);
        toolbarPlayer.setNavigationOnClickListener(new NewsBackClickListener(this));

        relatedListView = (ListView) findViewById(R.id.lvAcNewsDetail);
        webView = (WebView) findViewById(R.id.webViewAcNewsDetail);
        titleView = (TextView) findViewById(R.id.tvAcNewsDetailTitle);
        timeView = (TextView) findViewById(R.id.tvAcNewsDetailTime);
        descView = (TextView) findViewById(R.id.tvAcNewsDetailDesc);
        sourceView = (TextView) findViewById(R.id.tvAcNewsDetailResource);
        contentView = (TextView) findViewById(R.id.tvAcNewsDetail);
        progressBar = (ProgressBar) findViewById(R.id.barAcNewsDetail);
        relatedLayout = findViewById(R.id.layoutAcNewsDetailRelated);

        Intent data = getIntent();
        newsItem = (Article) data.getSerializableExtra("newsdetailid");
        // The title view shows getBody, and the time view shows a short date built from
        // getUpdatedAt and getDuration.
        titleView.setText(newsItem.getBody());
        timeView.setText(AppUtils.formatDateShort(newsItem.getUpdatedAt(), newsItem.getDuration()));
        String url = newsItem.getImageUrl();
        // The literal string "null", in any letter case, is shown as empty text; for example
        // "NULL" gives "", and any other value is shown unchanged.
        descView.setText(url.equalsIgnoreCase("null") ? "" : url);

        // The loading state is set before the task starts, and relatedNews exists before execute is
        // called.
        showLoading();
        relatedNews = new ArrayList<>();
        NewsDetailLoadTask task = new NewsDetailLoadTask(this);
        task.execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportActionBar().setTitle(Html.fromHtml("<font color=#ffffff>" + newsItem.getTitle() + "</font>"));
        return super.onCreateOptionsMenu(menu);
    }
}
