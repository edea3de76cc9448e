/*
 * Handles a tap on the like control. A user with an id gets the like animated and counted at once,
 * and a LikeTask is sent to confirm it. Anyone else is sent to the login screen, started for a
 * result with the fragment's request code.
 */
package com.tallario.bongda0h.fragments;

import android.content.Intent;
import android.view.View;

import com.tallario.bongda0h.NewLoginActivity;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.util.AppUtils;

class LikeClickListener implements View.OnClickListener{

    final CmMatchFragment fragment;

    LikeClickListener(CmMatchFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        if(AppUtils.hasUserId(fragment.getActivity())){
            AppUtils.animateButtonHighlight(fragment.getActivity(), fragment.contentView, fragment.followCountText, R.drawable.ic_thumb_up_blue_24dp, R.drawable.ic_thumb_up_black_24dp);
            // The count goes up before the server answers; LikeTask lowers it again when the
            // request is not confirmed.
            fragment.followCount ++;
            fragment.updateCounts();
            new LikeTask(LikeClickListener.this).execute();
        }else{
            Intent nextScreen = new Intent(fragment.getActivity(), NewLoginActivity.class);
            fragment.startActivityForResult(nextScreen,fragment.requestCode);
        }
    }

}
