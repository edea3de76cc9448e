/*
 * Switches the chat send button's background between two drawables as the comment input changes.
 * The first drawable is used while the text is empty and the second once it holds any character.
 * Only onTextChanged acts; the before and after callbacks stay empty.
 */
package com.tallario.bongda0h.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import com.tallario.bongda0h.R;

class ChatInputWatcher implements TextWatcher{

    final CmMatchFragment fragment;

    ChatInputWatcher(CmMatchFragment fragment){
        this.fragment = fragment;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(s.equals("") || s.length() <=0){
            fragment.sendButton.setBackground(fragment.getResources().getDrawable(R.drawable.icon_sent_chat));
        }else{
            fragment.sendButton.setBackground(fragment.getResources().getDrawable(R.drawable.icon_set_chat_red));

        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
