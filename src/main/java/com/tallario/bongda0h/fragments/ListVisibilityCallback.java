/*
 * Swipe callback for the type 1 list. Swiping down shows the fab and coin layout again. Swiping up
 * hides them only when more than two rows are loaded. Left and right swipes do nothing.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

import com.tallario.bongda0h.util.SwipeListener;

class ListVisibilityCallback implements SwipeListener {

    final ChallengeListTask owner;

    ListVisibilityCallback(ChallengeListTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSwipeRight() {
    }

    @Override
    public void onSwipeLeft() {
    }

    @Override
    public void onSwipeDown() {
        owner.fragment.fab.setVisibility(View.VISIBLE);
        owner.fragment.buyCoinLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSwipeUp() {
        if (owner.fragment.items != null && owner.fragment.items.size() > 2) {
            owner.fragment.fab.setVisibility(View.GONE);
            owner.fragment.buyCoinLayout.setVisibility(View.GONE);
        }
    }
}
