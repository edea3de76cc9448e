package com.tallario.bongda0h.fragments;

import android.os.Bundle;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;

/**
 * Result of the Facebook login button. On success it asks the Graph API for the user's profile;
 * LoginCallback then logs in to the app with it. Cancel and error leave the login screen as it is.
 */
class LoginHolderFragment implements FacebookCallback<LoginResult> {

    final LoginLiveScoreFrag fragment;

    LoginHolderFragment(LoginLiveScoreFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new LoginCallback(this));
        // The profile fields UserLoginTask sends to the login API.
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,email,gender,link,location");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException error) {
        error.printStackTrace();
    }
}
