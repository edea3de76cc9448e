/*
 * UserInfoTask calls this once UserSession.currentUserInfo is non-null.
 */
package com.tallario.bongda0h.services;

public interface OnUserInfoListener {
    void onLoaded();
}
