/*
 * Performs the first news load for a NewsCategoryFragment. The background step posts the category
 * request with both time bounds at 0, then stores the parsed articles and their derived groups on
 * the fragment. onPostExecute hides the progress bar and clears the loading flag. When any
 * articles arrived, it also installs the NewsAdapter with the child-click and scroll listeners.
 */
package com.tallario.bongda0h.fragments;

import android.os.AsyncTask;
import android.view.View;

import com.tallario.bongda0h.adapter.NewsAdapter;
import com.tallario.bongda0h.services.ApiClient;
import com.tallario.bongda0h.util.AppUtils;

import org.json.JSONObject;

class NewsCategoryLoadTask extends AsyncTask<Void , Void , Void>{

    final NewsCategoryFragment fragment;

    NewsCategoryLoadTask(NewsCategoryFragment fragment) {
        this.fragment = fragment;
    }
    protected Void loadNews(Void... params){
        try{
            JSONObject requestBody = new JSONObject();
            requestBody.put("user_id" , AppUtils.getUserId(fragment.getActivity()));
            // The category id sent to the server is the category Article's getStartTime value.
            requestBody.put("cat_id" , fragment.category.getStartTime());
            requestBody.put("first_time",0);
            requestBody.put("last_time" , 0);

            String url = AppUtils.videoApiUrl + "news/category/get";
            String rs = ApiClient.postRequest(url , "post_cat_news", requestBody.toString());
            // Replaces newsList, whereas LoadMoreNewsTask appends to it.
            fragment.newsList = ApiClient.parseArticles(rs);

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

    protected void onNewsLoaded(Void rs){
        fragment.progressBar.setVisibility(View.GONE);
        fragment.loading = false;

        // Listeners are attached only when items exist, so an empty first result never triggers
        // paging.
        if (fragment.newsList.size() > 0) {
            fragment.newsAdapter = new NewsAdapter(fragment.getActivity(), fragment.uniqueNews, fragment.newsByCategory, true);
            fragment.newsListView.setAdapter(fragment.newsAdapter);
            // Both listeners receive this task and reach the fragment through its field.
            fragment.newsListView.setOnChildClickListener(new NewsChildClickListener2(this));
            fragment.newsListView.setOnScrollListener(new NewsScrollListener(this));
        }

        super.onPostExecute(rs);
    }

    @Override
    protected Void doInBackground(Void... params){
        return loadNews(params);
    }

    @Override
    protected void onPostExecute(Void rs){
        onNewsLoaded(rs);
    }

    @Override
    protected void onPreExecute(){
        // Marks a load in progress until onNewsLoaded clears the flag.
        fragment.loading = true;
        super.onPreExecute();
    }
}
