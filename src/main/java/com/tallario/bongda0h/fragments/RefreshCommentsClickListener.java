/*
 * Starts a new LoadCommentsTask on each tap, re-running the full comment load for the fragment.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

class RefreshCommentsClickListener implements View.OnClickListener{

    final CmMatchFragment fragment;

    RefreshCommentsClickListener(CmMatchFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        new LoadCommentsTask(fragment).execute();
    }
}
