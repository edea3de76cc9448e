package com.facebook.login;

/**
 * Stand-in for the Facebook SDK's {@code LoginManager}, not rebuilt here. The stand-in keeps no
 * session, so logging out does nothing.
 */
public class LoginManager {
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void logOut() {
    }
}
