package com.updater.core;

import android.app.Activity;

import com.d.a.b;

/**
 * Stand-in for the update checker library {@code com.updater.core.UpdateChecker} (unknown, not
 * served), not rebuilt here. Every call does nothing: no update is ever offered.
 */
public class UpdateChecker {
    public UpdateChecker(Activity activity) {
    }

    public UpdateChecker setTitle(String title) {
        return this;
    }

    public UpdateChecker setType(int type) {
        return this;
    }

    public UpdateChecker setCancelable(boolean cancelable) {
        return this;
    }

    public UpdateChecker setCallback(b callback) {
        return this;
    }

    public void apply() {
    }

    public static void showIfNeeded(Activity activity) {
    }
}
