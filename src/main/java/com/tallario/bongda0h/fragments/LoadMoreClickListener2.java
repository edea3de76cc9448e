/*
 * Starts a new LoadMoreCommentsTask for the fragment on each tap.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

class LoadMoreClickListener2 implements View.OnClickListener{

    final CmMatchFragment fragment;

    LoadMoreClickListener2(CmMatchFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        new LoadMoreCommentsTask(fragment).execute();
    }
}
