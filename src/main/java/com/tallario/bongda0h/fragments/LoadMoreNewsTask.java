/*
 * Fetches another page of news for the fragment's category and appends it to what is already
 * shown. onPreExecute sets the fragment's loading flag. The background step posts the request,
 * appends the parsed articles to newsList, and recomputes uniqueNews, newsByCategory and the time
 * bounds. onPostExecute then clears the flag and pushes the new data into the existing
 * NewsAdapter.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.adapter.NewsAdapter;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;

import org.json.JSONObject;

class LoadMoreNewsTask extends AsyncTask<Void , Void , Void>{

    final NewsCategoryFragment fragment;

    LoadMoreNewsTask(NewsCategoryFragment fragment) {
        this.fragment = fragment;
    }
    protected Void loadMoreNews(Void... params){
        try{
            JSONObject requestBody = new JSONObject();
            requestBody.put("user_id" , AppUtils.getUserId(fragment.getActivity()));
            requestBody.put("cat_id" , fragment.category.getStartTime());
            // first_time carries the oldest updatedAt seen so far, taken from updateFirstTime,
            // while last_time stays 0.
            requestBody.put("first_time",fragment.firstTime);
            requestBody.put("last_time" , 0);

            String url = AppUtils.videoApiUrl + "news/category/get";
            String rs = ApiClient.postRequest(url , "post_cat_news", requestBody.toString());
            // Appends rather than replaces, so the groups are rebuilt from every article loaded so
            // far.
            fragment.newsList.addAll(ApiClient.parseArticles(rs));

            fragment.uniqueNews = NewsCategoryFragment.copyList(fragment.newsList);
            fragment.uniqueNews = fragment.removeDuplicateCategories(fragment.uniqueNews);
            fragment.newsByCategory = fragment.groupByCategory(fragment.uniqueNews , fragment.newsList);
            fragment.updateFirstTime();
            fragment.updateLastTime();

        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    protected void onLoadMoreFinished(Void rs){
        fragment.progressBar.setVisibility(View.GONE);
        fragment.loading = false;

        // Only updates an adapter already set by NewsCategoryLoadTask; if the first load showed
        // nothing, this page is kept in the fields but not displayed.
        if (fragment.newsList.size() > 0 && fragment.newsListView.getAdapter() != null) {
            ((NewsAdapter)fragment.newsListView.getExpandableListAdapter()).updateData(fragment.uniqueNews , fragment.newsByCategory);
        }

        super.onPostExecute(rs);
    }

    @Override
    protected Void doInBackground(Void... params){
        return loadMoreNews(params);
    }

    @Override
    protected void onPostExecute(Void rs){
        onLoadMoreFinished(rs);
    }

    @Override
    protected void onPreExecute(){
        fragment.loading = true;
        super.onPreExecute();
    }
}
