/*
 * Shows a Facebook login button plus terms and sign-up links. onAttach keeps the host activity.
 * onCreate initialises the Facebook SDK with it and logs out of Facebook when the app holds no
 * user id. onCreateView wires the button to a CallbackManager whose outcome goes to
 * LoginHolderFragment, and onActivityResult forwards every result to that manager.
 */
package com.tallario.bongda0h.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.tallario.bongda0h.R;
import com.tallario.bongda0h.util.AppUtils;

import java.util.Arrays;
import java.util.List;

public class LoginLiveScoreFrag extends Fragment {

    FragmentActivity hostActivity;
    SharedPreferences preferences;
    private CallbackManager callbackManager;
    private LoginButton loginButton;

    public static LoginLiveScoreFrag newInstance() {
        return new LoginLiveScoreFrag();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the manager route the login result to the callback registered in
        // onCreateView.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onAttach runs before onCreate, so hostActivity is set when onCreate uses it. The host
        // must be a FragmentActivity for this cast.
        hostActivity = (FragmentActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised before LoginManager is used on the next lines.
        FacebookSdk.sdkInitialize(hostActivity.getApplicationContext());
        if (!AppUtils.hasUserId(hostActivity)) {
            LoginManager.getInstance().logOut();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.frag_login_livescore,
                container, false);

        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        callbackManager = CallbackManager.Factory.create();

        loginButton = (LoginButton) contentView.findViewById(R.id.login_button);
        // Binding the button to this fragment starts the login flow from here, so its result
        // reaches this fragment's onActivityResult.
        loginButton.setFragment(this);
        // These read permissions are requested from Facebook when the user logs in with the
        // button.
        List<String> permissionNeeds = Arrays.asList("user_friends",
                "user_photos", "email", "user_birthday", "public_profile");
        loginButton.setReadPermissions(permissionNeeds);
        loginButton.registerCallback(callbackManager, new LoginHolderFragment(this));

        contentView.findViewById(R.id.tvLoginTerm).setOnClickListener(new TermsClickListener(this));
        contentView.findViewById(R.id.tvLoginSignUp).setOnClickListener(new SignUpClickListener(this));
        return contentView;
    }
}
