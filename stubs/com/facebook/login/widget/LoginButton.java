package com.facebook.login.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.List;

/**
 * Stand-in for the Facebook SDK's {@code LoginButton}, not rebuilt here. A click signs in, without
 * any check, the user whose id the system property {@code facebook.user.id} names, and hands the
 * result to the registered callback at once. With the property unset the login is cancelled.
 * Nothing goes through the CallbackManager.
 */
public class LoginButton extends Button {
    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Đăng nhập bằng Facebook");
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                logIn();
            }
        });
    }

    public void setFragment(Fragment fragment) {
    }

    public void setReadPermissions(List<String> permissions) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    private void logIn() {
        String userId = System.getProperty("facebook.user.id");
        if (userId == null) {
            callback.onCancel();
        } else {
            callback.onSuccess(new LoginResult(new AccessToken(userId)));
        }
    }
}
