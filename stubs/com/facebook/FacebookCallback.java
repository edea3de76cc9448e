package com.facebook;

/**
 * Stand-in for the Facebook SDK's {@code FacebookCallback}, not rebuilt here.
 */
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
