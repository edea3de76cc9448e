/*
 * Loads one news item's detail for NewsDetailActivity. The background step posts the user id and
 * the item's news id to the news detail endpoint, keeps the raw reply in response, and appends one
 * Article per entry of its list_news array to activity.relatedNews. The UI-thread step parses the
 * same reply again to fill the web view with its html and the source line with uri_resource, then
 * shows or hides the related block. The response field is the only hand-off between the two steps,
 * and AsyncTask runs onPostExecute after doInBackground.
 */
package com.tallario.bongda0h;

import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.model.Article;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;
import com.tallario.bongda0h.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NewsDetailLoadTask extends AsyncTask<Void, Void, Void> {
    final NewsDetailActivity activity;
    String response;
    JSONObject responseObject;

    NewsDetailLoadTask(NewsDetailActivity pActivity) {
        activity = pActivity;
    }

    protected Void loadNewsDetail(Void... params) {
        try {
            String url = AppUtils.videoApiUrl + "news/detail";
            String fun = "post_detail_news";
            JSONObject postData = new JSONObject();
            postData.put("user_id", AppUtils.getUserId(activity.getApplicationContext()));
            postData.put("news_id", activity.newsItem.getNewsId());

            response = ApiClient.post(url, fun, postData.toString());
            Logger.debugLong("json_news", response);
            new JSONObject(response);
            JSONArray list = new JSONObject(response).getJSONArray("list_news");
            for (int i = 0; i < list.length(); i++) {
                JSONObject obj = list.getJSONObject(i);
                Article article = new Article();
                // Related entries carry only id, title, desc, times and thumb, so each Article
                // takes its category id and name from the open item. A JSONException ends the loop
                // but keeps the articles already added.
                article.setCategoryId(activity.newsItem.getCategoryId());
                article.setCategoryName(activity.newsItem.getCategoryName());
                article.setNewsId(obj.getLong("news_id"));
                article.setTitle(obj.getString("title"));
                article.setDesc(obj.getString("desc"));
                article.setTimeNews(obj.getLong("time_news"));
                article.setThumb(obj.getString("thumb"));
                article.setTimeSys(obj.getLong("time_sys"));
                activity.relatedNews.add(article);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void showNewsDetail(Void result) {
        super.onPostExecute(result);
        activity.showContent();
        // Any exception while parsing or binding is caught here, leaving the content that
        // showContent made visible with no html loaded.
        try {
            responseObject = new JSONObject(response);
            activity.webView.loadData(responseObject.getString("html"), "text/html; charset=utf-8", "UTF-8");
            activity.sourceView.setText("Nguồn: " + responseObject.getString("uri_resource"));
            if (activity.relatedNews.size() > 0) {
                activity.relatedLayout.setVisibility(View.VISIBLE);
                activity.relatedListView.setAdapter(new NewsListAdapter(activity, activity, 1, activity.relatedNews));
                int itemHeight = (int) activity.getResources().getDimension(R.dimen.height_news);
                // The list gets an explicit height of one row per article plus one more; with
                // height_news at 80 px, three articles give 80 * 4 = 320 px, and requestLayout
                // makes it take effect.
                activity.relatedListView.getLayoutParams().height = itemHeight * (activity.relatedNews.size() + 1);
                activity.relatedListView.requestLayout();
                // Passing the task lets the click listener reach the activity through
                // task.activity.
                activity.relatedListView.setOnItemClickListener(new NewsItemClickListener(this));
            } else {
                activity.relatedLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return this.loadNewsDetail(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        this.showNewsDetail(result);
    }
}
