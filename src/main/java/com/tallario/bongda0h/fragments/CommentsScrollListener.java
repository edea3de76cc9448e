/*
 * Tracks the comment list's scroll position and state in fields of the owning fragment, reached
 * through the CommentsLoadTask that installed it. When the last item is visible, it fades out the
 * new-message banner.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;

import com.tallario.bongda0h.R;
import com.tallario.bongda0h.util.Logger;

class CommentsScrollListener implements AbsListView.OnScrollListener {
    final CommentsLoadTask owner;

    CommentsScrollListener(CommentsLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // The last row is visible when first plus visible count reaches the total. For example, 10
        // + 5 == 15 sets atLastItem, and 9 + 5 < 15 clears it.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            if (!owner.owner.atLastItem) {
                owner.owner.atLastItem = true;
                Logger.debugLong("Last", "Last");
            }
        } else {
            if (owner.owner.atLastItem) {
                owner.owner.atLastItem = false;
                Logger.debugLong("Last", "no no last");
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 0 is SCROLL_STATE_IDLE, and any other state counts as scrolling.
        if (scrollState == 0) {
            owner.owner.isScrolling = false;
        } else {
            owner.owner.isScrolling = true;
            if (owner.owner.wasScrolling) {
                owner.owner.wasScrolling = false;
            }
        }
        // Checked on every state change. Once the last visible position equals the adapter count
        // minus one, the banner fades out and is set GONE.
        if (owner.owner.commentList.getLastVisiblePosition() == owner.owner.commentAdapter.getCount() - 1) {
            Animation animation = AnimationUtils.loadAnimation(owner.owner.getActivity(),
                    R.anim.abc_fade_out);
            owner.owner.newMessageLayout.startAnimation(animation);
            owner.owner.newMessageLayout.setVisibility(View.GONE);
        }

    }
}
