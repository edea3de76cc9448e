/*
 * Posts the typed comment by starting a CommentPostTask. It does so only when the input holds
 * something besides spaces and line breaks; an input of only whitespace does nothing.
 */
package com.tallario.bongda0h.fragments;

import android.view.View;

import com.tallario.bongda0h.util.Logger;

class SendCommentClickListener implements View.OnClickListener{

    final CmMatchFragment fragment;

    SendCommentClickListener(CmMatchFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v){
        Logger.debugLong("btclick", "send");
        if(!fragment.commentInput.getText().toString().trim().isEmpty() && fragment.commentInput.getText().toString().replace("\n","").replace("\r","").trim().length() !=0){
            new CommentPostTask(fragment).execute();
        }
    }
}
