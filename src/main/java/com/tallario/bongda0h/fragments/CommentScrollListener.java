/*
 * Hides the soft keyboard when the user starts scrolling the comment list, using the fragment's
 * commentsLoaded flag to let one scroll pass without hiding it.
 */
package com.tallario.bongda0h.fragments;

import android.widget.AbsListView;

import com.tallario.bongda0h.util.AppUtils;

class CommentScrollListener implements AbsListView.OnScrollListener {

    final LoadCommentsTask loadTask;

    CommentScrollListener(LoadCommentsTask loadTask){
        this.loadTask = loadTask;
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Reacts only when a touch scroll or fling begins; going back to idle does nothing.
        if(scrollState !=SCROLL_STATE_IDLE){
            if(!loadTask.fragment.commentsLoaded){
                AppUtils.hideKeyboardDelayed(loadTask.fragment.getActivity(), loadTask.fragment.commentInput);
            }
            else{
                // The first non-idle scroll after commentsLoaded is true only clears the flag and
                // leaves the keyboard alone; later scrolls hide it.
                loadTask.fragment.commentsLoaded = false;
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
