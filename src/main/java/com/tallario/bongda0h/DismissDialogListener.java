/*
 * Click listener that dismisses the dialog given at construction. The activity reference is
 * stored, but the click handler uses only the dialog.
 */
package com.tallario.bongda0h;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener
    implements android.view.View.OnClickListener
{

    final TabMainActivity activity;
    final Dialog dialog;

    DismissDialogListener(TabMainActivity tabmainactivity, Dialog dialog1)
    {
        super();
        activity = tabmainactivity;
        dialog = dialog1;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
