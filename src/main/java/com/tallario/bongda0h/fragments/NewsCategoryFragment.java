/*
 * Shows news for one category as an expandable list. Its groups are the distinct getAuthor values,
 * and its children are the articles with each value. onCreateView reads the category from the
 * arguments and starts NewsCategoryLoadTask, whose scroll listener later starts LoadMoreNewsTask.
 * Both tasks write the package-private fields directly, then call copyList,
 * removeDuplicateCategories, groupByCategory, updateFirstTime and updateLastTime in that order.
 */
package com.tallario.bongda0h.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.adapter.NewsAdapter;
import com.tallario.bongda0h.customviews.PatchedExpandableListView;
import com.tallario.bongda0h.model.Article;

import java.util.ArrayList;
import java.util.HashMap;

public class NewsCategoryFragment extends Fragment{

    PatchedExpandableListView newsListView;
    ProgressBar progressBar;
    /**
     * Smallest and largest getUpdatedAt seen across newsList; 0 means not yet set.
     */
    long firstTime, lastTime;
    Article category;
    /**
     * True while a load task runs; NewsScrollListener checks it before starting another.
     */
    boolean loading;
    ArrayList<Article> newsList, uniqueNews;
    HashMap<String, ArrayList<Article>> newsByCategory;
    NewsAdapter newsAdapter;
    /**
     * The item count at which the last load-more was triggered, so the same bottom position does
     * not trigger a second time.
     */
    int lastScrollPosition;

    public static NewsCategoryFragment newInstance(Article category) {
        NewsCategoryFragment fragment = new NewsCategoryFragment();
        Bundle args = new Bundle();
        args.putSerializable("newscaterogy", category);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shallow copy: the Article objects are shared and only the list is new. This is needed
     * because removeDuplicateCategories shrinks its argument in place.
     */
    public static ArrayList<Article> copyList(ArrayList<Article> origin){
        ArrayList<Article> newList = new ArrayList<>();
        for (int i = 0; i < origin.size(); i++){
            newList.add(origin.get(i));
        }
        return newList;
    }

    /**
     * Keys each category by its getAuthor value and collects every article in data whose getAuthor
     * matches, ignoring case, e.g. key "A" collects both "A" and "a".
     */
    final HashMap<String, ArrayList<Article>> groupByCategory(ArrayList<Article> categories, ArrayList<Article> data){
        HashMap<String, ArrayList<Article>> categoriesHashMap = new HashMap<>();
        for (int i = 0;i < categories.size(); i++){
            String categoryId = categories.get(i).getAuthor();
            ArrayList<Article> matchedNews = new ArrayList<>();
            for (int j = 0;j < data.size(); j++){
                if (data.get(j).getAuthor().equalsIgnoreCase(categoryId)){
                    matchedNews.add((data.get(j)));
                }
            }
            categoriesHashMap.put(categoryId , matchedNews);
        }

        return categoriesHashMap;
    }

    final void updateFirstTime(){
        for (int i = 0; i < newsList.size(); i++){
            // Keeps the minimum, e.g. updatedAt values 300, 100, 200 yield 100; the field is never
            // reset, so across loads it can only move down.
            if (firstTime > newsList.get(i).getUpdatedAt() || firstTime == 0)
                firstTime = newsList.get(i).getUpdatedAt();
        }
    }

    final ArrayList<Article> removeDuplicateCategories(ArrayList<Article> matchResults){
        // Aliases the argument, so the caller's list is modified and then returned.
        ArrayList<Article> uResults = matchResults;

        int size = uResults.size();
        for (int i = 0; i < size; i++) {
            for (int j = i + 1; j < size; j++) {
                // Keeps the first article for each getAuthor value, compared ignoring case, and
                // removes later ones; j steps back so the shifted element is also checked.
                if (uResults.get(i).getAuthor().equalsIgnoreCase(uResults.get(j).getAuthor())){
                    uResults.remove(j);
                    size--;
                    j--;
                }
            }
        }

        return uResults;
    }


    final void updateLastTime(){
        for (int i = 0; i < newsList.size(); i++){
            // Keeps the maximum; a value of 0 counts as unset and is replaced by the first
            // article's time.
            if (lastTime < newsList.get(i).getUpdatedAt() || lastTime == 0)
                lastTime = newsList.get(i).getUpdatedAt();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState){
        // Inflated without a parent, so the layout params on the XML root are not applied.
        ViewGroup rs = (ViewGroup)inflater.inflate(R.layout.fragment_news_category, null);

        newsListView = (PatchedExpandableListView) rs.findViewById(R.id.lvFragNewsCategory);
        progressBar = (ProgressBar) rs.findViewById(R.id.progressBarFragNewsCategory);

        category = (Article) getArguments().getSerializable("newscaterogy");

        // A new load runs each time the view is created.
        new NewsCategoryLoadTask(this).execute();

        return rs;
    }
}
