/*
 * Opens the login screen on tap, started for a result with the fragment's requestCode so the
 * result is delivered back to the fragment under that code.
 */
package com.tallario.bongda0h.fragments;

import android.content.Intent;
import android.view.View;

import com.tallario.bongda0h.NewLoginActivity;

class LoginClickListener2 implements View.OnClickListener{

    final CmMatchFragment fragment;

    LoginClickListener2(CmMatchFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        Intent nextScreen = new Intent(fragment.getActivity(), NewLoginActivity.class);
        fragment.startActivityForResult(nextScreen, fragment.requestCode);
    }
}
