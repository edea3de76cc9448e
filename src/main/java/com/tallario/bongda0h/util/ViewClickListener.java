/*
 * Click callback with the same shape as View.OnClickListener's onClick.
 */
package com.tallario.bongda0h.util;

import android.view.View;

public interface ViewClickListener {

    void onClick(View v);

}
