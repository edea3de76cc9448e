/*
 * Callback pair that receives the Dialog when it is shown and when it is dismissed.
 */
package com.tallario.bongda0h.util;

import android.app.Dialog;

public interface DialogListener {
    void onShow(Dialog dialog);

    void onDismiss(Dialog dialog);
}
