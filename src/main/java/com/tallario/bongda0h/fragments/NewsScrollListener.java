/*
 * Starts a LoadMoreNewsTask when the news list is scrolled to its end.
 */
package com.tallario.bongda0h.fragments;

import android.widget.AbsListView;

import com.tallario.bongda0h.util.Logger;

class NewsScrollListener implements AbsListView.OnScrollListener{
    final NewsCategoryLoadTask loadTask;
    NewsScrollListener(NewsCategoryLoadTask loadTask){
        this.loadTask = loadTask;
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int lastItem = firstVisibleItem + visibleItemCount;
        // The bottom is reached when first plus visible equals the total, e.g. first 15, visible
        // 5, total 20.
        if(lastItem == totalItemCount) {
            // Skips while a load runs or when the count is the same as at the last trigger;
            // onScroll also fires on layout, so a list that fits on screen triggers as well.
            if(!loadTask.fragment.loading && loadTask.fragment.lastScrollPosition != lastItem) {
                Logger.debugLong("Last" , "Last");
                loadTask.fragment.lastScrollPosition = lastItem;
                new LoadMoreNewsTask(loadTask.fragment).execute();
            }
        }
    }

}
